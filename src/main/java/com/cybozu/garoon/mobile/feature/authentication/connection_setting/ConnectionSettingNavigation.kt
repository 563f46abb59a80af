/*
 * Registers the connection-setting screen in a navigation graph and gives a helper that navigates
 * to it, carrying a boolean flag in the route path. The screen reads the flag back through
 * SavedStateHandle.useCybozuSetting. When the screen reports its next AuthStep, this file turns
 * that step into one of three caller-supplied navigation callbacks.
 */
package com.cybozu.garoon.mobile.feature.authentication.connection_setting

import androidx.activity.compose.BackHandler
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.cybozu.garoon.mobile.core.ui.getActivity
import com.cybozu.garoon.mobile.slash.datasource.database.AuthStep

internal const val USE_CYBOZU_SETTING_ARG = "useCybozuSetting"

/**
 * Returns false when the key is absent or holds null, which matches the default value declared for
 * the argument.
 */
internal fun SavedStateHandle.useCybozuSetting(): Boolean =
    get<Boolean>(USE_CYBOZU_SETTING_ARG) ?: false

fun NavController.navigateToConnectionSetting(
    navOptions: NavOptions? = null,
    useCybozuSetting: Boolean = false,
) {
    // The flag goes into the destination route so that the registered argument can receive it.
    navigate(
        route = ConnectionSettingDestination.destination(useCybozuSetting),
        navOptions = navOptions,
    )
}

fun NavGraphBuilder.connectionSettingNavigation(
    onNavigateToUsernamePasswordLogin: () -> Unit,
    onNavigateToBasicAuthentication: () -> Unit,
    onNavigateToSAMLAuthentication: () -> Unit,
    onClientCertificateGuideClick: (url: String) -> Unit,
    onLicenseAgreementClick: () -> Unit = { },
    onOpenSourceLicenseClick: () -> Unit,
) {
    // The flag is a path segment, so a route such as ConnectionSetting/true gives true for
    // useCybozuSetting.
    composable(
        route = "ConnectionSetting/{$USE_CYBOZU_SETTING_ARG}",
        arguments = listOf(
            navArgument(USE_CYBOZU_SETTING_ARG) {
                type = NavType.BoolType
                defaultValue = false
            },
        ),
        enterTransition = { EnterTransition.None },
        exitTransition = null,
        popEnterTransition = null,
        popExitTransition = { ExitTransition.None },
    ) {
        val context = LocalContext.current
        val activity = context.getActivity()
        // Back on this screen leaves the app instead of returning to a previous screen.
        BackHandler {
            // If no activity can be found from the context, the back press is still consumed and
            // nothing else happens.
            activity?.finishAffinity()
        }
        // Only BasicAuth, UsernamePasswordLogin and SAML are mapped here. Any other step throws
        // IllegalArgumentException, so the route must report only these three.
        ConnectionSettingRoute(
            onNavigateToNextStep = { step ->
                when (step) {
                    AuthStep.BasicAuth -> onNavigateToBasicAuthentication()
                    AuthStep.UsernamePasswordLogin -> onNavigateToUsernamePasswordLogin()
                    AuthStep.SAML -> onNavigateToSAMLAuthentication()
                    else -> throw IllegalArgumentException()
                }
            },
            onClientCertificateGuideClick = onClientCertificateGuideClick,
            onLicenseAgreementClick = onLicenseAgreementClick,
            onOpenSourceLicenseClick = onOpenSourceLicenseClick,
        )
    }
}
