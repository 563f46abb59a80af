package com.cybozu.garoon.mobile.core.network.notification

/**
 * An application that sends notifications; code is its module id, such as "grn.schedule".
 */
data class NotificationApplicationListItem(
    val code: String,
    val name: String,
)
