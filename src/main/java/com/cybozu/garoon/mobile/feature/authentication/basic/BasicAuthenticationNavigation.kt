/*
 * Wires the basic authentication screen into a navigation graph and maps the AuthStep it reports
 * to the caller's next-screen callbacks.
 */
package com.cybozu.garoon.mobile.feature.authentication.basic

import androidx.compose.runtime.remember
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.cybozu.garoon.mobile.slash.datasource.database.AuthStep

/**
 * This route must match the one registered in basicAuthenticationNavigation, or navigation finds
 * no destination.
 */
fun NavController.navigateToBasicAuthentication() {
    this.navigate(BasicAuthenticationDestination.route)
}

fun NavGraphBuilder.basicAuthenticationNavigation(
    onNavigateToUsernamePasswordLogin: () -> Unit,
    onNavigateToSAMLAuthentication: () -> Unit,
    onPopBackStack: () -> Unit,
) {
    composable(route = BasicAuthenticationDestination.route) {
        // Remembered per callback pair so the route gets a stable lambda across recompositions;
        // only UsernamePasswordLogin and SAML are handled, and any other step throws
        // IllegalArgumentException.
        val onItemSelected = remember(onNavigateToUsernamePasswordLogin, onNavigateToSAMLAuthentication) {
            { step: AuthStep ->
                when (step) {
                    AuthStep.UsernamePasswordLogin -> onNavigateToUsernamePasswordLogin()
                    AuthStep.SAML -> onNavigateToSAMLAuthentication()
                    else -> throw IllegalArgumentException()
                }
            }
        }

        BasicAuthenticationRoute(
            onNavigateToNextStep = onItemSelected,
            onPopBackStack = onPopBackStack,
        )
    }
}
