package com.cybozu.garoon.mobile.core.network.organization

/**
 * Same node shape as OrganizationsTreeResponse, but a separate type with its own mapper.
 */
data class OrganizationsToggleNodeResponse(
    val nodes: List<Node>,
) {
    data class Node(
        val id: String,
        val name: String,
        val hasChildren: Boolean,
    )
}
