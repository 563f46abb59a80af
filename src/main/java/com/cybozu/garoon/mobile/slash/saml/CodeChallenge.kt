/*
 * Builds a code challenge when the object is created. It joins the verifier value and a secret
 * code with a colon, hashes the result with SHA-256, then Base64URL-encodes it without padding.
 */
package com.cybozu.garoon.mobile.slash.saml

import android.util.Base64

import java.security.MessageDigest

class CodeChallenge(
    codeVerifier: CodeVerifier,
    secretCode: String,
) {
    val value = base64UrlEncodedString(digestSHA256(codeVerifier.value + ":" + secretCode))

    private fun digestSHA256(input: String) =
        MessageDigest.getInstance("SHA-256").digest(input.toByteArray())

    private fun base64UrlEncodedString(bytes: ByteArray): String {
        val base64 = Base64.encodeToString(
            bytes,
            Base64.URL_SAFE or Base64.NO_WRAP
        )
        // SHA-256 gives 32 bytes, which encode to 44 characters ending in one "=". Dropping it
        // leaves 43.
        return base64.removeSuffix("=")
    }
}
