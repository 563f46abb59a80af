/*
 * Serializable holder for a single request token string.
 */
package com.cybozu.garoon.mobile.slash.datasource.network.login

import kotlinx.serialization.Serializable

@Serializable
data class RequestToken(
    val token: String
)
