/*
 * Fetches one page of roles remotely and converts the raw response to the domain Roles model.
 */
package com.cybozu.garoon.mobile.core.data.repository

import com.cybozu.garoon.mobile.core.domain.repository.RoleRepository
import com.cybozu.garoon.mobile.core.model.Roles
import com.cybozu.garoon.mobile.core.network.role.RoleRemoteDataSource
import com.cybozu.garoon.mobile.core.network.role.toRoles
import javax.inject.Inject

class RoleRepositoryImpl @Inject constructor(
    private val roleRemoteDataSource: RoleRemoteDataSource,
) : RoleRepository {
    override suspend fun getRoles(offset: Int, limit: Int): Roles {
        // offset and limit pass through unchanged, so any paging bounds are left to the remote
        // source.
        val raw = roleRemoteDataSource.getRoles(offset = offset, limit = limit)
        return raw.toRoles()
    }
}
