/*
 * Holds the route string used both to register and to open this screen.
 */
package com.cybozu.garoon.mobile.feature.authentication.tfa

object TfaAuthenticationDestination {
    const val route = "tfaAuthentication"
}
