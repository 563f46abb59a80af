package com.cybozu.garoon.mobile.core.network.notification

/**
 * Names one notification to mark; applicationCode is the filter whose unread counts come back,
 * empty for all applications.
 */
data class NotificationReadUnreadBody(
    val __REQUEST_TOKEN__: String,
    val module: String,
    val submodule: String,
    val item: String,
    val applicationCode: String,
)
