/*
 * Tracks in memory whether onboarding, update news and the remote announcement have been shown
 * during this process. Each flag starts false, is set true by its setter and is reset by clear.
 * Nothing is persisted, so every new process starts with all three false.
 */
package com.cybozu.garoon.mobile.core.data.repository

import com.cybozu.garoon.mobile.core.domain.repository.AppLaunchNavigationRepository
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Application 起動制御ナビゲーションの表示状態を永続化せず、プロセス内の状態として管理する.
 *
 * - Onboarding/UpdateNews/RemoteAnnouncement の表示状態を管理する
 */
@Singleton
internal class AppLaunchNavigationRepositoryImpl
/**
 * Scoped as a singleton, so every injector shares these flags. Separate instances would not see
 * each other's changes.
 */
@Inject
constructor() : AppLaunchNavigationRepository {
    private val _onboardingShown = MutableStateFlow(false)
    // Exposed as read-only StateFlow, so only the setters and clear here can change the value.
    override val onboardingShown: StateFlow<Boolean> = _onboardingShown

    private val _updateNewsShown = MutableStateFlow(false)
    override val updateNewsShown: StateFlow<Boolean> = _updateNewsShown

    private val _remoteAnnouncementShown = MutableStateFlow(false)
    override val remoteAnnouncementShown: StateFlow<Boolean> = _remoteAnnouncementShown

    // Setting an already-true StateFlow value does not emit again, so repeated calls are harmless
    // to collectors.
    override fun setOnboardingShown() {
        _onboardingShown.value = true
    }

    override fun setUpdateNewsShown() {
        _updateNewsShown.value = true
    }

    override fun setRemoteAnnouncementShown() {
        _remoteAnnouncementShown.value = true
    }

    // Resets all three flags, so after this call every screen counts as not shown again for the
    // rest of the process.
    override fun clear() {
        _onboardingShown.value = false
        _updateNewsShown.value = false
        _remoteAnnouncementShown.value = false
    }
}
