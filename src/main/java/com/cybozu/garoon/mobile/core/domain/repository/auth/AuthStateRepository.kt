/*
 * Exposes AuthState as a StateFlow, a nullable category and environment, and calls to refresh it
 * or require an update.
 */
package com.cybozu.garoon.mobile.core.domain.repository.auth

import java.net.URL
import kotlinx.coroutines.flow.StateFlow

interface AuthStateRepository {
    val authState: StateFlow<AuthState>
    val category: AuthCategory?
    val environment: URL?

    fun refreshAuthState()
    fun setRequireUpdate()
}
