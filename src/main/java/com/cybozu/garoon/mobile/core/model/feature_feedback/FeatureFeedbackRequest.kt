/*
 * Wraps a single FeatureFeedbackTrigger as an immutable request value.
 */
package com.cybozu.garoon.mobile.core.model.feature_feedback

data class FeatureFeedbackRequest (val trigger : FeatureFeedbackTrigger)
