/*
 * Runs each user lookup against UserService on the injected IO dispatcher, so callers can call
 * these suspend functions from any coroutine without blocking their own thread. Every function
 * follows the same path. It gets the service from the Provider at call time and turns typed ids
 * into the raw values the service expects. It then serializes AccessEvaluateInfo to a JSON string
 * and returns the service's response type unchanged. Nothing is cached or shared between calls, so
 * the calls can be made in any order.
 */
package com.cybozu.garoon.mobile.core.network.user

import com.cybozu.garoon.mobile.core.domain.Dispatcher
import com.cybozu.garoon.mobile.core.domain.GaroonDispatchers
import com.cybozu.garoon.mobile.core.model.AccessEvaluateInfo
import com.cybozu.garoon.mobile.core.model.MyGroupId
import com.cybozu.garoon.mobile.core.model.OrganizationId
import com.cybozu.garoon.mobile.core.model.RoleId
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * The service is injected as a Provider and resolved inside each call rather than held directly,
 * so constructing this class does not require a UserService yet.
 */
class UserRemoteDataSource @Inject constructor(
    private val userService: Provider<UserService>,
    @Dispatcher(GaroonDispatchers.IO) private val coroutineDispatcher: CoroutineDispatcher,
) {
    suspend fun search(
        keyword: String,
        offset: Int,
        limit: Int,
        accessEvaluateInfo: AccessEvaluateInfo,
    ): SearchUsersResponse = withContext(coroutineDispatcher) {
        // Only the access info is converted here; keyword, offset and limit reach the query string
        // exactly as given.
        userService.get().search(keyword, offset, limit, accessEvaluateInfo.toJsonString())
    }

    suspend fun getProfile(userId: String): UserProfileResponse = withContext(coroutineDispatcher) {
        userService.get().getProfile(userId)
    }

    suspend fun getUsers(
        organizationId: OrganizationId,
        offset: Int,
        limit: Int,
        accessEvaluateInfo: AccessEvaluateInfo,
    ): GetGroupUsersResponse = withContext(coroutineDispatcher) {
        // The organization id's value fills the groupId path segment of the groups endpoint.
        userService.get()
            .getUsersOfGroup(organizationId.value, offset, limit, accessEvaluateInfo.toJsonString())
    }

    suspend fun getUsers(
        myGroupId: MyGroupId,
        offset: Int,
        limit: Int,
        accessEvaluateInfo: AccessEvaluateInfo,
    ): GetMyGroupUsersResponse = withContext(coroutineDispatcher) {
        // The my-group path parameter is declared as Int in UserService, unlike the organization
        // and role ids, so the id's value is converted with toInt before the request is built.
        userService.get().getUsersOfMyGroup(
            myGroupId.value.toInt(),
            offset,
            limit,
            accessEvaluateInfo.toJsonString(),
        )
    }

    suspend fun getUsers(
        roleId: RoleId,
        offset: Int,
        limit: Int,
        accessEvaluateInfo: AccessEvaluateInfo,
    ): GetRoleUsersResponse = withContext(coroutineDispatcher) {
        userService.get()
            .getUsersOfRole(roleId.value, offset, limit, accessEvaluateInfo.toJsonString())
    }

    suspend fun getFrequentlyUsedUsers(
        offset: Int,
        limit: Int,
        accessEvaluateInfo: AccessEvaluateInfo,
    ): GetFrequentlyUsedUsersResponse = withContext(coroutineDispatcher) {
        // Frequently used and unassigned users take no id, only the paging window and the access
        // info.
        userService.get()
            .getUsersOfFrequentlyUsed(offset, limit, accessEvaluateInfo.toJsonString())
    }

    suspend fun getUnassignedUsers(
        offset: Int,
        limit: Int,
        accessEvaluateInfo: AccessEvaluateInfo,
    ): GetUnassignedUsersResponse = withContext(coroutineDispatcher) {
        userService.get().getUsersOfUnassigned(offset, limit, accessEvaluateInfo.toJsonString())
    }
}
