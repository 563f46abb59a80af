/*
 * Serializable pair of the new and confirmation passwords entered during a reset.
 */
package com.cybozu.garoon.mobile.slash.password_reset

import kotlinx.serialization.Serializable

@Serializable
data class PasswordResetConfiguration(val newPassword: String, val confirmationPassword: String)
