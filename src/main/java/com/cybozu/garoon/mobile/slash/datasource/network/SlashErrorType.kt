/*
 * Slash server error codes as a closed set of Kotlin types, each carrying its code string. The
 * fixed errors are singleton objects. InvalidParameters is the only variant holding data: a
 * ValidationErrorType naming the failed field. As a data class, two InvalidParameters values are
 * equal only when their validation details match, although they share one code.
 */
package com.cybozu.garoon.mobile.slash.datasource.network

/**
 * Being sealed, a `when` over this type can be exhaustive, so adding a subtype forces every such
 * `when` to handle it.
 */
sealed class SlashErrorType(val code: String) {
    object CannotSetPastPasswords: SlashErrorType("CB_VI05")
    object CannotSetPreviousPassword: SlashErrorType("CB_PA01")
    object AlphanumericAndSymbolicPasswordRequired: SlashErrorType("CB_VI02")
    object AlphanumericPasswordRequired: SlashErrorType("CB_VI01")
    object ExpiredPassword: SlashErrorType("CB_PE01")
    object LegacyPassword: SlashErrorType("CB_PL01")
    object LockedAccount: SlashErrorType("CB_US02")
    object NotAuthenticated : SlashErrorType("CB_AU01")
    object PasswordContainsIllegalCharacters: SlashErrorType("CB_IL12")
    object PasswordEqualToUsernameNotAllowed: SlashErrorType("CB_VI03")
    object PasswordLengthTooShort: SlashErrorType("CB_VI04")
    object SamlOnlyAllowed : SlashErrorType("CB_SA01")
    object SuspendedOrDeletedAccount: SlashErrorType("CB_US01")
    object TemporaryPassword: SlashErrorType("SLASH_PA02")
    object TwoFactorAuthenticationFailed: SlashErrorType("CB_TO01")
    object TwoFactorAuthenticationRequired: SlashErrorType("CB_TW01")
    object TwoFactorAuthenticationSettingRequired: SlashErrorType("SLASH_TO09")
    object DuplicateDeviceKey: SlashErrorType("SLASH_US04")
    object PKCEVerificationFailed: SlashErrorType("SLASH_SA14")
    object SamlOneTimeTokenExpiredOrUsed: SlashErrorType("SLASH_SA13")
    object UnmatchClientCertificateOwner: SlashErrorType("SLASH_IL06")

    /**
     * Unlike the objects above, this code alone does not identify the error, so callers must also
     * inspect type.
     */
    data class InvalidParameters(val type: ValidationErrorType) : SlashErrorType("CB_VA01")
}
