package com.cybozu.garoon.mobile.core.model.today_schedule_widget

import kotlin.time.Instant
import kotlinx.serialization.Serializable

/**
 * ウィジェット用のスケジュールイベント情報
 */
@Serializable
data class WidgetScheduleEvent(
    val id: Int,
    val subject: String,
    val originalStart: Instant,
    val originalEnd: Instant?,
    val eventMenuLabel: String?,
    val eventMenuColor: Long?,
    val facilities: List<String>,
    val isTemporary: Boolean,
    val isPrivate: Boolean,
    val isRepeat: Boolean,
    val needsAttendanceResponse: Boolean,
)
