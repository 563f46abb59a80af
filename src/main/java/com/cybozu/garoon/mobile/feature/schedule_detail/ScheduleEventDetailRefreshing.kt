/*
 * Tells whether a detail refresh came from a pull gesture or happened automatically.
 */
package com.cybozu.garoon.mobile.feature.schedule_detail

/**
 * 予定の詳細のリフレッシュトリガー
 */
enum class ScheduleEventDetailRefreshing {
    // 引っ張って更新
    PULL_TO_REFRESH,

    AUTO
}
