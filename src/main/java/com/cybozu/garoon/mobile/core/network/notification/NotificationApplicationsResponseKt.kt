@file:JvmName("NotificationApplicationsResponseKt")

package com.cybozu.garoon.mobile.core.network.notification

import com.cybozu.garoon.mobile.core.model.notification.NotificationApplication
import com.cybozu.garoon.mobile.core.model.notification.NotificationApplicationCode

/**
 * Every item becomes an Application kind; none are dropped, so output size equals input size.
 */
fun NotificationApplicationsResponse.toNotificationApplications(): List<NotificationApplication> =
    applications.map {
        NotificationApplication.Application(
            NotificationApplicationCode.Application(it.code),
            it.name
        )
    }
