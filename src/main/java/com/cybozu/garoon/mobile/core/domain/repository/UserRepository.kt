/*
 * Declares user lookups that return Users: by role, organization or my group, unassigned users,
 * frequently used users, and keyword search. Each of these takes an offset, a limit and
 * AccessEvaluateInfo. getProfile instead fetches one UserDetail by id.
 */
package com.cybozu.garoon.mobile.core.domain.repository

import com.cybozu.garoon.mobile.core.model.AccessEvaluateInfo
import com.cybozu.garoon.mobile.core.model.MyGroupId
import com.cybozu.garoon.mobile.core.model.OrganizationId
import com.cybozu.garoon.mobile.core.model.RoleId
import com.cybozu.garoon.mobile.core.model.UserDetail
import com.cybozu.garoon.mobile.core.model.UserId
import com.cybozu.garoon.mobile.core.model.Users

interface UserRepository {
    /**
     * The three getUsers overloads differ only in the type of their id, so the static type of the
     * id argument picks which group is read.
     */
    suspend fun getUsers(
        roleId: RoleId,
        offset: Int,
        limit: Int,
        accessEvaluateInfo: AccessEvaluateInfo,
    ): Users

    suspend fun getUsers(
        organizationId: OrganizationId,
        offset: Int,
        limit: Int,
        accessEvaluateInfo: AccessEvaluateInfo,
    ): Users

    suspend fun getUsers(
        myGroupId: MyGroupId,
        offset: Int,
        limit: Int,
        accessEvaluateInfo: AccessEvaluateInfo,
    ): Users

    suspend fun getUnassignedUsers(
        offset: Int,
        limit: Int,
        accessEvaluateInfo: AccessEvaluateInfo,
    ): Users

    suspend fun getFrequentlyUsedUsers(
        offset: Int,
        limit: Int,
        accessEvaluateInfo: AccessEvaluateInfo,
    ): Users

    suspend fun getProfile(userId: UserId): UserDetail

    /**
     * Unlike SearchRepository.searchMembers, this keyword search takes an offset and returns
     * Users, not a List.
     */
    suspend fun search(
        keyword: String,
        offset: Int,
        limit: Int,
        accessEvaluateInfo: AccessEvaluateInfo,
    ): Users
}
