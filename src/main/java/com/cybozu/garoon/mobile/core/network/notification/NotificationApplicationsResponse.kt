package com.cybozu.garoon.mobile.core.network.notification

/**
 * The converted list keeps one entry per item, in this order.
 */
data class NotificationApplicationsResponse(val applications: List<NotificationApplicationListItem>)
