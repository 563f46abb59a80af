package com.cybozu.garoon.mobile.ui

import com.cybozu.garoon.mobile.core.model.application.AvailableApplication

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow that checks if a user has access to Notification function.
 */
class NotificationAvailableFlow(private val source: Flow<List<AvailableApplication>?>) : Flow<Boolean> {
    /**
     * Emits one Boolean per list from source; equal consecutive results are not merged.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(NotificationAvailableCollector(collector))
    }
}
