/*
 * Wraps a content-type flow so its collectors receive only Group values, by routing the source
 * through ContentTypeFilterCollector.
 */
package com.cybozu.garoon.mobile.feature.schedule_native.group

import com.cybozu.garoon.mobile.feature.schedule_native.ScheduleNativeContentType

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class GroupContentTypeFlow(
    private val source: Flow<ScheduleNativeContentType>,
) : Flow<ScheduleNativeContentType> {
    /**
     * Each collect call starts a new collection of the source and suspends until the source
     * finishes.
     */
    override suspend fun collect(collector: FlowCollector<ScheduleNativeContentType>) {
        source.collect(ContentTypeFilterCollector(collector))
    }
}
