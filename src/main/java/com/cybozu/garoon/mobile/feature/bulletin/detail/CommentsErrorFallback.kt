package com.cybozu.garoon.mobile.feature.bulletin.detail

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.datetime.TimeZone

/**
 * The error is ignored, and comments fall back to the device's time zone.
 */
internal class CommentsErrorFallback {
    suspend operator fun invoke(
        collector: FlowCollector<TimeZone>,
        e: Throwable,
    ) {
        collector.emit(TimeZone.currentSystemDefault())
    }
}
