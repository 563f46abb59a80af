package com.cybozu.garoon.mobile.feature.authentication.saml

import android.net.Uri

import com.cybozu.garoon.mobile.slash.saml.SAMLRedirectUriPolicy

import javax.inject.Inject

/**
 * Default [SAMLRedirectUriPolicy] for the Garoon mobile app.
 *
 * Accepts redirect URIs that use the app's custom URL scheme and whose host ends with one of the
 * allowed domain suffixes.
 */
class GaroonSAMLRedirectUriPolicy @Inject constructor() : SAMLRedirectUriPolicy {
    /**
     * The scheme is compared without regard to case; a null scheme is rejected. A null host is
     * rejected.
     */
    override fun isAllowed(uri: Uri): Boolean {
        if (!uri.scheme.equals(ALLOWED_SCHEME, ignoreCase = true)) return false
        val host = uri.host?.lowercase() ?: return false
        // Each suffix starts with a dot, so only subdomains match. For example,
        // "a.service.example" passes, while "service.example" and "evilservice.example" fail.
        return ALLOWED_HOST_SUFFIXES.any { host.endsWith(it) }
    }

    private companion object {
        const val ALLOWED_SCHEME = "com.example.mobile.app-0000000"
        val ALLOWED_HOST_SUFFIXES = listOf(
            ".service.example",
            ".service-cn.example",
            ".service-dev.example",
            ".service-dev-cn.example",
        )
    }
}
