/*
 * Suspending fetch of alarm events in an Instant range, capped by a limit argument.
 */
package com.cybozu.garoon.mobile.core.domain.repository

import com.cybozu.garoon.mobile.core.model.schedule.AlarmEvent

import kotlin.time.Instant

public interface AlarmEventsRepository {
    public suspend fun fetch(rangeStart: Instant, rangeEnd: Instant, limit: Int): List<AlarmEvent>
}
