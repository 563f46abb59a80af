/*
 * A closed set of two navigation origin values: ScheduleNative and ScheduleRegistry.
 */
package com.cybozu.garoon.mobile.feature.schedule_detail

enum class ScheduleEventDetailNavigateFrom {
    ScheduleNative,
    ScheduleRegistry,
}
