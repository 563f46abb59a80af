/*
 * Carries the username, password and optional domain URL entered for basic authentication.
 */
package com.cybozu.garoon.mobile.feature.authentication.basic

import java.net.URL

data class BasicAuthenticationInput(
    val username: String,
    val password: String,
    val domain: URL?,
) {
    companion object {
        /**
         * Blank starting input, with no domain until one is set.
         */
        val Empty = BasicAuthenticationInput(
            username = "",
            password = "",
            domain = null,
        )
    }
}
