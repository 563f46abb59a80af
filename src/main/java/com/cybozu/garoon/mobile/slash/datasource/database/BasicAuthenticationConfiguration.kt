/*
 * Serializable username and password pair for the basic authentication step.
 */
package com.cybozu.garoon.mobile.slash.datasource.database

import kotlinx.serialization.Serializable

@Serializable
data class BasicAuthenticationConfiguration(
    val username: String,
    val password: String,
)
