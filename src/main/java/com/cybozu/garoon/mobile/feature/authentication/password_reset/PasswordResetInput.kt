/*
 * Holds the two passwords typed on the reset screen and whether both are filled in.
 */
package com.cybozu.garoon.mobile.feature.authentication.password_reset

data class PasswordResetInput(
  val newPassword: String,
  val confirmationPassword: String,
) {
  /**
   * This is computed once, at construction. A field of only spaces counts as empty, and the two
   * values are not compared.
   */
  val completed: Boolean = newPassword.isNotBlank() && confirmationPassword.isNotBlank()

  companion object {
    val Empty = PasswordResetInput("", "")
  }
}
