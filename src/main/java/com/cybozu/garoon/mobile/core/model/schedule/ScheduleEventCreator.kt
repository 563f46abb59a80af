package com.cybozu.garoon.mobile.core.model.schedule

import com.cybozu.garoon.mobile.core.model.UserId

/**
 * スケジュールの作成者
 *
 * @param userId 作成者ID
 * @param name 作成者名
 */
data class ScheduleEventCreator(
    val userId: UserId,
    val name: String,
)
