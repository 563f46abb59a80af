/*
 * Fetches schedule settings and the logged-in user's profile at the same time, then combines them
 * into one ScheduleRegistryInfo.
 */
package com.cybozu.garoon.mobile.core.domain.usecase

import com.cybozu.garoon.mobile.core.domain.repository.ScheduleSettingsRepository
import com.cybozu.garoon.mobile.core.domain.repository.UserRepository
import com.cybozu.garoon.mobile.core.domain.repository.auth.AuthContextRepository
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleRegistryInfo
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

class FetchScheduleRegistryInfoUseCase @Inject constructor(
    private val authContextRepository: AuthContextRepository,
    private val userRepository: UserRepository,
    private val scheduleSettingsRepository: ScheduleSettingsRepository,
) {
    /**
     * Inside coroutineScope, a failure in either request cancels the other one, and the exception
     * is rethrown from invoke.
     */
    suspend operator fun invoke(): ScheduleRegistryInfo = coroutineScope {
        val defaultUserAsync = async {
            // The login-user lookup runs inside this async block, so the profile request waits for
            // it but the settings fetch does not.
            userRepository.getProfile(authContextRepository.getLoginUser().userId)
        }
        val settingsAsync = async {
            scheduleSettingsRepository.fetch()
        }

        // Both requests have already started, so the order of these awaits does not change how
        // they overlap.
        val settings = settingsAsync.await()
        val defaultUser = defaultUserAsync.await()

        ScheduleRegistryInfo(
            settings,
            defaultUser,
        )
    }
}
