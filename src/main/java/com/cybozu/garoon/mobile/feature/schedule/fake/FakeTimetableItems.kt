/*
 * Builds TimetableItems fixtures by pairing header data, made of periodic events and per-day
 * all-day events, with the per-day grid events from createFakeTimetableGridEvents. Every parameter
 * has a default, so a caller can replace one part and keep the rest.
 */
package com.cybozu.garoon.mobile.feature.schedule.fake

import com.cybozu.garoon.mobile.core.model.schedule.ScheduleDate
import com.cybozu.garoon.mobile.feature.schedule.timetable.OverlapTimetableGridEvent
import com.cybozu.garoon.mobile.feature.schedule.timetable.OverlapUiPeriodicEvent
import com.cybozu.garoon.mobile.feature.schedule.timetable.TimetableHeaderItems
import com.cybozu.garoon.mobile.feature.schedule.timetable.TimetableItems
import com.cybozu.garoon.mobile.feature.schedule.timetable.UiAllDayEvent

import java.util.SortedMap

/**
 * With defaults, the grid holds one key per distinct ScheduleDate from createFakeScheduleDates.
 */
fun createFakeTimetableItems(
    headerItems: TimetableHeaderItems = createFakeTimetableHeaderItems(),
    timetableGridEvents: SortedMap<ScheduleDate, List<OverlapTimetableGridEvent>> =
        createFakeTimetableGridEvents(),
): TimetableItems = TimetableItems(
    headerItems = headerItems,
    timetableGridEvents = timetableGridEvents,
)

/**
 * Periodic events form one list for the whole range, while all-day events are keyed and sorted by
 * ScheduleDate like the grid events.
 */
fun createFakeTimetableHeaderItems(
    periodicEvents: List<OverlapUiPeriodicEvent> = fakeOverlapUiPeriodicEvents,
    allDayEvents: SortedMap<ScheduleDate, List<UiAllDayEvent>> = createFakeUiAllDayEvents(),
): TimetableHeaderItems = TimetableHeaderItems(
    periodicEvents = periodicEvents,
    allDayEvents = allDayEvents,
)
