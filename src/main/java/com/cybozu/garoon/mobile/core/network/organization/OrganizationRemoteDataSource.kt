/*
 * Runs each organization-tree request on the injected IO dispatcher through withContext, then
 * hands the call to OrganizationService. It also turns typed arguments into the toggle endpoint's
 * request body.
 */
package com.cybozu.garoon.mobile.core.network.organization

import com.cybozu.garoon.mobile.core.domain.Dispatcher
import com.cybozu.garoon.mobile.core.domain.GaroonDispatchers
import com.cybozu.garoon.mobile.core.model.OrganizationId
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * The service comes through a Provider, so get() is called inside every request and not at
 * construction.
 */
class OrganizationRemoteDataSource @Inject constructor(
    private val organizationService: Provider<OrganizationService>,
    @Dispatcher(GaroonDispatchers.IO)
    private val coroutineDispatcher: CoroutineDispatcher,
) {
    suspend fun getOrganizationsTree(): OrganizationsTreeResponse = withContext(coroutineDispatcher) {
        organizationService.get().getOrganizationsTree()
    }

    suspend fun toggleNode(
        requestToken: String,
        nodeId: OrganizationId,
    ): OrganizationsToggleNodeResponse = withContext(coroutineDispatcher) {
        // The OrganizationId is unwrapped to its string value to build the body.
        organizationService
            .get()
            .toggleNode(
                OrganizationToggleNodeBody(
                    __REQUEST_TOKEN__ = requestToken,
                    nodeId = nodeId.value,
                )
            )
    }
}
