/*
 * Request body for attending an event; date and range type may be null.
 */
package com.cybozu.garoon.mobile.core.network.schedule

data class ScheduleEventAttendBody(
    val __REQUEST_TOKEN__: String,
    val date: String?,
    val rangeType: String?,
    val isNotify: Boolean
)
