/*
 * Login form body for AuthService.login; the four optional fields default to null, so a caller can
 * pass only username and password.
 */
package com.cybozu.garoon.mobile.slash.datasource.network.login

data class LoginRequest(
    val username: String,
    val password: String,
    val tfaPassword: String? = null,
    val registerTfaTrustedDevice: Boolean? = null,
    val newPassword: String? = null,
    val retypePassword: String? = null,
)
