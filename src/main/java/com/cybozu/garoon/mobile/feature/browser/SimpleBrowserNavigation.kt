/*
 * Wires the simple browser screen into a Compose navigation graph, reached either by a typed
 * SimpleBrowserRoute carrying a URL and an optional notification identifier, or by a deep link
 * intent. The destination reads the route and the deep link intent from its back stack entry and,
 * for a deep link without a URL, asks BrowserViewModel whether the page may open here, backing out
 * if not. The screen's notification identifier comes from the route; once the screen reports it
 * has loaded it, the notification extras are stripped from the intent stored in the entry.
 */
package com.cybozu.garoon.mobile.feature.browser

import android.content.Intent
import androidx.compose.runtime.LaunchedEffect
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavController
import androidx.navigation.NavDeepLink
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import com.cybozu.garoon.mobile.core.common.IntentOpenLogger
import com.cybozu.garoon.mobile.core.model.download.FileFormat
import com.cybozu.garoon.mobile.core.model.notification.NotificationIdentifier
import com.cybozu.garoon.mobile.core.ui.navigation.getDeeplinkIntent
import com.cybozu.garoon.mobile.core.ui.navigation.notificationIdentifierNavType
import java.net.URL
import java.net.URLDecoder
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import kotlin.reflect.typeOf

fun NavController.navigateToSimpleBrowser(
    url: URL,
    notificationIdentifier: NotificationIdentifier? = null,
) {
    navigate(SimpleBrowserRoute(url, notificationIdentifier))
}

fun NavGraphBuilder.simpleBrowserNavigation(
    deepLinks: List<NavDeepLink>,
    onBackClick: () -> Unit,
    onPreviewNavigate: (URL, FileFormat) -> Unit,
    onReauthenticate: () -> Unit,
) {
    composable<SimpleBrowserRoute>(
        typeMap = mapOf(
            typeOf<NotificationIdentifier?>() to notificationIdentifierNavType,
        ),
        deepLinks = deepLinks,
    ) { backStackEntry ->
        val viewModel = hiltViewModel<BrowserViewModel>()

        // A failure to rebuild the route becomes null, so a deep link without a usable route still
        // reaches the initial page check.
        val route = runCatching { backStackEntry.toRoute<SimpleBrowserRoute>() }.getOrNull()
        val url = route?.url
        val intent = backStackEntry.getDeeplinkIntent()
        val initialPage = intent?.toInitialPage()

        // The view model is asked only when there is no URL but a deep-linked initial page; a
        // route URL, or neither value, counts as openable.
        val canOpenInSimpleBrowser =
            if (url == null && initialPage != null) viewModel.shouldOpenInSimpleBrowser(initialPage) else true
        if (!canOpenInSimpleBrowser) {
            // Keyed on Unit, so the back action runs once when the entry enters composition, not
            // on every recomposition.
            LaunchedEffect(Unit) {
                onBackClick()
            }
            return@composable EmptyScreen()
        }

        val notificationIdentifier =
            runCatching {
                backStackEntry.toRoute<SimpleBrowserRoute>().notificationIdentifier
            }.getOrNull()

        // Logs the deep link intent once per composition entry; nothing is logged without one.
        LaunchedEffect(Unit) {
            intent?.let { IntentOpenLogger.log(it) }
        }
        // Removes the notification extras from the deep link intent kept in the entry's arguments.
        val onComplete = {
            val arguments = backStackEntry.arguments
            if (arguments != null) {
                // Dropping any one of these makes Intent.getNotificationIdentifier return null for
                // this intent.
                intent?.run {
                    removeExtra("module")
                    removeExtra("submodule")
                    removeExtra("item")
                }
                // Writes the stripped intent back under the deep link key, so later reads of this
                // entry's arguments see no notification extras.
                arguments.putParcelable("android-support-nav:controller:deepLinkIntent", intent)
            }
        }

        SimpleBrowserRoute(
            deepLinkIntent = intent,
            deepLinkInitialPage = initialPage,
            navigationURL = url,
            initialNotificationIdentifier = notificationIdentifier,
            viewModel = viewModel,
            onClose = onBackClick,
            onFilePreview = onPreviewNavigate,
            onLoadNotificationIdentifier = onComplete,
            onUnauthenticated = onReauthenticate,
        )
    }
}

internal fun encode(url: URL): String = URLEncoder.encode(url.toString(), StandardCharsets.UTF_8.toString())

/**
 * Reverses encode; the URL constructor throws MalformedURLException if the decoded text is not a
 * valid URL.
 */
internal fun decode(url: String): URL = URL(URLDecoder.decode(url, StandardCharsets.UTF_8.toString()))

/**
 * Uses the same type map as the destination so the nullable identifier argument decodes the same
 * way from saved state.
 */
val SavedStateHandle.notificationIdentifier: NotificationIdentifier?
    get() =
        toRoute<SimpleBrowserRoute>(
            typeMap = mapOf(
                typeOf<NotificationIdentifier?>() to notificationIdentifierNavType,
            ),
        ).notificationIdentifier

fun Intent.getNotificationIdentifier(): NotificationIdentifier? {
    // Returns null unless all three extras are present.
    val module = getStringExtra("module") ?: return null
    val submodule = getStringExtra("submodule") ?: return null
    val item = getStringExtra("item") ?: return null
    return NotificationIdentifier(module, submodule, item)
}
