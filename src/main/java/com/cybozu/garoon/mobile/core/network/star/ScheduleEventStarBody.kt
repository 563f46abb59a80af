/*
 * Request body for setting or unsetting a schedule event's star; module defaults to grn.schedule.
 */
package com.cybozu.garoon.mobile.core.network.star

data class ScheduleEventStarBody(
    val __REQUEST_TOKEN__: String,
    val itemId: Int,
    val action: String,
    val date: String,
    val module: String = "grn.schedule",
)
