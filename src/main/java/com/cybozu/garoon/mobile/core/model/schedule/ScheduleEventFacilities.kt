package com.cybozu.garoon.mobile.core.model.schedule

/**
 * スケジュールの設備
 *
 * @param facilities 設備
 * @param total 予約されている設備の合計数
 * @param hasNext 次が存在するか
 */
data class ScheduleEventFacilities(
    val facilities: List<ScheduleEventFacility>,
    val total: Int,
    val hasNext: Boolean,
)
