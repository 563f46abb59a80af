/*
 * Wires the password reset screen into navigation. navigateToPasswordReset pushes its route, and
 * passwordResetNavigation registers the screen under that same route. The next authentication step
 * that the screen reports is turned into the matching callback.
 */
package com.cybozu.garoon.mobile.feature.authentication.password_reset

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.cybozu.garoon.mobile.slash.datasource.database.AuthStep

fun NavController.navigateToPasswordReset() =
  this.navigate(PasswordResetDestination.route)

fun NavGraphBuilder.passwordResetNavigation(
  onAuthenticateSuccess: () -> Unit,
  onNavigateToTfaAuthentication: () -> Unit,
  onPopBackStack: () -> Unit,
) {
  composable(
    route = PasswordResetDestination.route,
  ) {
    PasswordResetRoute(
      onNavigateToNextStep = { step ->
        when (step) {
          AuthStep.Complete -> onAuthenticateSuccess()
          AuthStep.TwoFactorAuth -> onNavigateToTfaAuthentication()
          else -> throw IllegalArgumentException()
        }
      },
      onPopBackStack = onPopBackStack,
    )
  }
}
