/*
 * Connects the PFX certificate screen to navigation. One extension opens the screen by its route.
 * The other registers the screen and passes the next auth step it reports on to a caller callback.
 */
package com.cybozu.garoon.mobile.feature.authentication.client_certificate_pfx

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

import com.cybozu.garoon.mobile.slash.datasource.database.AuthStep

fun NavController.navigateToClientCertificatePfx() {
    navigate(ClientCertificatePfxDestination.route)
}

fun NavGraphBuilder.clientCertificatePfxNavigation(
    onPopBackStack: () -> Unit,
    onNavigateToUsernamePasswordLogin: () -> Unit,
) {
    composable(route = ClientCertificatePfxDestination.route) {
        ClientCertificatePfxRoute(
            onNavigateToNextStep = { step ->
                when (step) {
                    // Username-password login is the only next step handled here; any other
                    // AuthStep throws IllegalArgumentException.
                    AuthStep.UsernamePasswordLogin -> {
                        onNavigateToUsernamePasswordLogin()
                    }

                    else -> throw IllegalArgumentException()
                }
            },
            onPopBackStack = onPopBackStack,
        )
    }
}
