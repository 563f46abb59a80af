/*
 * Carries a failed API call's message and error type as an AuthError that Compose can display.
 */
package com.cybozu.garoon.mobile.feature.authentication

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.cybozu.garoon.mobile.slash.datasource.network.SlashErrorType
import com.cybozu.garoon.mobile.strings.R

data class AuthApiError(
    val message: String,
    val type: SlashErrorType,
) : AuthError {
    /**
     * Fills the common API error string with the message first, then the type's code.
     */
    @Composable
    override fun errorMessage(): String = stringResource(R.string.common_api_error_message, message, type.code)
}
