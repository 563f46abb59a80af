/*
 * A serializable navigation route for the notification list that defaults to all applications. Its
 * deep link pattern fills applicationCode from the query parameter.
 */
package com.cybozu.garoon.mobile.feature.notification

import com.cybozu.garoon.mobile.core.model.notification.NotificationApplicationCode

import kotlinx.serialization.Serializable

@Serializable
data class NotificationRoute(
    val applicationCode: NotificationApplicationCode = NotificationApplicationCode.All,
) {
    companion object {
        const val DEEP_LINK_URI_PATTERN =
            "garoon-mobile://notification-list?applicationCode={applicationCode}"
    }
}
