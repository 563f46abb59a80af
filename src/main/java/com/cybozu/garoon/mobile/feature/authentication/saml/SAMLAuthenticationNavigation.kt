package com.cybozu.garoon.mobile.feature.authentication.saml

import androidx.compose.runtime.remember
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

import com.cybozu.garoon.mobile.slash.datasource.database.AuthStep

/**
 * Navigates to the SAML authentication screen.
 */
fun NavController.navigateToSAMLAuthentication() = navigate(
    route = SAMLAuthenticationDestination.route,
)

/**
 * Registers the SAML authentication composable.
 *
 * @param onAuthenticateSuccess Callback for successful authentication.
 * @param onNavigateToUsernamePasswordLogin Callback for navigating to the username and password login
 *   screen.
 * @param onPopBackStack Callback for navigating to the previous screen.
 */
fun NavGraphBuilder.samlAuthenticationNavigation(
    onAuthenticateSuccess: () -> Unit,
    onNavigateToUsernamePasswordLogin: () -> Unit,
    onPopBackStack: () -> Unit,
) = composable(
    route = SAMLAuthenticationDestination.route,
) {
    // Keyed on the callbacks, so the handler is rebuilt only when a callback changes.
    val onNavigate = remember(onAuthenticateSuccess, onNavigateToUsernamePasswordLogin) {
        { step: AuthStep ->
            when (step) {
                AuthStep.Complete -> onAuthenticateSuccess()
                AuthStep.UsernamePasswordLogin -> onNavigateToUsernamePasswordLogin()
                else -> throw IllegalArgumentException()
            }
        }
    }

    SAMLAuthenticationRoute(
        onNavigateToNextStep = onNavigate,
        onPopBackStack = onPopBackStack,
        onNavigateToConnectionSetting = remember { {} },
    )
}
