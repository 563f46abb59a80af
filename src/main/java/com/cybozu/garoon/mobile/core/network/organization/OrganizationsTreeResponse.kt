/*
 * Holds the full tree reply, with the same node shape and the same mapping to OrganizationTree as
 * the toggle-node reply.
 */
package com.cybozu.garoon.mobile.core.network.organization

import com.cybozu.garoon.mobile.core.model.OrganizationId
import com.cybozu.garoon.mobile.core.model.OrganizationTree

data class OrganizationsTreeResponse(
    val nodes: List<Node>,
) {
    data class Node(
        val id: String,
        val name: String,
        val hasChildren: Boolean,
    )
}

/**
 * Node order is kept, and an empty nodes list yields an empty list.
 */
fun OrganizationsTreeResponse.toOrganizationTrees(): List<OrganizationTree> = nodes.map {
    OrganizationTree(
        id = OrganizationId(it.id),
        name = it.name,
        hasChildren = it.hasChildren,
    )
}
