/*
 * Sorts an incoming Intent into a deep link target and runs the matching navigation on a
 * NavController. toDeepLinkTarget checks setting-file MIME types first, then compares the data
 * URI's scheme and host with three known deep link URIs in turn, and otherwise falls back to
 * Browser. navigateByDeepLink logs every non-setting-file intent before dispatching. Setting files
 * go to handleDeepLink, Home pops back to HomeRoute, the list and detail targets build
 * NavDeepLinkRequests, and anything else is passed to the caller's browser callback.
 */
package com.cybozu.garoon.mobile

import android.content.Intent
import android.net.Uri
import androidx.navigation.NavController
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavOptions
import com.cybozu.garoon.mobile.core.common.IntentOpenLogger
import com.cybozu.garoon.mobile.core.model.home.HOME_DEEPLINK_URL
import com.cybozu.garoon.mobile.core.ui.navigation.BULLETIN_DETAIL_DEEPLINK_URI
import com.cybozu.garoon.mobile.core.ui.navigation.NOTIFICATION_LIST_DEEPLINK_URI
import com.cybozu.garoon.mobile.feature.home.HomeRoute

internal enum class DeepLinkTarget {
    SettingFile,
    Home,
    NotificationList,
    BulletinDetail,
    Browser,
}

internal fun NavController.navigateByDeepLink(intent: Intent, onOpenBrowser: (Intent) -> Unit) {
    val target = intent.toDeepLinkTarget()
    if (target != DeepLinkTarget.SettingFile) {
        IntentOpenLogger.log(intent)
    }
    when (target) {
        DeepLinkTarget.SettingFile -> {
            handleDeepLink(intent)
        }

        DeepLinkTarget.Home -> {
            // With inclusive false, HomeRoute stays on top; if it is not on the back stack,
            // nothing is popped.
            popBackStack<HomeRoute>(inclusive = false)
        }

        DeepLinkTarget.NotificationList -> {
            navigateToNotificationListByDeepLink(intent)
        }

        DeepLinkTarget.BulletinDetail -> {
            navigateByDeepLinkRequest(intent)
        }

        DeepLinkTarget.Browser -> onOpenBrowser(intent)
    }
}

/**
 * The checks run in a fixed order, and the first match wins. Only scheme and host are compared, so
 * any path under a matched host gives that target. An intent with no data matches no host and
 * becomes Browser.
 */
internal fun Intent.toDeepLinkTarget(): DeepLinkTarget {
    if (isSettingFile()) {
        return DeepLinkTarget.SettingFile
    }

    if (matchesDeepLinkHost(HOME_DEEPLINK_URL)) {
        return DeepLinkTarget.Home
    }

    if (matchesDeepLinkHost(NOTIFICATION_LIST_DEEPLINK_URI)) {
        return DeepLinkTarget.NotificationList
    }

    if (matchesDeepLinkHost(BULLETIN_DETAIL_DEEPLINK_URI)) {
        return DeepLinkTarget.BulletinDetail
    }

    return DeepLinkTarget.Browser
}

private fun NavController.navigateByDeepLinkRequest(
    intent: Intent,
    navOptions: NavOptions? = null,
) {
    // Without a data URI there is nothing to match, so the call does nothing.
    val data = intent.data ?: return

    val request = NavDeepLinkRequest.Builder
        .fromUri(data)
        .apply {
            // The intent's action is copied so that deep links declared with an action can still
            // match.
            intent.action?.let(::setAction)
        }.build()

    // navigate throws IllegalArgumentException when no destination in the graph matches the
    // request.
    try {
        navigate(request, navOptions)
    } catch (exception: IllegalArgumentException) {
        // Deep links that match no destination are ignored
    }
}

/**
 * デフォルトURL形式のディープリンクから通知タブを開く
 */
private fun NavController.navigateToNotificationListByDeepLink(intent: Intent) {
    // The stack is popped to the graph's start destination, keeping it, and state is neither saved
    // nor restored, so the notification tab opens fresh.
    val startDestinationRouteId = graph.findStartDestination().id
    val notificationTabNavOptions = NavOptions.Builder()
        .setPopUpTo(startDestinationRouteId, false, false)
        .setRestoreState(false)
        .build()
    navigateByDeepLinkRequest(intent, navOptions = notificationTabNavOptions)
}

/**
 * A null type is not in the list, so intents without a MIME type are not setting files.
 */
private fun Intent.isSettingFile(): Boolean = listOf(
    "application/octet-stream",
    "application/cybozugaroon-setting",
).contains(type)

private fun Intent.matchesDeepLinkHost(deepLinkUri: String): Boolean {
    val uri = Uri.parse(deepLinkUri)
    return data?.scheme.equals(uri.scheme, ignoreCase = true) &&
        data?.host.equals(uri.host, ignoreCase = true)
}
