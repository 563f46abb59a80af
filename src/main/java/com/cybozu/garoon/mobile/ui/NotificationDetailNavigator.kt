/*
 * Wraps a NavHostController as a function value taking a URL, a NotificationIdentifier and a
 * Boolean, and forwards each call to the controller's navigateToNotificationDetail.
 */
package com.cybozu.garoon.mobile.ui

import androidx.navigation.NavHostController

import com.cybozu.garoon.mobile.core.model.notification.NotificationIdentifier

import java.net.URL

class NotificationDetailNavigator(
    private val receiver: NavHostController,
) : (URL, NotificationIdentifier, Boolean) -> Unit {
    /**
     * Arguments pass through unchanged and in the same order.
     */
    override fun invoke(url: URL, identifier: NotificationIdentifier, canWrite: Boolean) {
        receiver.navigateToNotificationDetail(url, identifier, canWrite)
    }
}
