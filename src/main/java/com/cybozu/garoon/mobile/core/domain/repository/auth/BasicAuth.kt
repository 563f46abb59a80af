package com.cybozu.garoon.mobile.core.domain.repository.auth

/**
 * Basic authentication credentials for the server.
 */
data class BasicAuth(
    val username: String,
    val password: String,
)
