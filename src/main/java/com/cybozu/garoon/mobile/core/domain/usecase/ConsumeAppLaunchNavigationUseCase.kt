/*
 * When a navigation event interrupts the launch flow, records that the matching launch step has
 * already been shown, so the launch flow does not enter that step again. The update news,
 * onboarding and remote announcement events each set their own flag, and every other event changes
 * nothing.
 */
package com.cybozu.garoon.mobile.core.domain.usecase

import com.cybozu.garoon.mobile.core.domain.repository.AppLaunchNavigationRepository
import javax.inject.Inject

class ConsumeAppLaunchNavigationUseCase @Inject constructor(
    private val appLaunchNavigationRepository: AppLaunchNavigationRepository,
) {
    /**
     * ナビゲーションイベントにより起動フローが阻害された場合は、
     * その後の起動フローに再び入らないように、起動フローの各ステップに対して必要な処理を行う。
     */
    operator fun invoke(event: NavigationEvent) {
        // Each setter is called directly and synchronously, because invoke is not a suspend
        // function.
        when (event) {
            NavigationEvent.UpdateNews -> {
                appLaunchNavigationRepository.setUpdateNewsShown()
            }
            NavigationEvent.Onboarding -> {
                appLaunchNavigationRepository.setOnboardingShown()
            }
            NavigationEvent.RemoteAnnouncements -> {
                appLaunchNavigationRepository.setRemoteAnnouncementShown()
            }
            else -> {
                // 起動時に阻害されるステップは無い
            }
        }
    }
}
