/*
 * Collapses the view model's expanded targets each time a content type arrives, whatever the value
 * is.
 */
package com.cybozu.garoon.mobile.feature.schedule_native.group

import com.cybozu.garoon.mobile.feature.schedule_native.ScheduleNativeContentType

import kotlinx.coroutines.flow.FlowCollector

internal class ContentTypeCollector(
    private val viewModel: ScheduleGroupViewModel,
) : FlowCollector<ScheduleNativeContentType> {
    /**
     * In GroupContentTypeObserver this sits behind ContentTypeFilterCollector, so only Group
     * values arrive there.
     */
    override suspend fun emit(type: ScheduleNativeContentType) {
        viewModel.resetTargetsExpanded()
    }
}
