/*
 * Wraps a user identifier string in a serializable value type.
 */
package com.cybozu.garoon.mobile.core.model

import kotlinx.serialization.Serializable

@Serializable
data class UserId(val value: String)
