/*
 * Declares the Retrofit GET endpoints under the internal base API that back UserRemoteDataSource.
 * They cover keyword search, profile lookup and user lists by organization, my group, role,
 * frequently used and unassigned. Every method is a suspend function and sends the
 * X-Requested-With: XMLHttpRequest header. Each one returns the decoded response body. The list
 * endpoints share offset and limit query parameters for paging. Their accessEvaluateInfo is a
 * nullable String, and Retrofit leaves a null query parameter out of the URL.
 */
package com.cybozu.garoon.mobile.core.network.user

import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.Query

interface UserService {
    /**
     * ユーザーを検索する
     */
    @Headers("X-Requested-With: XMLHttpRequest")
    @GET("/g/api/internal/base/users/search")
    suspend fun search(
        @Query("keyword") keyword: String,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("accessEvaluateInfo") accessEvaluateInfo: String?,
    ): SearchUsersResponse

    /**
     * ユーザーのプロフィールを取得する
     */
    @Headers("X-Requested-With: XMLHttpRequest")
    @GET("/g/api/internal/base/users/profile")
    suspend fun getProfile(@Query("userId") userId: String): UserProfileResponse

    /**
     * 指定したIDに一致する組織に所属するユーザーを取得
     */
    @Headers("X-Requested-With: XMLHttpRequest")
    @GET("/g/api/internal/base/groups/{groupId}/users")
    suspend fun getUsersOfGroup(
        @Path("groupId") groupId: String,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("accessEvaluateInfo") accessEvaluateInfo: String?,
    ): GetGroupUsersResponse

    /**
     * 指定したIDに一致するマイグループに所属するユーザーを取得
     */
    @Headers("X-Requested-With: XMLHttpRequest")
    @GET("/g/api/internal/base/my-groups/{myGroupId}/users")
    suspend fun getUsersOfMyGroup(
        @Path("myGroupId") groupId: Int,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("accessEvaluateInfo") accessEvaluateInfo: String?,
    ): GetMyGroupUsersResponse

    /**
     * 指定したIDに一致する役職に所属するユーザーを取得
     */
    @Headers("X-Requested-With: XMLHttpRequest")
    @GET("/g/api/internal/base/roles/{roleId}/users")
    suspend fun getUsersOfRole(
        @Path("roleId") roleId: String,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("accessEvaluateInfo") accessEvaluateInfo: String?,
    ): GetRoleUsersResponse

    /**
     * 頻繁に使うユーザーを取得
     */
    @Headers("X-Requested-With: XMLHttpRequest")
    @GET("/g/api/internal/base/users/frequently-used")
    suspend fun getUsersOfFrequentlyUsed(
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("accessEvaluateInfo") accessEvaluateInfo: String?,
    ): GetFrequentlyUsedUsersResponse

    /**
     * 未所属ユーザーを取得
     */
    @Headers("X-Requested-With: XMLHttpRequest")
    @GET("/g/api/internal/base/users/unassigned")
    suspend fun getUsersOfUnassigned(
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("accessEvaluateInfo") accessEvaluateInfo: String?,
    ): GetUnassignedUsersResponse
}
