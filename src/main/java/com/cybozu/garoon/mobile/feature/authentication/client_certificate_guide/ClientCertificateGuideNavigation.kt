/*
 * Wires the client-certificate guide screen into Compose navigation, passing the FQDN as a string
 * path argument that the view model reads back through SavedStateHandle.
 */
package com.cybozu.garoon.mobile.feature.authentication.client_certificate_guide

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument

import com.cybozu.garoon.mobile.slash.datasource.database.AuthStep

fun NavController.navigateToClientCertificateGuide(fqdn: String) {
    navigate(ClientCertificateGuideDestination.destination(fqdn))
}

/**
 * Throws IllegalArgumentException when the fqdn argument is absent, so callers never receive null.
 */
fun SavedStateHandle.getFQDN(): String =
    get<String>(Arguments.fqdn) ?: throw IllegalArgumentException()

fun NavGraphBuilder.clientCertificateGuideNavigation(
    onPopBackStack: () -> Unit,
    onNavigateToClientCertificatePfx: () -> Unit
) {
    // The path pattern must match what destination() produces, or navigation to this screen finds
    // no route.
    composable(
        route = ClientCertificateGuideDestination.route,
        arguments = listOf(
            navArgument(name = Arguments.fqdn) {
                type = NavType.StringType
            }
        )
    ) {
        ClientCertificateGuideRoute(
            onPopBackStack = onPopBackStack,
            onNavigateToNextStep = {
                when (it) {
                    // Only the PFX import step is a valid next step here; any other step throws.
                    AuthStep.ClientCertificatePfx -> onNavigateToClientCertificatePfx()
                    else -> throw IllegalArgumentException()
                }
            }
        )
    }
}
