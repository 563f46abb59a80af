/*
 * Holds what the password reset screen shows: the typed input, the latest authentication result
 * (null when there is none) and a logout flag.
 */
package com.cybozu.garoon.mobile.feature.authentication.password_reset

import com.cybozu.garoon.mobile.feature.authentication.AuthResult

data class PasswordResetUiState(
  val input: PasswordResetInput,
  val authResult: AuthResult?,
  val logout: Boolean = false,
) {
  companion object {
    /**
     * Starts with blank input, no result and logout false.
     */
    val Empty = PasswordResetUiState(
      input = PasswordResetInput.Empty,
      authResult = null,
    )
  }
}
