/*
 * Builds a Notifications page whose defaults describe an empty page that still reports more items.
 * The defaults are hasNext true, lastItemId "1" and lastTime 1.
 */
package com.cybozu.garoon.mobile.core.model.fake

import com.cybozu.garoon.mobile.core.model.notification.NotificationApplication
import com.cybozu.garoon.mobile.core.model.notification.NotificationApplicationCode
import com.cybozu.garoon.mobile.core.model.notification.NotificationItem
import com.cybozu.garoon.mobile.core.model.notification.Notifications

/**
 * The default application is built anew on each call, with code "code" and name "app". Pass
 * hasNext = false to model a final page.
 */
fun createFakeNotifications(
    hasNext: Boolean = true,
    items: List<NotificationItem> = emptyList(),
    lastItemId: String? = "1",
    lastTime: Int? = 1,
    application: NotificationApplication.Application = NotificationApplication.Application(
        code = NotificationApplicationCode.Application("code"),
        name = "app"
    )
) = Notifications(
    hasNext = hasNext,
    items = items,
    lastItemId = lastItemId,
    lastTime = lastTime,
    application = application
)
