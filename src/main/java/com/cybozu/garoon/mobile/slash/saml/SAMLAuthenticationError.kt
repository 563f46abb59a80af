/*
 * Failures of SAML authentication, as IOException subtypes with one singleton object per cause.
 */
package com.cybozu.garoon.mobile.slash.saml

import java.io.IOException

sealed class SAMLAuthenticationError : IOException() {

    object OneTimeTokenExpiredOrUsed : SAMLAuthenticationError()
    object SuspendedOrDeletedAccount : SAMLAuthenticationError()
    object PKCEVerificationFailed : SAMLAuthenticationError()
}
