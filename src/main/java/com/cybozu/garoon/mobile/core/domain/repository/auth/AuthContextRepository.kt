/*
 * Declares suspending lookups for the request token and the logged-in user.
 */
package com.cybozu.garoon.mobile.core.domain.repository.auth

import com.cybozu.garoon.mobile.core.model.LoginUser

interface AuthContextRepository {
    suspend fun getRequestToken(): String

    suspend fun getLoginUser(): LoginUser
}
