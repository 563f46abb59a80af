package com.cybozu.garoon.mobile.core.model.today_schedule_widget

import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEvents
import kotlin.time.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn
import kotlinx.serialization.Serializable

@Serializable
data class WidgetDailySchedule(
    val events: List<WidgetScheduleEvent>,
    val allDayEventCount: Int,
    val periodicEventCount: Int,
    val conflictEvents: List<WidgetScheduleEvent>
) {
    /**
     * A date with no entries gives empty lists and zero counts. Only events gets the updateTime
     * filter; conflicts are checked against all regular events of the date.
     */
    constructor(
        scheduleEvents: ScheduleEvents,
        date: LocalDate,
        timeZone: TimeZone,
        updateTime: Instant
    ) : this(
        events = scheduleEvents.regularEvents[date]
            ?.filterFrom(updateTime)
            ?.map { it.toWidgetScheduleEvent() }
            ?: emptyList(),
        allDayEventCount = scheduleEvents.allDayEvents[date]?.size ?: 0,
        periodicEventCount = scheduleEvents.periodicEvents
            .filterDate(date.atStartOfDayIn(timeZone), timeZone)
            .size,
        // 同じ日の他の予定と時間が重なる予定
        conflictEvents = scheduleEvents.regularEvents[date]
            ?.mapNotNull { event ->
                val others = scheduleEvents.regularEvents[date]
                    ?.filter { it != event }
                    ?: emptyList()
                // An event with no overlap is dropped, so a day with a single event has no
                // conflicts.
                if (others.any { event.isOverlapping(it) }) {
                    event.toWidgetScheduleEvent()
                } else {
                    null
                }
            }
            ?: emptyList()
    )

    /**
     * conflictEvents is not checked, so conflicts alone still count as empty.
     */
    fun isEmpty(): Boolean = events.isEmpty() && allDayEventCount == 0 && periodicEventCount == 0
}
