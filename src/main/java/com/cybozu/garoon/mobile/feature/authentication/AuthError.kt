package com.cybozu.garoon.mobile.feature.authentication

import androidx.compose.runtime.Composable

/**
 * The set of issues that can occur as a result of processing the authentication request.
 */
interface AuthError {
    /**
     * Localized description of the error.
     */
    @Composable
    fun errorMessage(): String
}
