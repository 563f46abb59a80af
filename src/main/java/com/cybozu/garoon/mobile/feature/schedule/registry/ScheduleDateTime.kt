/*
 * Wraps a LocalDateTime for schedule pickers. It works out the earliest hour and minute that can
 * be chosen against an optional lower bound. It also makes copies with a changed date, hour or
 * minute, where an hour past 23 rolls into later days.
 */
package com.cybozu.garoon.mobile.feature.schedule.registry

import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.LocalTime
import kotlinx.datetime.atTime
import kotlinx.datetime.plus

/** スケジュールの日付・時間を表すデータクラス。 */
data class ScheduleDateTime(val value: LocalDateTime) {
    /**
     * These are read once from value when the object is built, and they stay in step with it
     * because value never changes.
     */
    val date = value.date
    val hour = value.hour
    val minute = value.minute

    /** [minDateTime] を基準に、選択可能な最小の時と分を返す。 */
    fun selectableMinTime(minDateTime: ScheduleDateTime?): Pair<Int, Int> {
        // Bound 10:30 on the same day gives (10,0) when this time is 11:00 and (10,30) when it is
        // 10:15. An earlier date gives (24,60), which no hour or minute can reach.
        if (minDateTime == null) return 0 to 0
        if (date > minDateTime.date) return 0 to 0 // 日付が未来日の時はすべての時刻が選択可能
        if (date == minDateTime.date) {
            if (hour > minDateTime.hour) return minDateTime.hour to 0
            if (hour == minDateTime.hour) return minDateTime.hour to minDateTime.minute
        }
        return 24 to 60 // [minDateTime] より過去の時はすべての時刻が選択不可能
    }

    /** [minDateTime] の時と、[selectableMinTime] の分を返す。
     * 日付が未来日の時は分を 60 とする。
     */
    fun selectableMinTimeForOneDay(minDateTime: ScheduleDateTime) = selectableMinTime(minDateTime).let {
        // The hour is always the bound's hour. The minute is 60 on a later date, 60 on an earlier
        // date, or the result from selectableMinTime on the same date.
        val minHour = minDateTime.hour
        minHour to if (date > minDateTime.date) 60 else it.second
    }

    /**
     * Only the date changes; the hour and minute are kept.
     */
    fun withDate(date: LocalDate) = date.atTime(value.hour, value.minute).let(::ScheduleDateTime)

    fun withHour(hour: Int) = withTime(hour, value.minute)

    fun withMinute(minute: Int) = withTime(value.hour, minute)

    private fun withTime(hour: Int, minute: Int): ScheduleDateTime {
        // withHour(25) gives daysToAdd 1 and hour 1, one day later. The minute is not rolled over,
        // so it must already be between 0 and 59 for LocalTime.
        val daysToAdd = hour / 24
        val hour = hour % 24
        val newTime = LocalTime(hour, minute)
        val newDateTime = LocalDateTime(value.date.plus(daysToAdd, DateTimeUnit.DAY), newTime)
        return ScheduleDateTime(newDateTime)
    }
}
