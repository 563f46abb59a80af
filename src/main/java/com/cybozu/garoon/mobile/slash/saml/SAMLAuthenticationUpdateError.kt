/*
 * Thrown when a SAML update would switch the stored user.
 */
package com.cybozu.garoon.mobile.slash.saml

sealed class SAMLAuthenticationUpdateError : IllegalStateException() {

    object DifferentUser : SAMLAuthenticationUpdateError()
}
