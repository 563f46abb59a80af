/*
 * Fetches one page of Roles by offset and limit.
 */
package com.cybozu.garoon.mobile.core.domain.repository

import com.cybozu.garoon.mobile.core.model.Roles

interface RoleRepository {
    suspend fun getRoles(
        offset: Int,
        limit: Int,
    ): Roles
}
