/*
 * Errors about the account rather than the code: rejected credentials or a locked account.
 */
package com.cybozu.garoon.mobile.slash.tfa

import java.io.IOException

sealed class TwoFactorAuthenticationError : IOException() {
    object InvalidCredentials : TwoFactorAuthenticationError()
    object LockedAccount : TwoFactorAuthenticationError()
}
