/*
 * Enumerates feedback triggers; ScheduleRegistryCompleted is the only constant.
 */
package com.cybozu.garoon.mobile.core.model.feature_feedback

enum class FeatureFeedbackTrigger {
    ScheduleRegistryCompleted,
}
