/*
 * Wraps any thrown cause as an AuthError whose message names the exception's class.
 */
package com.cybozu.garoon.mobile.feature.authentication

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.cybozu.garoon.mobile.strings.R

data class AuthGeneralError(
    val cause: Throwable,
) : AuthError {
    /**
     * simpleName is null for anonymous classes, hence the fixed fallback name.
     */
    @Composable
    override fun errorMessage(): String =
        stringResource(R.string.common_general_error_message, cause::class.simpleName ?: "UnknownException")
}
