/*
 * Maps each password-reset failure to the error code that the network layer's SlashErrorType
 * defines for it, so that a failure can be matched by code. Most cases are singletons. The two
 * cases that depend on which field failed validation carry a ValidationErrorType and take their
 * code from SlashErrorType.InvalidParameters built from it.
 */
package com.cybozu.garoon.mobile.slash.password_reset

import com.cybozu.garoon.mobile.slash.datasource.network.SlashErrorType
import com.cybozu.garoon.mobile.slash.datasource.network.ValidationErrorType

sealed class ResettingErrorType(val code: String) {

    object AlphanumericPasswordRequired : ResettingErrorType(
        SlashErrorType.AlphanumericPasswordRequired.code,
    )

    object AlphanumericAndSymbolicPasswordRequired : ResettingErrorType(
        SlashErrorType.AlphanumericAndSymbolicPasswordRequired.code,
    )

    object CannotSetPreviousPassword : ResettingErrorType(
        SlashErrorType.CannotSetPreviousPassword.code,
    )

    object PasswordEqualToUsernameNotAllowed : ResettingErrorType(
        SlashErrorType.PasswordEqualToUsernameNotAllowed.code,
    )

    data class NotMatchPassword(val type: ValidationErrorType.RetypePassword) : ResettingErrorType(
        SlashErrorType.InvalidParameters(type).code,
    )

    /**
     * Like NotMatchPassword, the code depends on the validation type passed in, so instances with
     * different types may carry different codes, and equality compares the type.
     */
    data class PasswordLengthTooLong(
        val type: ValidationErrorType.NewPassword,
    ) : ResettingErrorType(
        SlashErrorType.InvalidParameters(type).code,
    )

    object PasswordLengthTooShort : ResettingErrorType(
        SlashErrorType.PasswordLengthTooShort.code,
    )

    object PasswordContainsIllegalCharacters : ResettingErrorType(
        SlashErrorType.PasswordContainsIllegalCharacters.code,
    )

    object CannotSetPastPasswords : ResettingErrorType(
        SlashErrorType.CannotSetPastPasswords.code,
    )
}
