/*
 * Backs the settings screen by merging eight sources (logout flag, alarm settings and permission,
 * mail push state, to-me notification flag, theme, time zone choice and server time zone) into one
 * SettingsUiState flow, with the device time zone read once and added to each loaded state. Mail
 * push state is the only piece this class holds itself: it is fetched once at construction and
 * then changed optimistically by changeMailPushNotification. The other setters write to their
 * repositories and let the repository flows refresh uiState. After logout the screen must call
 * resetLogout to clear the flag.
 */
package com.cybozu.garoon.mobile.feature.setting

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cybozu.garoon.mobile.core.domain.repository.AlarmConfigurationRepository
import com.cybozu.garoon.mobile.core.domain.repository.AlarmPermissionRepository
import com.cybozu.garoon.mobile.core.domain.repository.AvailableApplicationRepository
import com.cybozu.garoon.mobile.core.domain.repository.EnhanceToMeNotificationRepository
import com.cybozu.garoon.mobile.core.domain.repository.MailPushNotificationRepository
import com.cybozu.garoon.mobile.core.domain.repository.ThemeConfigurationRepository
import com.cybozu.garoon.mobile.core.domain.repository.TimeZoneRepository
import com.cybozu.garoon.mobile.core.domain.repository.auth.AuthContextRepository
import com.cybozu.garoon.mobile.core.domain.usecase.ResetConfigurationUseCase
import com.cybozu.garoon.mobile.core.model.application.AvailableApplication
import com.cybozu.garoon.mobile.core.model.config.ThemeConfiguration
import com.cybozu.garoon.mobile.core.model.config.TimeZoneConfiguration
import com.cybozu.garoon.mobile.core.ui.auth.ReauthenticationLauncher
import com.cybozu.garoon.mobile.core.ui.flow.combineState
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import com.google.firebase.analytics.logEvent
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.datetime.TimeZone

/**
 * Because the launcher is delegated, its members are exposed on this ViewModel, so the screen can
 * reach them through the same instance.
 */
class SettingsViewModel @Inject constructor(
    alarmConfigurationRepository: AlarmConfigurationRepository,
    alarmPermissionRepository: AlarmPermissionRepository,
    private val resetConfigurationUseCase: ResetConfigurationUseCase,
    private val mailPushNotificationRepository: MailPushNotificationRepository,
    private val availableApplicationRepository: AvailableApplicationRepository,
    private val enhanceToMeNotificationRepository: EnhanceToMeNotificationRepository,
    private val themeConfigurationRepository: ThemeConfigurationRepository,
    private val authContextRepository: AuthContextRepository,
    private val timeZoneRepository: TimeZoneRepository,
    reauthenticationLauncher: ReauthenticationLauncher,
) : ViewModel(), ReauthenticationLauncher by reauthenticationLauncher {

    /**
     * Becomes true only after logout finishes and stays true until resetLogout, so every later
     * uiState emission carries logout = true until the flag is cleared.
     */
    private val logoutComplete = MutableStateFlow(value = false)

    /**
     * Starts as Loading, and uiState stays Loading for as long as this does, whatever the other
     * sources emit.
     */
    private val mailPushNotificationUiState =
        MutableStateFlow<MailPushNotificationUiState>(value = MailPushNotificationUiState.Loading)
    private val enhanceToMeNotification = enhanceToMeNotificationRepository.observeEnabled()

    /**
     * Property initializers and init blocks run in declaration order, so
     * mailPushNotificationUiState above is already set when this block writes to it.
     */
    init {
        viewModelScope.launch {
            authRecoveryCall(
                block = {
                    // A failure to fetch the applications is treated as "no mail application"
                    val hasMailApplication = try {
                        // Any failure here, except cancellation, counts as "no mail application"
                        // and gives Unavailable.
                        availableApplicationRepository.getAvailableApplications()
                            .any { it.code == AvailableApplication.Code.Mail }
                    } catch (e: CancellationException) {
                        // Rethrown so that cancelling viewModelScope still stops the coroutine
                        // instead of turning into false.
                        throw e
                    } catch (e: Throwable) {
                        false
                    }
                    if (!hasMailApplication) {
                        MailPushNotificationUiState.Unavailable
                    } else {
                        // getEnabled sits outside the try, so a failure there leaves the block
                        // instead of being mapped to Unavailable.
                        MailPushNotificationUiState.Success(
                            enabled = mailPushNotificationRepository.getEnabled(),
                        )
                    }
                },
                onStart = {
                    mailPushNotificationUiState.value = MailPushNotificationUiState.Loading
                },
                onError = {
                    mailPushNotificationUiState.value =
                        MailPushNotificationUiState.InitialError(SettingsUiError)
                },
                collector = { mailPushNotificationUiState.value = it },
            )
        }
    }

    /**
     * Stays null until the server returns a zone, and also after errors, because onError does
     * nothing. useCache = false asks for a fresh value. Upstream keeps running for 5 seconds after
     * the last subscriber leaves, so a quick resubscribe does not fetch again.
     */
    private val garoonTimeZone: StateFlow<TimeZone?> =
        authRecoveryFlow(
            flow = timeZoneRepository.getGaroonTimeZone(useCache = false),
            onError = {},
        ).stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(stopTimeoutMillis = 5000L),
            initialValue = null,
        )

    /**
     * Read once when the ViewModel is built, so a device time zone change made later is not
     * reflected.
     */
    private val deviceTimeZone: TimeZone = timeZoneRepository.deviceTimeZone

    val uiState = combineState(
        flow1 = logoutComplete,
        flow2 = alarmConfigurationRepository.alarmConfiguration,
        flow3 = alarmPermissionRepository.alarmPermission,
        flow4 = mailPushNotificationUiState,
        flow5 = enhanceToMeNotification,
        flow6 = themeConfigurationRepository.getThemeConfiguration(),
        flow7 = timeZoneRepository.timeZoneConfiguration,
        flow8 = garoonTimeZone,
        initialValue = SettingsUiState.Loading,
    ) { logoutComplete, alarmConfiguration, alarmPermission, mailPushNotification, enhanceToMeNotification,
        themeConfiguration, timeZoneConfiguration, garoonTimeZone ->
        when {
            // Unavailable, InitialError, Error and Success all lead to Loaded. Only Loading keeps
            // the whole screen in the Loading state.
            mailPushNotification is MailPushNotificationUiState.Loading -> SettingsUiState.Loading

            else -> {
                SettingsUiState.Loaded(
                    logout = logoutComplete,
                    alarmConfiguration = alarmConfiguration,
                    alarmPermission = alarmPermission,
                    mailPushNotificationUiState = mailPushNotification,
                    enhanceToMeNotification = enhanceToMeNotification,
                    themeConfiguration = themeConfiguration,
                    timeZoneConfiguration = timeZoneConfiguration,
                    garoonTimeZone = garoonTimeZone,
                    deviceTimeZone = deviceTimeZone,
                )
            }
        }
    }

    /**
     * The configuration is reset before the flag is set, so observers see logout only after the
     * reset is done. If the reset throws, the flag is never set.
     */
    fun logout() {
        viewModelScope.launch {
            resetConfigurationUseCase()
            logoutComplete.emit(value = true)
        }
    }

    fun resetLogout() {
        viewModelScope.launch {
            logoutComplete.emit(value = false)
        }
    }

    /**
     * Optimistic update: onStart shows the requested value at once. For example, turning the
     * setting on shows Success(true). If the request then fails, onError reverts to Error(enabled
     * = false). The analytics event is logged only in collector.
     */
    fun changeMailPushNotification(enabled: Boolean) {
        viewModelScope.launch {
            authRecoveryCall(
                block = {
                    val requestToken = authContextRepository.getRequestToken()
                    mailPushNotificationRepository.setEnabled(
                        requestToken = requestToken,
                        enabled = enabled,
                    )
                },
                onStart = {
                    mailPushNotificationUiState.value = MailPushNotificationUiState.Success(
                        enabled = enabled,
                    )
                },
                onError = {
                    mailPushNotificationUiState.value = MailPushNotificationUiState.Error(
                        enabled = !enabled,
                        cause = SettingsUiError,
                    )
                },
                collector = {
                    Firebase.analytics.logEvent(
                        "change_mail_push_notification_enable",
                    ) {
                        // Records the requested state as "enable" or "disable", not as a boolean.
                        param(
                            key = "value",
                            value = if (enabled) "enable" else "disable",
                        )
                    }
                },
            )
        }
    }

    /**
     * No local state is touched here. The new value reaches uiState through the repository's
     * observeEnabled flow.
     */
    fun changeEnhanceToMeNotification(enabled: Boolean) {
        viewModelScope.launch {
            enhanceToMeNotificationRepository.setEnabled(enabled)
        }
    }

    /**
     * The theme shown on screen updates through the repository flow combined in uiState, not here.
     */
    fun changeThemeConfiguration(themeConfiguration: ThemeConfiguration) {
        viewModelScope.launch {
            themeConfigurationRepository.setThemeConfiguration(themeConfiguration)
        }
    }

    /**
     * The Garoon time zone is not fetched again here. Only the time zone configuration flow
     * carries the change.
     */
    fun changeTimeZoneConfiguration(timeZoneConfiguration: TimeZoneConfiguration) {
        viewModelScope.launch {
            timeZoneRepository.set(timeZoneConfiguration)
        }
    }

    fun loggingOnMailPushNotificationSettingsOpen() {
        // Reads the current snapshot of uiState, so while it is still Loading the result depends
        // on how that state defines isShownMailPushNotification.
        if (uiState.value.isShownMailPushNotification) {
            Firebase.analytics.logEvent(
                "open_mail_push_notification_settings",
                null,
            )
        }
    }
}
