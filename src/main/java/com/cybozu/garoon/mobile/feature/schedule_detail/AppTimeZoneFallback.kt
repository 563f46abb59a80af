/*
 * Emits the system default time zone to the collector and ignores the given error.
 */
package com.cybozu.garoon.mobile.feature.schedule_detail

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.datetime.TimeZone

/**
 * Fallback when timezone is unavailable.
 */
internal class AppTimeZoneFallback {
    suspend operator fun invoke(collector: FlowCollector<TimeZone>, e: Throwable) {
        collector.emit(TimeZone.currentSystemDefault())
    }
}
