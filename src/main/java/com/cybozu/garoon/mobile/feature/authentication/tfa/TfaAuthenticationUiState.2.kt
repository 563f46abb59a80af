package com.cybozu.garoon.mobile.feature.authentication.tfa

import com.cybozu.garoon.mobile.feature.authentication.AuthResult

/**
 * A null result fails the is check, so this returns false.
 */
fun AuthResult?.isOneTimePasswordIncorrect() =
    this is AuthResult.Error && cause is TfaAuthenticationUiError.OneTimePasswordIncorrect
