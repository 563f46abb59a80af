/*
 * Request body for favouring a schedule event, holding eventId as an Int.
 */
package com.cybozu.garoon.mobile.core.network.favour

data class ScheduleEventFavourBody(
    val __REQUEST_TOKEN__: String,
    val eventId: Int,
    val module: String = "grn.schedule",
    val type: String = "schedule_body"
)
