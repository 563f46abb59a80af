/*
 * Maps the unread-items response to the domain model. Counts convert directly, and each
 * application becomes a Notifications whose items are resolved against baseUrl and whose code is
 * wrapped as NotificationApplicationCode.Application. map keeps the server's application order.
 */
package com.cybozu.garoon.mobile.core.network.notification

import com.cybozu.garoon.mobile.core.model.notification.NotificationApplication
import com.cybozu.garoon.mobile.core.model.notification.NotificationApplicationCode
import com.cybozu.garoon.mobile.core.model.notification.NotificationUnreadApplicationsItems
import com.cybozu.garoon.mobile.core.model.notification.Notifications
import java.net.URL

/**
 * First page of unread notifications of each application, in the server's order.
 */
data class NotificationUnreadApplicationsItemsResponse(
    val unreadCount: NotificationUnreadCountResponse,
    val applications: List<Application>,
) {
    /**
     * One application's first page; when hasNext is true, lastTime and lastItemId are the cursor
     * passed to unread-items/more.
     */
    data class Application(
        val code: String,
        val name: String,
        val hasNext: Boolean,
        val items: List<NotificationItemResponse>,
        val lastItemId: String?,
        val lastTime: Int?,
    )
}

/**
 * baseUrl, which may be null, is handed to each item's toNotificationItem unchanged.
 */
fun NotificationUnreadApplicationsItemsResponse.toNotificationUnreadApplicationsItems(baseUrl: URL?) =
    NotificationUnreadApplicationsItems(
        unreadCount = unreadCount.toNotificationUnreadCount(),
        applications = applications.map { application ->
            Notifications(
                hasNext = application.hasNext,
                items = application.items.map { it.toNotificationItem(baseUrl) },
                lastItemId = application.lastItemId,
                lastTime = application.lastTime,
                application = NotificationApplication.Application(
                    code = NotificationApplicationCode.Application(application.code),
                    name = application.name,
                ),
            )
        },
    )
