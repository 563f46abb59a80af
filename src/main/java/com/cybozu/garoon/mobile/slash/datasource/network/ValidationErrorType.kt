/*
 * Identifies which input a validation error concerns, each variant carrying its message. It is the
 * payload of SlashErrorType.InvalidParameters.
 */
package com.cybozu.garoon.mobile.slash.datasource.network

sealed interface ValidationErrorType {
    val message: String

    data class LoginFailure(override val message: String) : ValidationErrorType

    data class NewPassword(override val message: String) : ValidationErrorType

    data class RetypePassword(override val message: String) : ValidationErrorType

    data class TfaPassword(override val message: String) : ValidationErrorType
}
