package com.cybozu.garoon.mobile.feature.authentication

import com.cybozu.garoon.mobile.slash.datasource.database.AuthStep

/**
 * The outcome of an authentication attempt.
 */
sealed class AuthResult {
    /**
     * Sign-in waiting for processing to complete.
     */
    object Loading : AuthResult()

    /**
     * Sign-in failed.
     */
    data class Error(val cause: AuthError) : AuthResult()

    /**
     * Sign-in success.
     *
     * @property authStep The result authentication step.
     */
    data class Success(val authStep: AuthStep) : AuthResult()
}
