package com.cybozu.garoon.mobile.core.model

/**
 * A role that users can be selected by; name is its display label.
 */
data class Role(
    val id: RoleId,
    val name: String,
)
