/*
 * Registers the login flow as a nested navigation graph whose start screen is connection settings.
 * Each screen's navigation entry gets callbacks that move the shared NavController to another
 * screen, pop its back stack, or hand control to the caller. From connection settings the flow
 * branches to username and password, basic, SAML or the certificate guide. The guide leads to PFX
 * import and then to username and password, which can continue to password reset or the TFA
 * screen. What happens after a successful login is decided by the caller's onAuthenticateSuccess.
 */
package com.cybozu.garoon.mobile.feature.authentication

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.navigation

import com.cybozu.garoon.mobile.feature.authentication.basic.navigateToBasicAuthentication
import com.cybozu.garoon.mobile.feature.authentication.basic.basicAuthenticationNavigation
import com.cybozu.garoon.mobile.feature.authentication.client_certificate.clientCertificateNavigation
import com.cybozu.garoon.mobile.feature.authentication.client_certificate_guide.clientCertificateGuideNavigation
import com.cybozu.garoon.mobile.feature.authentication.client_certificate_guide.navigateToClientCertificateGuide
import com.cybozu.garoon.mobile.feature.authentication.client_certificate_pfx.clientCertificatePfxNavigation
import com.cybozu.garoon.mobile.feature.authentication.client_certificate_pfx.navigateToClientCertificatePfx
import com.cybozu.garoon.mobile.feature.authentication.connection_setting.ConnectionSettingDestination
import com.cybozu.garoon.mobile.feature.authentication.connection_setting.connectionSettingNavigation
import com.cybozu.garoon.mobile.feature.authentication.connection_setting.navigateToConnectionSetting
import com.cybozu.garoon.mobile.feature.authentication.password_reset.navigateToPasswordReset
import com.cybozu.garoon.mobile.feature.authentication.password_reset.passwordResetNavigation
import com.cybozu.garoon.mobile.feature.authentication.saml.navigateToSAMLAuthentication
import com.cybozu.garoon.mobile.feature.authentication.saml.samlAuthenticationNavigation
import com.cybozu.garoon.mobile.feature.authentication.tfa.navigateToTfaAuthentication
import com.cybozu.garoon.mobile.feature.authentication.tfa.tfaAuthenticationNavigation
import com.cybozu.garoon.mobile.feature.authentication.username_password.navigateToUsernamePasswordLogin
import com.cybozu.garoon.mobile.feature.authentication.username_password.usernamePasswordLoginNavigation

/**
 * onAuthenticateSuccess is handed to five screens: username and password, password reset, TFA,
 * client certificate and SAML. The two license callbacks are passed unchanged to connection
 * settings and client certificate.
 */
fun NavGraphBuilder.loginGraph(
    navController: NavController,
    onAuthenticateSuccess: () -> Unit,
    onLicenseAgreementClick: () -> Unit,
    onOpenSourceLicenseClick: () -> Unit,
) {
    // Navigating to LoginGraphDestination.route opens this graph at
    // ConnectionSettingDestination.route, so that destination must be registered inside this
    // block, as connectionSettingNavigation does.
    navigation(
        route = LoginGraphDestination.route,
        startDestination = ConnectionSettingDestination.route,
    ) {
        // The fqdn given by the connection setting screen is passed straight to the guide's
        // navigate call.
        connectionSettingNavigation(
            onNavigateToUsernamePasswordLogin = { navController.navigateToUsernamePasswordLogin() },
            onNavigateToBasicAuthentication = { navController.navigateToBasicAuthentication() },
            onNavigateToSAMLAuthentication = { navController.navigateToSAMLAuthentication() },
            onClientCertificateGuideClick = { fqdn -> navController.navigateToClientCertificateGuide(fqdn) },
            onLicenseAgreementClick = onLicenseAgreementClick,
            onOpenSourceLicenseClick = onOpenSourceLicenseClick,
        )
        // Username and password login is the target of five other screens here: connection
        // settings, basic, PFX, client certificate and SAML.
        usernamePasswordLoginNavigation(
            onAuthenticateSuccess = { onAuthenticateSuccess() },
            onNavigateToPasswordReset = { navController.navigateToPasswordReset() },
            onNavigateToTfaAuthentication = { navController.navigateToTfaAuthentication() },
            onPopBackStack = { navController.popBackStack() },
        )
        // In this wiring basic authentication never finishes login itself; it only moves on to
        // username and password or SAML, or goes back.
        basicAuthenticationNavigation(
            onNavigateToUsernamePasswordLogin = { navController.navigateToUsernamePasswordLogin() },
            onNavigateToSAMLAuthentication = { navController.navigateToSAMLAuthentication() },
            onPopBackStack = { navController.popBackStack() },
        )
        // Back on the guide and PFX screens returns to the previous entry.
        clientCertificateGuideNavigation(
            onPopBackStack = { navController.popBackStack() },
            onNavigateToClientCertificatePfx = { navController.navigateToClientCertificatePfx() },
        )
        // A registered certificate goes on to username and password login.
        clientCertificatePfxNavigation(
            onPopBackStack = { navController.popBackStack() },
            onNavigateToUsernamePasswordLogin = { navController.navigateToUsernamePasswordLogin() },
        )
        // Password reset can end the login directly or continue to the TFA screen.
        passwordResetNavigation(
            onAuthenticateSuccess = { onAuthenticateSuccess() },
            onNavigateToTfaAuthentication = { navController.navigateToTfaAuthentication() },
            onPopBackStack = { navController.popBackStack() },
        )
        // TFA is reached from username and password and from password reset, and it ends either in
        // success or a pop back.
        tfaAuthenticationNavigation(
            onAuthenticateSuccess = { onAuthenticateSuccess() },
            onPopBackStack = { navController.popBackStack() },
        )
        // Apart from connection settings, client certificate is the only screen that also gets the
        // license callbacks. It can send the user back to connection settings with a
        // useCybozuSetting flag.
        clientCertificateNavigation(
            onAuthenticateSuccess = onAuthenticateSuccess,
            onNavigateToConnectionSetting = { useCybozuSetting ->
                navController.navigateToConnectionSetting(
                    navOptions = NavOptions.Builder().apply {
                        // When these options are applied, the back stack is popped up to and
                        // including the existing connection setting entry. The new entry then
                        // replaces it instead of stacking a second copy.
                        setPopUpTo(ConnectionSettingDestination.route, inclusive = true)
                    }.build(),
                    useCybozuSetting = useCybozuSetting,
                )
            },
            onNavigateToUsernamePasswordLogin = { navController.navigateToUsernamePasswordLogin() },
            onLicenseAgreementClick = onLicenseAgreementClick,
            onOpenSourceLicenseClick = onOpenSourceLicenseClick,
        )
        // SAML can finish login or fall back to username and password.
        samlAuthenticationNavigation(
            onAuthenticateSuccess = { onAuthenticateSuccess() },
            onNavigateToUsernamePasswordLogin = { navController.navigateToUsernamePasswordLogin() },
            onPopBackStack = { navController.popBackStack() },
        )
    }
}
