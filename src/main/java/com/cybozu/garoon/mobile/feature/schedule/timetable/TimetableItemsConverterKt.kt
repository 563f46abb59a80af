@file:JvmName("TimetableItemsConverterKt")

package com.cybozu.garoon.mobile.feature.schedule.timetable

import com.cybozu.garoon.mobile.core.model.schedule.TimeAssignedEvent
import kotlinx.datetime.LocalDate

/**
 * Deduplication runs per date, so identical events on different dates are both kept. Input order
 * is preserved, and empty lists stay empty.
 */
fun Map<LocalDate, List<TimeAssignedEvent>>.mergeSameTimeTemporaryEvents(): Map<LocalDate, List<TimeAssignedEvent>> {
    return mapValues { (_, events) ->
        val eventKeys = HashSet<String>()
        val values = ArrayList<TimeAssignedEvent>()

        for (event in events) {
            // Keeps only the first event per id, original time range and target.
            val key = "${event.id}-${event.originalStart}-${event.originalEnd}-${event.target}"
            if (eventKeys.add(key)) {
                values.add(event)
            }
        }

        values
    }
}
