/*
 * Fetches users from UserRemoteDataSource and converts each response into domain models with
 * toUsers or toUserDetail. Every method forwards its arguments by name without checks, so any
 * validation of offset, limit and keyword is left to the data source. The mapping also takes
 * authStateRepository.environment. Kotlin reads it after the suspending remote call returns,
 * because the receiver is evaluated before the argument. Any exception from the remote call or the
 * mapping reaches the caller unchanged.
 */
package com.cybozu.garoon.mobile.core.data.repository

import com.cybozu.garoon.mobile.core.domain.repository.UserRepository
import com.cybozu.garoon.mobile.core.domain.repository.auth.AuthStateRepository
import com.cybozu.garoon.mobile.core.model.AccessEvaluateInfo
import com.cybozu.garoon.mobile.core.model.MyGroupId
import com.cybozu.garoon.mobile.core.model.OrganizationId
import com.cybozu.garoon.mobile.core.model.RoleId
import com.cybozu.garoon.mobile.core.model.UserDetail
import com.cybozu.garoon.mobile.core.model.UserId
import com.cybozu.garoon.mobile.core.model.Users
import com.cybozu.garoon.mobile.core.network.user.UserRemoteDataSource
import com.cybozu.garoon.mobile.core.network.user.toUserDetail
import com.cybozu.garoon.mobile.core.network.user.toUsers
import javax.inject.Inject

class UserRepositoryImpl @Inject constructor(
    private val userRemoteDataSource: UserRemoteDataSource,
    private val authStateRepository: AuthStateRepository
) : UserRepository {
    /**
     * Keyword search, with accessEvaluateInfo passed along unchanged together with the paging
     * values.
     */
    override suspend fun search(
        keyword: String,
        offset: Int,
        limit: Int,
        accessEvaluateInfo: AccessEvaluateInfo
    ): Users = userRemoteDataSource.search(
        keyword = keyword,
        offset = offset,
        limit = limit,
        accessEvaluateInfo = accessEvaluateInfo
    ).toUsers(authStateRepository.environment)

    /**
     * The raw id value goes to the remote call, while the typed userId is kept for the mapping
     * into UserDetail.
     */
    override suspend fun getProfile(userId: UserId): UserDetail = userRemoteDataSource.getProfile(
        userId.value
    ).toUserDetail(userId, authStateRepository.environment)

    /**
     * The three getUsers overloads differ only in the id type.
     */
    override suspend fun getUsers(
        organizationId: OrganizationId,
        offset: Int,
        limit: Int,
        accessEvaluateInfo: AccessEvaluateInfo
    ): Users = userRemoteDataSource.getUsers(
        organizationId = organizationId,
        offset = offset,
        limit = limit,
        accessEvaluateInfo = accessEvaluateInfo
    ).toUsers(authStateRepository.environment)

    /**
     * Same shape as the overloads around it; Kotlin picks one by the static type of the id
     * argument.
     */
    override suspend fun getUsers(
        myGroupId: MyGroupId,
        offset: Int,
        limit: Int,
        accessEvaluateInfo: AccessEvaluateInfo
    ): Users = userRemoteDataSource.getUsers(
        myGroupId = myGroupId,
        offset = offset,
        limit = limit,
        accessEvaluateInfo = accessEvaluateInfo
    ).toUsers(authStateRepository.environment)

    override suspend fun getUsers(
        roleId: RoleId,
        offset: Int,
        limit: Int,
        accessEvaluateInfo: AccessEvaluateInfo
    ): Users = userRemoteDataSource.getUsers(
        roleId = roleId,
        offset = offset,
        limit = limit,
        accessEvaluateInfo = accessEvaluateInfo
    ).toUsers(authStateRepository.environment)

    /**
     * Takes no keyword or id, so which users come back is decided by the data source alone.
     */
    override suspend fun getFrequentlyUsedUsers(offset: Int, limit: Int, accessEvaluateInfo: AccessEvaluateInfo): Users {
        return userRemoteDataSource.getFrequentlyUsedUsers(
            offset = offset,
            limit = limit,
            accessEvaluateInfo = accessEvaluateInfo
        ).toUsers(authStateRepository.environment)
    }

    /**
     * Also takes only paging and access info, and the result maps through toUsers like every other
     * list method here.
     */
    override suspend fun getUnassignedUsers(offset: Int, limit: Int, accessEvaluateInfo: AccessEvaluateInfo): Users {
        return userRemoteDataSource.getUnassignedUsers(
            offset = offset,
            limit = limit,
            accessEvaluateInfo = accessEvaluateInfo
        ).toUsers(authStateRepository.environment)
    }
}
