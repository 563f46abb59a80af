/*
 * Pairs the connection form input with the latest authentication result, which is null until an
 * attempt has been made.
 */
package com.cybozu.garoon.mobile.feature.authentication.connection_setting

import com.cybozu.garoon.mobile.feature.authentication.AuthResult

data class ConnectionSettingUiState(
    val input: ConnectionSettingInput,
    val authResult: AuthResult?,
) {
    companion object {
        val Empty = ConnectionSettingUiState(
            input = ConnectionSettingInput.Empty,
            authResult = null,
        )
    }
}

/**
 * Returns false for null and for any result that is not an Error caused by DomainNotFound.
 */
internal fun AuthResult?.isDomainNotFoundError(): Boolean {
    return this is AuthResult.Error && this.cause is ConnectionSettingUiError.DomainNotFound
}
