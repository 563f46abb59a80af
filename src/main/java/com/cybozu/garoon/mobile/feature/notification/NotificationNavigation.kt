/*
 * Registers the notification screen as a type-safe Compose navigation destination and reads its
 * route back from saved state. The same type map is used when registering the destination and when
 * decoding it, so a NotificationApplicationCode argument round-trips through navigation arguments.
 * The screen's callbacks are forwarded unchanged to the caller.
 */
package com.cybozu.garoon.mobile.feature.notification

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavDeepLink
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import com.cybozu.garoon.mobile.core.model.download.FileFormat
import com.cybozu.garoon.mobile.core.model.notification.NotificationApplicationCode
import com.cybozu.garoon.mobile.core.model.notification.NotificationIdentifier
import com.cybozu.garoon.mobile.core.ui.navigation.notificationApplicationCodeNavType
import java.net.URL
import kotlin.reflect.typeOf

/**
 * NavType conversion for complex argument object [NotificationApplicationCode].
 */
val notificationRouteTypeMap = mapOf(
    typeOf<NotificationApplicationCode>() to notificationApplicationCodeNavType,
)

/**
 * Must use the same type map as the composable registration below, otherwise the
 * NotificationApplicationCode argument cannot be decoded from the saved state.
 */
fun SavedStateHandle.getRoute(): NotificationRoute = toRoute<NotificationRoute>(notificationRouteTypeMap)

/**
 * Adds the notification screen destination.
 */
fun NavGraphBuilder.notificationNavigation(
    deepLinks: List<NavDeepLink> = emptyList(),
    onNotificationClick: (
        url: URL,
        notificationIdentifier: NotificationIdentifier,
        isIntegratedNotification: Boolean
    ) -> Unit,
    onFilePreview: (url: URL, fileFormat: FileFormat) -> Unit,
    onUnauthenticated: () -> Unit,
) {
    // Only enter and pop-exit transitions are disabled. Exit and pop-enter fall back to the
    // graph's defaults.
    composable<NotificationRoute>(
        typeMap = notificationRouteTypeMap,
        deepLinks = deepLinks,
        enterTransition = { EnterTransition.None },
        popExitTransition = { ExitTransition.None },
    ) {
        NotificationRoute(
            onNotificationClick = onNotificationClick,
            onFilePreview = onFilePreview,
            onUnauthenticated = onUnauthenticated,
        )
    }
}
