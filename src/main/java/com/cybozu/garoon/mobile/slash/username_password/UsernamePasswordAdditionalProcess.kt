/*
 * The two follow-up steps a username-password login can ask for; being sealed keeps callers' when
 * exhaustive.
 */
package com.cybozu.garoon.mobile.slash.username_password

import com.cybozu.garoon.mobile.slash.AuthenticationAdditionalProcess

sealed class UsernamePasswordAdditionalProcess: AuthenticationAdditionalProcess {
    object PasswordReset: UsernamePasswordAdditionalProcess()
    object TwoFactorAuthentication: UsernamePasswordAdditionalProcess()
}
