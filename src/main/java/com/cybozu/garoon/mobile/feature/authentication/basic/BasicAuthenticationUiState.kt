/*
 * Bundles the entered input with the latest authentication result and a logout flag.
 */
package com.cybozu.garoon.mobile.feature.authentication.basic

import com.cybozu.garoon.mobile.feature.authentication.AuthResult

data class BasicAuthenticationUiState(
    val input: BasicAuthenticationInput,
    val authResult: AuthResult?,
    val logout: Boolean = false,
) {
    companion object {
        /**
         * Starting state: blank input, no result yet, and logout left false.
         */
        val Empty = BasicAuthenticationUiState(
            input = BasicAuthenticationInput.Empty,
            authResult = null,
        )
    }
}
