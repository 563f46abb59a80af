package com.cybozu.garoon.mobile.core.model.schedule

/**
 * スケジュールの設備サマリ
 *
 * @param top 設備サマリのリスト
 * @param count 設備の数
 */
data class ScheduleEventFacilitySummary(
    val top: List<ScheduleEventFacility>,
    val count: Int,
)
