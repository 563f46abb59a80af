/*
 * Registers this screen in a navigation graph and opens it by route. Both functions use
 * TfaAuthenticationDestination.route, so the registered route and the requested route always
 * match. The graph entry turns the step callback from TfaAuthenticationRoute into the caller's
 * success callback.
 */
package com.cybozu.garoon.mobile.feature.authentication.tfa

import androidx.compose.runtime.remember
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

import com.cybozu.garoon.mobile.slash.datasource.database.AuthStep

fun NavController.navigateToTfaAuthentication() {
    navigate(TfaAuthenticationDestination.route)
}

fun NavGraphBuilder.tfaAuthenticationNavigation(
    onAuthenticateSuccess: (() -> Unit),
    onPopBackStack: () -> Unit,
) {
    // remember is keyed on onAuthenticateSuccess, so the same step lambda is kept across
    // recompositions and rebuilt only when that callback changes.
    composable(route = TfaAuthenticationDestination.route) { _ ->
        val onStepChange: (AuthStep) -> Unit = remember(onAuthenticateSuccess) {
            { step ->
                when (step) {
                    // AuthStep.Complete is the only step accepted; any other step throws
                    // IllegalArgumentException, so this screen must report nothing but completion.
                    AuthStep.Complete -> onAuthenticateSuccess()
                    else -> throw IllegalArgumentException()
                }
            }
        }
        TfaAuthenticationRoute(
            onNavigateToNextStep = onStepChange,
            onPopBackStack = onPopBackStack,
        )
    }
}
