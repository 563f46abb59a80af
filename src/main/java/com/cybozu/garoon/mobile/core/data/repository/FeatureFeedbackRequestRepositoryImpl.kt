/*
 * Tracks which feature-feedback triggers are waiting to be shown and exposes at most one of them
 * as a request. Triggers raised during the session live only in an in-memory set held by this
 * singleton. Completed trigger names come from the local data source, which persists them.
 * observePendingRequest merges both sources, and markCompleted or clear update both sides.
 */
package com.cybozu.garoon.mobile.core.data.repository

import com.cybozu.garoon.mobile.core.domain.repository.FeatureFeedbackRequestRepository
import com.cybozu.garoon.mobile.core.model.feature_feedback.FeatureFeedbackRequest
import com.cybozu.garoon.mobile.core.model.feature_feedback.FeatureFeedbackTrigger
import com.cybozu.garoon.mobile.database.FeatureFeedbackRequestLocalDataSource

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.update

@Singleton
class FeatureFeedbackRequestRepositoryImpl @Inject constructor(
    private val localDataSource: FeatureFeedbackRequestLocalDataSource
) : FeatureFeedbackRequestRepository {
    /**
     * Raised triggers kept only in memory, so any not yet completed are lost when the process
     * ends.
     */
    private val pendingTriggers = MutableStateFlow<Set<FeatureFeedbackTrigger>>(emptySet())

    /**
     * Picks the first trigger in enum declaration order that is pending and not completed. For
     * example, with A declared before B, pending {B, A} and completed ["A"], this yields a request
     * for B. distinctUntilChanged stops the same result from being emitted twice in a row.
     */
    override fun observePendingRequest(): Flow<FeatureFeedbackRequest?> =
        combine(pendingTriggers, localDataSource.completedTriggerNames) { triggers, completedTriggerNames ->
            FeatureFeedbackTrigger.entries
                .firstOrNull { trigger ->
                    trigger in triggers && trigger.name !in completedTriggerNames
                }
                ?.let { FeatureFeedbackRequest(trigger = it) }
        }.distinctUntilChanged()

    override suspend fun raiseRequest(trigger: FeatureFeedbackTrigger) {
        pendingTriggers.update { it + trigger }
    }

    /**
     * Persists first, then drops from the pending set; each step makes combine re-evaluate the
     * request.
     */
    override suspend fun markCompleted(trigger: FeatureFeedbackTrigger) {
        localDataSource.markCompleted(trigger.name)
        pendingTriggers.update { it - trigger }
    }

    /**
     * Resets both the persisted completions and the in-memory pending set.
     */
    override suspend fun clear() {
        localDataSource.clear()
        pendingTriggers.value = emptySet()
    }
}
