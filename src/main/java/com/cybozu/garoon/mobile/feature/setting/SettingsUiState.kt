/*
 * Models the settings screen as either loading or a loaded snapshot of alarm, mail push, theme and
 * time-zone settings. Loaded works out whether alarms are active from the configuration and
 * permission together. It resolves the chosen time zone from either the Garoon zone or the device
 * zone, and it builds the alarm supporting text inside composition. A shared computed property
 * decides whether the mail push row is shown, and the companion supplies a default Loaded value.
 */
package com.cybozu.garoon.mobile.feature.setting

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.cybozu.garoon.mobile.core.model.config.AlarmConfiguration
import com.cybozu.garoon.mobile.core.model.config.AlarmTiming
import com.cybozu.garoon.mobile.core.model.config.ThemeConfiguration
import com.cybozu.garoon.mobile.core.model.config.TimeZoneConfiguration
import com.cybozu.garoon.mobile.core.model.schedule.AlarmPermission
import com.cybozu.garoon.mobile.strings.R
import kotlinx.datetime.TimeZone

sealed interface SettingsUiState {
    data object Loading : SettingsUiState

    data class Loaded(
        val logout: Boolean,
        private val alarmConfiguration: AlarmConfiguration,
        private val alarmPermission: AlarmPermission,
        val mailPushNotificationUiState: MailPushNotificationUiState,
        val enhanceToMeNotification: Boolean,
        val themeConfiguration: ThemeConfiguration,
        val timeZoneConfiguration: TimeZoneConfiguration,
        private val garoonTimeZone: TimeZone?,
        private val deviceTimeZone: TimeZone,
    ) : SettingsUiState {
        /**
         * Alarms count as on only when enabled and permission is Permitted; any other permission
         * state yields the off text even if the alarm is enabled.
         */
        private val canAlarm =
            alarmConfiguration.enabled && alarmPermission == AlarmPermission.Permitted
        /**
         * Computed once at construction; it is null when Garoon is selected and no Garoon zone is
         * known, as in empty.
         */
        val currentTimeZone = timeZoneOf(timeZoneConfiguration)

        @Composable
        fun alarmSupportingText(): String {
            return if (canAlarm) {
                stringResource(
                    R.string.alarm_setting_supporting_text_minutes,
                    alarmConfiguration.timing.minutes,
                )
            } else {
                stringResource(R.string.setting_schedule_supporting_text_off)
            }
        }

        /**
         * Resolves the zone for any option, not only the selected one, from the two stored zones.
         */
        fun timeZoneOf(configuration: TimeZoneConfiguration): TimeZone? = when (configuration) {
            TimeZoneConfiguration.Garoon -> garoonTimeZone
            TimeZoneConfiguration.Device -> deviceTimeZone
        }
    }

    /**
     * The row shows only for Loaded with a mail push state other than Loading or Unavailable.
     */
    val isShownMailPushNotification: Boolean get() = when (this) {
        Loading -> false
        is Loaded -> when (this.mailPushNotificationUiState) {
            is MailPushNotificationUiState.Loading, is MailPushNotificationUiState.Unavailable -> false
            else -> true
        }
    }

    companion object {
        /**
         * Initialized once with the companion, so deviceTimeZone is the system default at that
         * moment, and mail push starts as Loading, which hides the row.
         */
        private val Empty = Loaded(
            logout = false,
            alarmConfiguration = AlarmConfiguration(true, AlarmTiming.FiveMinutes),
            alarmPermission = AlarmPermission.Permitted,
            mailPushNotificationUiState = MailPushNotificationUiState.Loading,
            enhanceToMeNotification = false,
            themeConfiguration = ThemeConfiguration.System,
            timeZoneConfiguration = TimeZoneConfiguration.Garoon,
            garoonTimeZone = null,
            deviceTimeZone = TimeZone.currentSystemDefault(),
        )

        /**
         * Returns the same Loaded instance on every access.
         */
        val empty: Loaded get() = Empty
    }
}
