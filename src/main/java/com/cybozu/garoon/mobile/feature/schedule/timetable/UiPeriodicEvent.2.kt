package com.cybozu.garoon.mobile.feature.schedule.timetable

import com.cybozu.garoon.mobile.core.model.schedule.PeriodicEvent
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventTarget
import com.cybozu.garoon.mobile.core.model.schedule.toScheduleEventTargetIndex
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn
import kotlin.time.DurationUnit

fun List<PeriodicEvent>.toUiPeriodicEvents(
    startDate: LocalDate,
    timeZone: TimeZone,
    selectedTargets: List<ScheduleEventTarget>,
    loginUser: ScheduleEventTarget
): List<OverlapUiPeriodicEvent> {
    // Each chunk is a column of mutually non-overlapping events, and an event ending exactly at
    // another's start may share it. Empty input gives an empty list.
    val chunks = mutableListOf<MutableList<PeriodicEvent>>()

    // Put each event into the first chunk whose events have all ended by the event's start
    sortedBy { it.start }.forEach { periodicEvent ->
        val overlapChunk = chunks.find { chunk -> chunk.maxOf { it.end } <= periodicEvent.start }
        if (overlapChunk != null) {
            overlapChunk.add(periodicEvent)
        } else {
            chunks.add(mutableListOf(periodicEvent))
        }
    }

    return chunks.map { chunk ->
        OverlapUiPeriodicEvent(
            uiPeriodicEvents = chunk.map {
                it.toUiPeriodicEvent(
                    startDate = startDate,
                    timeZone = timeZone,
                    selectedTargets = selectedTargets,
                    loginUser = loginUser
                )
            }
        )
    }
}

fun PeriodicEvent.toUiPeriodicEvent(
    startDate: LocalDate,
    timeZone: TimeZone,
    selectedTargets: List<ScheduleEventTarget>,
    loginUser: ScheduleEventTarget
): UiPeriodicEvent {
    return UiPeriodicEvent(
        id = id,
        startDayOffset = start.minus(startDate.atStartOfDayIn(timeZone)).toInt(DurationUnit.DAYS),
        duration = end.minus(start).toInt(DurationUnit.DAYS) + 1,
        eventMenu = eventMenu?.label,
        eventMenuColor = eventMenu?.color ?: 0L,
        subject = subject,
        notes = notes,
        isPrivate = isPrivate,
        originalStart = originalStart,
        originalEnd = originalEnd,
        attendees = attendees,
        targetIndex = target.toScheduleEventTargetIndex(selectedTargets, loginUser)
    )
}
