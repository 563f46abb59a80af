/*
 * Sets up alarms for a chosen timing by first creating the alarm notification channel and then
 * scheduling the periodic alarm registration work with that timing.
 */
package com.cybozu.garoon.mobile.core.domain.usecase

import com.cybozu.garoon.mobile.core.domain.repository.PlatformNotificationChannelRepository
import com.cybozu.garoon.mobile.core.domain.work.PeriodicRegistryAlarmsWork
import com.cybozu.garoon.mobile.core.model.GaroonNotificationChannel
import com.cybozu.garoon.mobile.core.model.config.AlarmTiming
import javax.inject.Inject

class RegistryAlarmUseCase @Inject constructor(
    private val periodicRegistryAlarmsWork: PeriodicRegistryAlarmsWork,
    private val notificationChannelRepository: PlatformNotificationChannelRepository
) {
    operator fun invoke(alarmTiming: AlarmTiming) {
        // Runs before the work is registered, so the channel is requested before any alarm run is
        // scheduled.
        notificationChannelRepository.createChannel(GaroonNotificationChannel.Alarm)

        periodicRegistryAlarmsWork.registry(alarmTiming)
    }
}
