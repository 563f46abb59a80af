/*
 * Bundles login form input, the latest authentication result and a logout-finished flag into one
 * screen state.
 */
package com.cybozu.garoon.mobile.feature.authentication.username_password

import com.cybozu.garoon.mobile.feature.authentication.AuthResult

data class UsernamePasswordLoginUiState(
    val input: UsernamePasswordLoginInput?,
    val authResult: AuthResult?,
    val logout: Boolean = false,
) {
    companion object {
        /**
         * Starting state with nothing set, used before the combined flows produce a value.
         */
        val Empty = UsernamePasswordLoginUiState(
            input = null,
            authResult = null,
            logout = false
        )
    }
}
