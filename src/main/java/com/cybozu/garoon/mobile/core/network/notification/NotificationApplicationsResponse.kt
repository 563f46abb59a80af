/*
 * Maps each application in the response, in order, to a domain
 * NotificationApplication.Application, wrapping its raw code in the application code type and
 * keeping its name.
 */
package com.cybozu.garoon.mobile.core.network.notification

import com.cybozu.garoon.mobile.core.model.notification.NotificationApplication
import com.cybozu.garoon.mobile.core.model.notification.NotificationApplicationCode

data class NotificationApplicationsResponse(val applications: List<NotificationApplicationListItem>)

fun NotificationApplicationsResponse.toNotificationApplications(): List<NotificationApplication> =
    applications.map {
        NotificationApplication.Application(
            NotificationApplicationCode.Application(it.code),
            it.name
        )
    }
