/*
 * Holds the server URL and PFX password entered for sign-in.
 */
package com.cybozu.garoon.mobile.feature.authentication.client_certificate_pfx

import java.net.URL

data class ClientCertificatePfxInput(
    val environment: URL?,
    val pfxPassword: String,
) {
    /**
     * Host only, without scheme, port or path; empty while no URL is set.
     */
    val displayURL = environment?.host ?: ""

    companion object {
        val Empty = ClientCertificatePfxInput(
            environment = null,
            pfxPassword = "",
        )
    }
}
