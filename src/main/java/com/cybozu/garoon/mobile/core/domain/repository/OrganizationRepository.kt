/*
 * Loads the organization tree and toggles a node by id; toggling needs a request token and returns
 * the whole tree list.
 */
package com.cybozu.garoon.mobile.core.domain.repository

import com.cybozu.garoon.mobile.core.model.OrganizationId
import com.cybozu.garoon.mobile.core.model.OrganizationTree

interface OrganizationRepository {
    suspend fun getOrganizationsTree(): List<OrganizationTree>

    suspend fun toggleNode(
        requestToken: String,
        nodeId: OrganizationId,
    ): List<OrganizationTree>
}
