/*
 * Wires the username/password login screen into a navigation graph. One function pushes its route,
 * and the other registers a destination that hosts UsernamePasswordLoginRoute. The route reports
 * the next authentication step, which is mapped to one of the caller's callbacks, while back
 * navigation is passed straight through.
 */
package com.cybozu.garoon.mobile.feature.authentication.username_password

import androidx.compose.runtime.remember
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

import com.cybozu.garoon.mobile.slash.datasource.database.AuthStep

fun NavController.navigateToUsernamePasswordLogin() {
    navigate(route = UsernamePasswordLoginDestination.route)
}

fun NavGraphBuilder.usernamePasswordLoginNavigation(
    onAuthenticateSuccess: () -> Unit,
    onNavigateToPasswordReset: () -> Unit,
    onNavigateToTfaAuthentication: () -> Unit,
    onPopBackStack: () -> Unit,
) {
    composable(route = UsernamePasswordLoginDestination.route) {
        // remember is keyed on the three step callbacks, so the same lambda survives recomposition
        // and is rebuilt only when one of them changes. onPopBackStack is not a key because it is
        // passed directly.
        val onStep = remember(
            onAuthenticateSuccess,
            onNavigateToPasswordReset,
            onNavigateToTfaAuthentication,
        ) {
            { step: AuthStep ->
                when (step) {
                    // Each handled step maps to one callback, and any other AuthStep value throws
                    // IllegalArgumentException.
                    AuthStep.Complete -> onAuthenticateSuccess()
                    AuthStep.PasswordReset -> onNavigateToPasswordReset()
                    AuthStep.TwoFactorAuth -> onNavigateToTfaAuthentication()
                    else -> throw IllegalArgumentException()
                }
            }
        }
        UsernamePasswordLoginRoute(
            onNavigateToNextStep = onStep,
            onPopBackStack = onPopBackStack,
        )
    }
}
