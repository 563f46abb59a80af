package com.cybozu.garoon.mobile.feature.authentication.saml

/**
 * Navigation destination for the SAML sign-in screen.
 */
object SAMLAuthenticationDestination {
    /**
     * Shared by navigate and composable, so both resolve to the same destination.
     */
    const val route = "SAMLAuthentication"
}
