/*
 * Models authentication state as a sealed hierarchy, so a when over it can be exhaustive.
 */
package com.cybozu.garoon.mobile.core.domain.repository.auth

import java.net.URL

sealed interface AuthState {
    sealed interface HasCredential : AuthState {
        val environment: URL

        data class Authenticated(override val environment: URL) : HasCredential
        /**
         * Not a data class like Authenticated, so two instances compare by identity.
         */
        class RequireUpdate(override val environment: URL) : HasCredential
    }

    object Unauthenticated : AuthState
    object Loading : AuthState
}
