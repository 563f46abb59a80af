/*
 * Failure reasons from the IdP login activity; because they are Throwables, they can also be
 * thrown.
 */
package com.cybozu.garoon.mobile.slash.saml

sealed class SAMLIdpLoginError : Throwable() {
    internal object InvalidCallbackURL : SAMLIdpLoginError()
    internal object Unsupported : SAMLIdpLoginError()
    object UserCancelled : SAMLIdpLoginError()
}
