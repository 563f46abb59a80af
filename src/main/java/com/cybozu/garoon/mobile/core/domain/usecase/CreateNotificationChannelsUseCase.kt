/*
 * Registers one platform notification channel for each GaroonNotificationChannel entry, in
 * declaration order, so adding an entry needs no change here.
 */
package com.cybozu.garoon.mobile.core.domain.usecase

import com.cybozu.garoon.mobile.core.domain.repository.PlatformNotificationChannelRepository
import com.cybozu.garoon.mobile.core.model.GaroonNotificationChannel
import javax.inject.Inject

class CreateNotificationChannelsUseCase @Inject constructor(
    private val notificationChannelRepository: PlatformNotificationChannelRepository,
) {
    operator fun invoke() {
        GaroonNotificationChannel.entries.forEach {
            notificationChannelRepository.createChannel(it)
        }
    }
}
