/*
 * Feature-feedback requests: the pending one observed as a nullable Flow, raised and marked
 * completed per trigger, and cleared by one call without a trigger.
 */
package com.cybozu.garoon.mobile.core.domain.repository

import com.cybozu.garoon.mobile.core.model.feature_feedback.FeatureFeedbackRequest
import com.cybozu.garoon.mobile.core.model.feature_feedback.FeatureFeedbackTrigger

import kotlinx.coroutines.flow.Flow

public interface FeatureFeedbackRequestRepository {
    public fun observePendingRequest(): Flow<FeatureFeedbackRequest?>
    public suspend fun raiseRequest(trigger: FeatureFeedbackTrigger)
    public suspend fun markCompleted(trigger: FeatureFeedbackTrigger)
    public suspend fun clear()
}
