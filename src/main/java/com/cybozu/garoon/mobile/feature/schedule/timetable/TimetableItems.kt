/*
 * Pairs the header data with the per-date grid events for one timetable. The factory builds a
 * timetable whose dates are all present but have no events.
 */
package com.cybozu.garoon.mobile.feature.schedule.timetable

import com.cybozu.garoon.mobile.core.model.schedule.ScheduleDate
import java.util.SortedMap
import kotlin.collections.toSortedMap

/**
 * タイムテーブルに表示する予定データのモデルクラス
 *
 * @property headerItems タイムテーブルのヘッダー部分に表示される終日予定・定例予定データ
 * @property timetableGridEvents タイムテーブルのグリッド部分の予定データ
 */
data class TimetableItems(
    val headerItems: TimetableHeaderItems,
    val timetableGridEvents: SortedMap<ScheduleDate, List<OverlapTimetableGridEvent>>,
) {
    /**
     * Exposed here only as a copy of the header's first date.
     */
    val startDate = headerItems.startDate

    companion object {
        /**
         * associateWith collapses duplicate dates into one key. An empty list throws inside
         * TimetableHeaderItems.
         */
        fun createEmptyItems(scheduleDates: List<ScheduleDate>): TimetableItems {
            return TimetableItems(
                TimetableHeaderItems(
                    emptyList(),
                    scheduleDates.associateWith { emptyList<UiAllDayEvent>() }.toSortedMap(),
                ),
                scheduleDates.associateWith { emptyList<OverlapTimetableGridEvent>() }.toSortedMap(),
            )
        }
    }
}
