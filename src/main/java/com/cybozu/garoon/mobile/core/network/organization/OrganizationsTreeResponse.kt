package com.cybozu.garoon.mobile.core.network.organization

/**
 * Node ids stay plain strings here; the mapper wraps them in OrganizationId.
 */
data class OrganizationsTreeResponse(
    val nodes: List<Node>,
) {
    data class Node(
        val id: String,
        val name: String,
        val hasChildren: Boolean,
    )
}
