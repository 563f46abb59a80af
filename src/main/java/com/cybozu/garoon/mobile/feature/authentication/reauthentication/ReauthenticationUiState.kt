/*
 * Sealed interface covering the four reauthentication screen states, so a `when` over them can be
 * exhaustive.
 */
package com.cybozu.garoon.mobile.feature.authentication.reauthentication

import com.cybozu.garoon.mobile.feature.authentication.AuthError
import com.cybozu.garoon.mobile.slash.datasource.database.AuthStep

/**
 * UI state which represents reauthentication screen component's states.
 */
sealed interface ReauthenticationUiState {
    object Idling : ReauthenticationUiState

    /**
     * Carries the AuthStep to continue with.
     */
    data class Next(val authStep: AuthStep) : ReauthenticationUiState

    /**
     * Accepts any AuthError, which is broader than ReauthenticationAuthUiError.
     */
    data class Failure(val error: AuthError) : ReauthenticationUiState

    object Abort : ReauthenticationUiState
}
