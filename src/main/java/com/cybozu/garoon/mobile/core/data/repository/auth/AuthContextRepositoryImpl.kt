/*
 * Reads the signed-in user and the request token from the server's auth context, converting the
 * remote response into the domain model.
 */
package com.cybozu.garoon.mobile.core.data.repository.auth

import com.cybozu.garoon.mobile.core.domain.repository.auth.AuthContextRepository
import com.cybozu.garoon.mobile.core.model.LoginUser
import com.cybozu.garoon.mobile.core.model.auth.AuthContext
import com.cybozu.garoon.mobile.core.network.auth.AuthContextRemoteDataSource
import com.cybozu.garoon.mobile.core.network.auth.toAuthContext
import javax.inject.Inject

internal class AuthContextRepositoryImpl @Inject constructor(
    private val authContextRemoteDataSource: AuthContextRemoteDataSource,
) : AuthContextRepository {

    /**
     * The result is not kept, so getLoginUser and getRequestToken each make their own remote
     * fetch, and calling both costs two requests.
     */
    private suspend fun getAuthContext(): AuthContext =
        authContextRemoteDataSource.fetchAuthContext().toAuthContext()

    override suspend fun getLoginUser(): LoginUser = getAuthContext().loginUser

    override suspend fun getRequestToken(): String = getAuthContext().requestToken
}
