/*
 * A single-method predicate that decides whether a redirect URI is accepted; it can be written as
 * a lambda.
 */
package com.cybozu.garoon.mobile.slash.saml

import android.net.Uri

fun interface SAMLRedirectUriPolicy {
    fun isAllowed(uri: Uri): Boolean
}
