/*
 * Builds the deep link that opens the notification list for one application code passed as a query
 * parameter.
 */
package com.cybozu.garoon.mobile.core.ui.navigation

const val NOTIFICATION_LIST_DEEPLINK_URI = "garoon-mobile://notification-list"

const val NOTIFICATION_LIST_DEEPLINK_APPLICATION_CODE_QUERY = "applicationCode"

/**
 * DeepLinkのリンクを扱います。
 *
 * @param applicationCode Garoonのアプリを表すコード
 */
fun createNotificationListDeepLink(applicationCode: String) =
    "$NOTIFICATION_LIST_DEEPLINK_URI?$NOTIFICATION_LIST_DEEPLINK_APPLICATION_CODE_QUERY=$applicationCode"
