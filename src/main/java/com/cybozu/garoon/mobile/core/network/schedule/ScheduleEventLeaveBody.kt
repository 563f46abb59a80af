/*
 * Body holding a request token, an optional date and rangeType, and a notify flag.
 */
package com.cybozu.garoon.mobile.core.network.schedule

data class ScheduleEventLeaveBody(
    val __REQUEST_TOKEN__: String,
    val date: String?,
    val rangeType: String?,
    val isNotify: Boolean,
)
