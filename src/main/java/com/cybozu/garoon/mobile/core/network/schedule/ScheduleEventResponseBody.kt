/*
 * Data class carrying a request token, a status and a message string.
 */
package com.cybozu.garoon.mobile.core.network.schedule

internal data class ScheduleEventResponseBody(
    val __REQUEST_TOKEN__: String,
    val status: String,
    val message: String,
)
