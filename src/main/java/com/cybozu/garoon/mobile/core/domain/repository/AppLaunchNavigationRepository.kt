/*
 * Three launch-time flags, each a StateFlow with an argument-free setter; none of the calls
 * suspends, clear included.
 */
package com.cybozu.garoon.mobile.core.domain.repository

import kotlinx.coroutines.flow.StateFlow

public interface AppLaunchNavigationRepository {
    public val onboardingShown: StateFlow<Boolean>
    public fun setOnboardingShown()

    public val remoteAnnouncementShown: StateFlow<Boolean>
    public fun setRemoteAnnouncementShown()

    public val updateNewsShown: StateFlow<Boolean>
    public fun setUpdateNewsShown()

    public fun clear()
}
