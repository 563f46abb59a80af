/*
 * Pairs a list of roles with a hasNext flag; not marked serializable.
 */
package com.cybozu.garoon.mobile.core.model

data class Roles(
    val hasNext: Boolean,
    val roles: List<Role>
)
