/*
 * Stops alarm registration by cancelling the periodic registry-alarms work and the registry-alarms
 * work, then deletes the Alarm notification channel through the platform channel repository.
 */
package com.cybozu.garoon.mobile.core.domain.usecase

import com.cybozu.garoon.mobile.core.domain.repository.PlatformNotificationChannelRepository
import com.cybozu.garoon.mobile.core.domain.work.PeriodicRegistryAlarmsWork
import com.cybozu.garoon.mobile.core.domain.work.RegistryAlarmsWork
import com.cybozu.garoon.mobile.core.model.GaroonNotificationChannel
import javax.inject.Inject

class UnregistryAlarmUseCase @Inject constructor(
  private val periodicRegistryAlarmsWork: PeriodicRegistryAlarmsWork,
  private val registryAlarmsWork: RegistryAlarmsWork,
  private val notificationChannelRepository: PlatformNotificationChannelRepository,
) {
  /**
   * The three calls run in order, and if one throws, the remaining steps do not run.
   */
  suspend operator fun invoke() {
    periodicRegistryAlarmsWork.cancel()
    registryAlarmsWork.cancel()
    notificationChannelRepository.deleteChannel(GaroonNotificationChannel.Alarm)
  }
}
