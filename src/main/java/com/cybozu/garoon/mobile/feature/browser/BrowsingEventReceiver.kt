/*
 * Read side of browser open requests: the latest URL and its notification identifier, on separate
 * flows.
 */
package com.cybozu.garoon.mobile.feature.browser

import com.cybozu.garoon.mobile.core.model.notification.NotificationIdentifier

import java.net.URL

import kotlinx.coroutines.flow.SharedFlow

interface BrowsingEventReceiver {
    val url: SharedFlow<URL>
    val notificationIdentifier: SharedFlow<NotificationIdentifier?>
}
