@file:JvmName("OrganizationsToggleNodeResponseKt")

package com.cybozu.garoon.mobile.core.network.organization

import com.cybozu.garoon.mobile.core.model.OrganizationId
import com.cybozu.garoon.mobile.core.model.OrganizationTree

/**
 * Keeps the server's order and any duplicates; an empty nodes list maps to an empty list.
 */
fun OrganizationsToggleNodeResponse.toOrganizationTrees(): List<OrganizationTree> = nodes.map {
    OrganizationTree(
        id = OrganizationId(it.id),
        name = it.name,
        hasChildren = it.hasChildren,
    )
}
