/*
 * Resets the app's local state by running clear and cancel calls on injected repositories and
 * background works in a fixed order, and then calling every injected LocalDataResetter. The single
 * entry point is invoke. It handles the credential, auth, web storage and preview file steps
 * itself and hands the notification and settings steps to two private helpers. Each call is
 * awaited in turn within the caller's coroutine, so a step starts only after the previous one
 * returns. The class keeps no state of its own beyond its injected dependencies.
 */
package com.cybozu.garoon.mobile.core.domain.usecase

import com.cybozu.garoon.mobile.core.domain.LocalDataResetter
import com.cybozu.garoon.mobile.core.domain.repository.AlarmConfigurationRepository
import com.cybozu.garoon.mobile.core.domain.repository.AlarmPermissionRepository
import com.cybozu.garoon.mobile.core.domain.repository.AppLaunchNavigationRepository
import com.cybozu.garoon.mobile.core.domain.repository.AvailableApplicationRepository
import com.cybozu.garoon.mobile.core.domain.repository.BadgeRepository
import com.cybozu.garoon.mobile.core.domain.repository.EnhanceToMeNotificationRepository
import com.cybozu.garoon.mobile.core.domain.repository.FeatureFeedbackRequestRepository
import com.cybozu.garoon.mobile.core.domain.repository.FirebaseUserPropertiesRepository
import com.cybozu.garoon.mobile.core.domain.repository.HomeApplicationRepository
import com.cybozu.garoon.mobile.core.domain.repository.MicroSurveysRepository
import com.cybozu.garoon.mobile.core.domain.repository.NotificationRepository
import com.cybozu.garoon.mobile.core.domain.repository.OnboardingStateRepository
import com.cybozu.garoon.mobile.core.domain.repository.PlatformNotificationRepository
import com.cybozu.garoon.mobile.core.domain.repository.PreviewTempFileRepository
import com.cybozu.garoon.mobile.core.domain.repository.RemoteAnnouncementsRepository
import com.cybozu.garoon.mobile.core.domain.repository.ReviewRequestTimingRepository
import com.cybozu.garoon.mobile.core.domain.repository.ScheduleSettingsRepository
import com.cybozu.garoon.mobile.core.domain.repository.ThemeConfigurationRepository
import com.cybozu.garoon.mobile.core.domain.repository.TimeZoneRepository
import com.cybozu.garoon.mobile.core.domain.repository.UpdateNewsNeverShowRepository
import com.cybozu.garoon.mobile.core.domain.repository.WebStorageRepository
import com.cybozu.garoon.mobile.core.domain.repository.WidgetBulletinNoticesRepository
import com.cybozu.garoon.mobile.core.domain.repository.WidgetWeeklyScheduleRepository
import com.cybozu.garoon.mobile.core.domain.repository.auth.AuthStateRepository
import com.cybozu.garoon.mobile.core.domain.repository.auth.CredentialRepository
import com.cybozu.garoon.mobile.core.domain.repository.debug.PushNotificationPayloadRepository
import com.cybozu.garoon.mobile.core.domain.work.PeriodicRegistryAlarmsWork
import com.cybozu.garoon.mobile.core.domain.work.RegistryAlarmsWork
import javax.inject.Inject

/**
 * Every dependency comes in through constructor injection. The Set of LocalDataResetter is
 * gathered from whatever bindings contribute to it, and JvmSuppressWildcards keeps its Java
 * signature as a plain Set of LocalDataResetter so the injector can match it.
 */
class ResetLocalConfigurationUseCase @Inject constructor(
    private val credentialRepository: CredentialRepository,
    private val authStateRepository: AuthStateRepository,
    private val webStorageRepository: WebStorageRepository,
    private val periodicRegistryAlarmsWork: PeriodicRegistryAlarmsWork,
    private val registryAlarmsWork: RegistryAlarmsWork,
    private val platformNotificationRepository: PlatformNotificationRepository,
    private val alarmConfigurationRepository: AlarmConfigurationRepository,
    private val alarmPermissionRepository: AlarmPermissionRepository,
    private val onboardingStateRepository: OnboardingStateRepository,
    private val reviewRequestTimingRepository: ReviewRequestTimingRepository,
    private val updateNewsNeverShowRepository: UpdateNewsNeverShowRepository,
    private val remoteAnnouncementsRepository: RemoteAnnouncementsRepository,
    private val microSurveysRepository: MicroSurveysRepository,
    private val widgetWeeklyScheduleRepository: WidgetWeeklyScheduleRepository,
    private val widgetBulletinNoticesRepository: WidgetBulletinNoticesRepository,
    private val previewTempFileRepository: PreviewTempFileRepository,
    private val enhanceToMeNotificationRepository: EnhanceToMeNotificationRepository,
    private val homeApplicationRepository: HomeApplicationRepository,
    private val firebaseUserPropertiesRepository: FirebaseUserPropertiesRepository,
    private val badgeRepository: BadgeRepository,
    private val appLaunchNavigationRepository: AppLaunchNavigationRepository,
    private val pushNotificationPayloadRepository: PushNotificationPayloadRepository,
    private val themeConfigurationRepository: ThemeConfigurationRepository,
    private val notificationRepository: NotificationRepository,
    private val availableApplicationRepository: AvailableApplicationRepository,
    private val timeZoneRepository: TimeZoneRepository,
    private val scheduleSettingsRepository: ScheduleSettingsRepository,
    private val featureFeedbackRequestRepository: FeatureFeedbackRequestRepository,
    private val localDataResetters: Set<@JvmSuppressWildcards LocalDataResetter>
) {
    // Marking this as operator invoke lets callers run the use case as useCase(). No step is
    // wrapped in try or catch, so an exception from any call reaches the caller and skips every
    // step after it. For example, a failure in previewTempFileRepository.clear leaves the
    // notification steps, the settings steps and the resetters unrun.
    suspend operator fun invoke() {
        credentialRepository.clear()
        // This runs only after the credential clear has returned, so whatever it reads reflects
        // the state after that removal.
        authStateRepository.refreshAuthState()
        webStorageRepository.clearAll()
        previewTempFileRepository.clear()
        // The notification and settings resets come after the credential, web storage and preview
        // file steps, and the resetters below run last of all.
        resetNotifications()
        resetAppSettings()
        // Each resetter is called once. An empty set makes this a no-op, and the calls follow the
        // set's own iteration order, which this class does not define.
        localDataResetters.forEach { it.reset() }
    }

    private suspend fun resetNotifications() {
        // The periodic work is cancelled first and the one-off work second, and both happen before
        // platform notifications are cancelled.
        periodicRegistryAlarmsWork.cancel()
        registryAlarmsWork.cancel()
        platformNotificationRepository.cancelAll()
    }

    // The calls run strictly in sequence. A new settings store is included in the reset only if it
    // gets its own line here or is bound as a LocalDataResetter.
    private suspend fun resetAppSettings() {
        alarmConfigurationRepository.clear()
        alarmPermissionRepository.clear()
        onboardingStateRepository.clear()
        reviewRequestTimingRepository.clear()
        updateNewsNeverShowRepository.clear()
        remoteAnnouncementsRepository.clear()
        microSurveysRepository.clear()
        widgetWeeklyScheduleRepository.clear()
        widgetBulletinNoticesRepository.clear()
        enhanceToMeNotificationRepository.clear()
        homeApplicationRepository.clear()
        firebaseUserPropertiesRepository.clear()
        // Badges are reset through clearAll rather than clear, unlike most repositories in this
        // list.
        badgeRepository.clearAll()
        appLaunchNavigationRepository.clear()
        pushNotificationPayloadRepository.clear()
        themeConfigurationRepository.clear()
        // Only the digest is cleared on the notification repository. No other notification data
        // held by that repository is touched by this use case.
        notificationRepository.clearDigest()
        availableApplicationRepository.clear()
        timeZoneRepository.clear()
        scheduleSettingsRepository.clear()
        featureFeedbackRequestRepository.clear()
    }
}
