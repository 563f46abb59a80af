/*
 * Loads the organization tree from the remote data source and maps the response into a list of
 * domain OrganizationTree values. toggleNode sends a request token and node id to the remote
 * source and maps its response the same way.
 */
package com.cybozu.garoon.mobile.core.data.repository

import com.cybozu.garoon.mobile.core.domain.repository.OrganizationRepository
import com.cybozu.garoon.mobile.core.model.OrganizationId
import com.cybozu.garoon.mobile.core.model.OrganizationTree
import com.cybozu.garoon.mobile.core.network.organization.OrganizationRemoteDataSource
import com.cybozu.garoon.mobile.core.network.organization.toOrganizationTrees

import javax.inject.Inject

class OrganizationRepositoryImpl @Inject constructor(
    private val organizationRemoteDataSource: OrganizationRemoteDataSource,
) : OrganizationRepository {

    override suspend fun getOrganizationsTree(): List<OrganizationTree> {
        val response = organizationRemoteDataSource.getOrganizationsTree()
        return response.toOrganizationTrees()
    }

    /**
     * Both methods share toOrganizationTrees, so any change to that mapping alters the first load
     * and every toggle alike.
     */
    override suspend fun toggleNode(
        requestToken: String,
        nodeId: OrganizationId
    ): List<OrganizationTree> {
        val response = organizationRemoteDataSource.toggleNode(
            requestToken = requestToken,
            nodeId = nodeId
        )
        return response.toOrganizationTrees()
    }
}
