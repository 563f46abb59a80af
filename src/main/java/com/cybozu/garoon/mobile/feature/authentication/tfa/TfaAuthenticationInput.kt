/*
 * Carries the domain and token the form edits; Empty has no domain and a blank token.
 */
package com.cybozu.garoon.mobile.feature.authentication.tfa

import java.net.URL

data class TfaAuthenticationInput(
    val domain: URL?,
    val token: String,
) {
    companion object {
        val Empty = TfaAuthenticationInput(domain = null, token = "")
    }
}
