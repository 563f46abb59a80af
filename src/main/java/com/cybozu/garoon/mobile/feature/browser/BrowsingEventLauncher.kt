/*
 * Requests that the browser open a URL, optionally tied to a notification.
 */
package com.cybozu.garoon.mobile.feature.browser

import com.cybozu.garoon.mobile.core.model.notification.NotificationIdentifier

import java.net.URL

interface BrowsingEventLauncher {
    fun openBrowser(url: URL, notificationIdentifier: NotificationIdentifier? = null)
}
