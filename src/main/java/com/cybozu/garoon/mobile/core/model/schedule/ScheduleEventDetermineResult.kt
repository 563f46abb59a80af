package com.cybozu.garoon.mobile.core.model.schedule

import kotlin.time.Instant

/**
 * スケジュールの確定
 *
 * @param start 開始日時
 */
data class ScheduleEventDetermineResult(
    val start: Instant,
)
