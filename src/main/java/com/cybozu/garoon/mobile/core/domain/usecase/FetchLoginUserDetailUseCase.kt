/*
 * Returns the profile of the logged-in user by passing the auth context's login user's userId to
 * the user repository.
 */
package com.cybozu.garoon.mobile.core.domain.usecase

import com.cybozu.garoon.mobile.core.domain.repository.UserRepository
import com.cybozu.garoon.mobile.core.domain.repository.auth.AuthContextRepository
import com.cybozu.garoon.mobile.core.model.UserDetail
import javax.inject.Inject

class FetchLoginUserDetailUseCase @Inject constructor(
    private val authContextRepository: AuthContextRepository,
    private val userRepository: UserRepository,
) {
    suspend operator fun invoke(): UserDetail {
        val loginUser = authContextRepository.getLoginUser()
        return userRepository.getProfile(loginUser.userId)
    }
}
