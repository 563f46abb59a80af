/*
 * Holds the route string used to register and open basic authentication.
 */
package com.cybozu.garoon.mobile.feature.authentication.basic

object BasicAuthenticationDestination {
    const val route = "basicAuthentication"
}
