/*
 * Builds deep-link strings that open a bulletin topic's detail screen; the pattern declares the
 * placeholders the navigation graph matches, and the builder fills the same keys in the same
 * order.
 */
package com.cybozu.garoon.mobile.core.ui.navigation

import android.net.Uri
import com.cybozu.garoon.mobile.core.model.notification.NotificationIdentifier
import kotlinx.serialization.json.Json

const val BULLETIN_DETAIL_DEEPLINK_URI = "garoon-mobile://bulletin-detail"

const val BULLETIN_DETAIL_DEEPLINK_URI_PATTERN =
    "$BULLETIN_DETAIL_DEEPLINK_URI/{topicId}?" +
        "scrollToComment={scrollToComment}&" +
        "notificationIdentifier={notificationIdentifier}&" +
        "navigateFrom={navigateFrom}"

/**
 * topicId and the Boolean are inserted as is, so true gives scrollToComment=true; the identifier
 * is JSON-encoded and then URL-encoded so its quotes and braces stay one query value, and
 * navigateFrom appears as its constant name.
 */
fun createBulletinDetailDeepLink(
    topicId: String,
    scrollToComment: Boolean,
    notificationIdentifier: NotificationIdentifier,
    navigateFrom: BulletinDetailNavigateFrom = BulletinDetailNavigateFrom.PushNotification
): String =
    "$BULLETIN_DETAIL_DEEPLINK_URI/$topicId?" +
        "scrollToComment=$scrollToComment&" +
        "notificationIdentifier=${
            Uri.encode(
                Json.encodeToString(
                    notificationIdentifier
                )
            )
        }&" +
        "navigateFrom=$navigateFrom"
