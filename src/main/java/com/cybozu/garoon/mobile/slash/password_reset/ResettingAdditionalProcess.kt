/*
 * Follow-up processes a password reset can require; its only member is two-factor authentication.
 */
package com.cybozu.garoon.mobile.slash.password_reset

import com.cybozu.garoon.mobile.slash.AuthenticationAdditionalProcess

sealed class ResettingAdditionalProcess : AuthenticationAdditionalProcess {
    object TwoFactorAuthentication : ResettingAdditionalProcess()

}
