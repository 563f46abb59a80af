/*
 * Holds the toggle-node reply and maps its nodes, one to one and in order, into OrganizationTree
 * models.
 */
package com.cybozu.garoon.mobile.core.network.organization

import com.cybozu.garoon.mobile.core.model.OrganizationId
import com.cybozu.garoon.mobile.core.model.OrganizationTree

data class OrganizationsToggleNodeResponse(
    val nodes: List<Node>,
) {
    data class Node(
        val id: String,
        val name: String,
        val hasChildren: Boolean,
    )
}

/**
 * Each string id is wrapped in OrganizationId, and an empty nodes list gives an empty list.
 */
fun OrganizationsToggleNodeResponse.toOrganizationTrees(): List<OrganizationTree> = nodes.map {
    OrganizationTree(
        id = OrganizationId(it.id),
        name = it.name,
        hasChildren = it.hasChildren,
    )
}
