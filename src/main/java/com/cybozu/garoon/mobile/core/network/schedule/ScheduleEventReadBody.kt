/*
 * Data class carrying a single request token string.
 */
package com.cybozu.garoon.mobile.core.network.schedule

internal data class ScheduleEventReadBody(
    val __REQUEST_TOKEN__: String,
)
