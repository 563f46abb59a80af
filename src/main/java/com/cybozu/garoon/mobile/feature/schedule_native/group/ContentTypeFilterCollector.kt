/*
 * Filters a content-type stream, passing only Group values on to the wrapped collector.
 */
package com.cybozu.garoon.mobile.feature.schedule_native.group

import com.cybozu.garoon.mobile.feature.schedule_native.ScheduleNativeContentType

import kotlinx.coroutines.flow.FlowCollector

internal class ContentTypeFilterCollector(
    private val downstream: FlowCollector<ScheduleNativeContentType>,
) : FlowCollector<ScheduleNativeContentType> {
    override suspend fun emit(value: ScheduleNativeContentType) {
        // Any other value is dropped without notice, so the downstream collector never sees it.
        if (value == ScheduleNativeContentType.Group) {
            downstream.emit(value)
        }
    }
}
