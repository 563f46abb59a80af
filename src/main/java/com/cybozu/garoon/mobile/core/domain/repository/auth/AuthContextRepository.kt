package com.cybozu.garoon.mobile.core.domain.repository.auth

import com.cybozu.garoon.mobile.core.model.LoginUser

interface AuthContextRepository {
    /**
     * Both may return null, so callers must handle a missing token or user.
     */
    suspend fun getRequestToken(): String?

    suspend fun getLoginUser(): LoginUser?
}
