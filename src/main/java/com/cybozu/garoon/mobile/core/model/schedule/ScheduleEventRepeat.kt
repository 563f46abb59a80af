/*
 * Bundles repeat rules with the time zone they apply in and an expiry flag.
 */
package com.cybozu.garoon.mobile.core.model.schedule

import kotlinx.datetime.TimeZone

data class ScheduleEventRepeat(
    val info: RepeatInfo,
    val timeZone: TimeZone,
    val isExpired: Boolean
)
