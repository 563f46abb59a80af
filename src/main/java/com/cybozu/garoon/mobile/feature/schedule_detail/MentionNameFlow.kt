/*
 * Strips one leading "@" from each upstream string, so "@@team" becomes "@team" and "team" passes
 * unchanged.
 */
package com.cybozu.garoon.mobile.feature.schedule_detail

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class MentionNameFlow(private val source: Flow<String>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect { value ->
            collector.emit(value.removePrefix("@"))
        }
    }
}
