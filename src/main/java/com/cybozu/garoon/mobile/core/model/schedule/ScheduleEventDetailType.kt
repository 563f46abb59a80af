/*
 * Enumerates four kinds of schedule event detail: regular, repeating, all-day and temporary.
 */
package com.cybozu.garoon.mobile.core.model.schedule

/**
 * スケジュールの詳細を表すタイプ
 */
enum class ScheduleEventDetailType {
    REGULAR,
    REPEATING,
    ALL_DAY,
    TEMPORARY,
}
