/*
 * Holds the route string that both registers and opens the login screen.
 */
package com.cybozu.garoon.mobile.feature.authentication.username_password

object UsernamePasswordLoginDestination {
    const val route = "usernamePasswordLogin"
}
