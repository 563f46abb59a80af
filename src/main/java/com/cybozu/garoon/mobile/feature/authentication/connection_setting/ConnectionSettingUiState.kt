package com.cybozu.garoon.mobile.feature.authentication.connection_setting

import com.cybozu.garoon.mobile.feature.authentication.AuthResult

data class ConnectionSettingUiState(
    val input: ConnectionSettingInput,
    val authResult: AuthResult?,
) {
    companion object {
        /**
         * Starting state with empty input and no auth result yet.
         */
        val Empty = ConnectionSettingUiState(
            input = ConnectionSettingInput.Empty,
            authResult = null,
        )
    }
}
