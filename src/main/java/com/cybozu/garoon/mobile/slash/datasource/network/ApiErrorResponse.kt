/*
 * Models the server's error payload and turns it into a SlashApiError for callers.
 * convertToApiError maps the code string to a SlashErrorType. For the validation code CB_VA01 it
 * hands off to convertToValidationErrorType, which reads the first message of whichever errors
 * field is set. Unknown codes, and validation payloads with no recognised field, throw
 * IllegalArgumentException instead of producing a fallback type.
 */
package com.cybozu.garoon.mobile.slash.datasource.network

data class ApiErrorResponse(
    val message: String,
    val id: String,
    val code: String,
    val errors: Errors?,
) {
    data class Errors(
        val loginFailed: LoginFailure?,
        val retypePassword: RetypePassword?,
        val tfaPassword: TfaPassword?,
        val newPassword: NewPassword?,
    ) {
        data class LoginFailure(
            val messages: List<String>,
        )

        data class TfaPassword(
            val messages: List<String>,
        )

        data class NewPassword(
            val messages: List<String>,
        )

        data class RetypePassword(
            val messages: List<String>,
        )
    }
}

fun ApiErrorResponse.convertToApiError(): SlashApiError {
    // Codes are matched as exact strings, and any code not listed throws, so a new server code
    // must get its own branch before it can reach callers.
    val errorType = when (code) {
        "SLASH_SA14" -> SlashErrorType.PKCEVerificationFailed
        "SLASH_SA13" -> SlashErrorType.SamlOneTimeTokenExpiredOrUsed
        "SLASH_US04" -> SlashErrorType.DuplicateDeviceKey
        "CB_IL12" -> SlashErrorType.PasswordContainsIllegalCharacters
        "CB_PA01" -> SlashErrorType.CannotSetPreviousPassword
        "CB_PE01" -> SlashErrorType.ExpiredPassword
        "CB_PL01" -> SlashErrorType.LegacyPassword
        "CB_SA01" -> SlashErrorType.SamlOnlyAllowed
        "CB_TW01" -> SlashErrorType.TwoFactorAuthenticationRequired
        "CB_US01" -> SlashErrorType.SuspendedOrDeletedAccount
        "CB_US02" -> SlashErrorType.LockedAccount
        "CB_VA01" -> {
            // Only this code reads the errors field; every other branch ignores it.
            val validationErrorType = convertToValidationErrorType()
            SlashErrorType.InvalidParameters(validationErrorType)
        }
        "CB_TO01" -> SlashErrorType.TwoFactorAuthenticationFailed
        "SLASH_TO09" -> SlashErrorType.TwoFactorAuthenticationSettingRequired
        "CB_AU01" -> SlashErrorType.NotAuthenticated
        "CB_VI01" -> SlashErrorType.AlphanumericPasswordRequired
        "CB_VI02" -> SlashErrorType.AlphanumericAndSymbolicPasswordRequired
        "CB_VI03" -> SlashErrorType.PasswordEqualToUsernameNotAllowed
        "CB_VI04" -> SlashErrorType.PasswordLengthTooShort
        "CB_VI05" -> SlashErrorType.CannotSetPastPasswords
        "SLASH_PA02" -> SlashErrorType.TemporaryPassword
        "SLASH_IL06" -> SlashErrorType.UnmatchClientCertificateOwner
        else -> throw IllegalArgumentException("Unsupported Error Type")
    }
    // message and id are passed through unchanged; only code is interpreted.
    return SlashApiError(
        message = message,
        id = id,
        type = errorType,
    )
}

private fun ApiErrorResponse.convertToValidationErrorType(): ValidationErrorType =
    when {
        // Fields are checked in this order, so the first one set wins: if loginFailed and
        // newPassword are both present, the result is LoginFailure. errors must be non-null here,
        // or the !! throws NullPointerException.
        errors!!.loginFailed != null -> {
            // Each branch keeps only messages[0], so later messages are dropped and an empty list
            // throws IndexOutOfBoundsException.
            ValidationErrorType.LoginFailure(
                message = errors.loginFailed.messages[0],
            )
        }
        errors.retypePassword != null -> {
            ValidationErrorType.RetypePassword(
                message = errors.retypePassword.messages[0],
            )
        }
        errors.newPassword != null -> {
            ValidationErrorType.NewPassword(
                message = errors.newPassword.messages[0],
            )
        }
        errors.tfaPassword != null -> {
            ValidationErrorType.TfaPassword(
                message = errors.tfaPassword.messages[0],
            )
        }
        else -> {
            // Reached when errors is present but all four fields are null.
            throw IllegalArgumentException("Unsupported Validation Error Type")
        }
    }
