package com.cybozu.garoon.mobile.slash.saml

import java.security.SecureRandom

/*
Constraints on PKCE verifiers
 - minimum length: 43
 - maximum length: 128
 - can only contain A-Z, a-z, 0-9, -, ., _, ~
 */
class CodeVerifier {
    /**
     * The length is drawn from 64 to 128 inclusive, because the upper bound is exclusive. This
     * stays within the 43–128 limit.
     */
    val value = (1..generateInt(from = 64, until = 129))
        .map {
            "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789-._~".let { chars ->
                chars[generateInt(from = 0, until = chars.length)]
            }
        }
        .joinToString("")

    private fun generateInt(from: Int, until: Int): Int {
        // The result lies in [from, until); until must be greater than from.
        return SecureRandom.getInstanceStrong().nextInt(until - from) + from
    }
}
