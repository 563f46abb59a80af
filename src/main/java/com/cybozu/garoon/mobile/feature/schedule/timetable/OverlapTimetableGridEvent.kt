package com.cybozu.garoon.mobile.feature.schedule.timetable

/**
 * 重複時のタイムテーブルのイベントデータ
 *
 * @property events List<TimetableGridEvent>
 */
data class OverlapTimetableGridEvent(
    val events: List<TimetableGridEvent>
)
