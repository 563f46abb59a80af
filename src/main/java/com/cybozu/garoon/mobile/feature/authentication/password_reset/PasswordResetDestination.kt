/*
 * Names the route string used both to navigate to and to register the password reset screen.
 */
package com.cybozu.garoon.mobile.feature.authentication.password_reset

object PasswordResetDestination {
  internal const val route = "passwordReset"
}
