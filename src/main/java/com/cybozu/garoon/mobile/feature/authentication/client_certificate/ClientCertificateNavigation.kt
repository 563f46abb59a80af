/*
 * Registers the client certificate screen in the navigation graph, reachable by route or by
 * ACTION_VIEW intents of two MIME types. It reads the data URI of the deep-link intent: without
 * one it redirects to connection setting, otherwise ClientCertificateRoute takes the URI and its
 * next-step callback is mapped onto the caller's navigation lambdas.
 */
package com.cybozu.garoon.mobile.feature.authentication.client_certificate

import android.content.Intent
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.navDeepLink

import com.cybozu.garoon.mobile.core.ui.getActivity
import com.cybozu.garoon.mobile.core.ui.navigation.getDeeplinkIntent
import com.cybozu.garoon.mobile.slash.datasource.database.AuthStep

internal fun NavGraphBuilder.clientCertificateNavigation(
    onAuthenticateSuccess: () -> Unit,
    onNavigateToConnectionSetting: (clearBackStack: Boolean) -> Unit,
    onNavigateToUsernamePasswordLogin: () -> Unit,
    onLicenseAgreementClick: () -> Unit,
    onOpenSourceLicenseClick: () -> Unit,
) {
    composable(
        route = ClientCertificateDestination.route,
        deepLinks = listOf(
            navDeepLink {
                // With no URI pattern, matching rests on the action and MIME type alone.
                uriPattern = null
                mimeType = "application/octet-stream"
                action = Intent.ACTION_VIEW
            },
            navDeepLink {
                uriPattern = null
                mimeType = "application/cybozugaroon-setting"
                action = Intent.ACTION_VIEW
            },
        ),
    ) { backStackEntry ->
        val activity = LocalContext.current.getActivity()

        // Back press finishes and removes the whole task, not just this destination; if no
        // activity is found, it does nothing.
        BackHandler(
            onBack = { activity?.finishAndRemoveTask() },
        )
        // Paints the theme background over the full screen; the content block is empty.
        Surface(
            modifier = Modifier.fillMaxSize(),
            color = MaterialTheme.colorScheme.background,
        ) {}

        val data = backStackEntry.getDeeplinkIntent()?.data
        // LaunchedEffect keyed on Unit runs the redirect once when it enters composition, not on
        // every recomposition.
        if (data == null) {
            // Opened without deep link data: go to the connection setting
            LaunchedEffect(Unit) { onNavigateToConnectionSetting(false) }
        } else {
            ClientCertificateRoute(
                uri = data,
                onImportAbort = { onNavigateToConnectionSetting(false) },
                onAuthenticateSuccess = onAuthenticateSuccess,
                onLicenseAgreementClick = onLicenseAgreementClick,
                onOpenSourceLicenseClick = onOpenSourceLicenseClick,
                onNavigateToNextStep = { authStep ->
                    when (authStep) {
                        AuthStep.UsernamePasswordLogin -> {
                            onNavigateToUsernamePasswordLogin()
                        }

                        AuthStep.ConnectionSetting -> {
                            // Passing true asks the caller to clear the back stack, unlike the
                            // abort and no-data cases, which pass false.
                            onNavigateToConnectionSetting(true)
                        }

                        else -> { // Not using this in Client certificate
                            // Any other AuthStep throws IllegalArgumentException with no message.
                            throw IllegalArgumentException()
                        }
                    }
                },
            )
        }
    }
}
