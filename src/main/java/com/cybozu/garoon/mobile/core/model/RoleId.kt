/*
 * Wraps a role identifier string in its own serializable type.
 */
package com.cybozu.garoon.mobile.core.model

import kotlinx.serialization.Serializable

@Serializable
data class RoleId(val value: String)
