/*
 * The two request states: Launch carries the recoverable auth error, and Idling carries nothing.
 */
package com.cybozu.garoon.mobile.core.ui.auth

import com.cybozu.garoon.mobile.core.model.auth.AuthRecoverableError

sealed interface ReauthenticationRequest {
    data class Launch(val cause: AuthRecoverableError) : ReauthenticationRequest

    object Idling : ReauthenticationRequest
}
