/*
 * Creates or deletes a platform notification channel described by a GaroonNotificationChannel;
 * both calls are synchronous.
 */
package com.cybozu.garoon.mobile.core.domain.repository

import com.cybozu.garoon.mobile.core.model.GaroonNotificationChannel

interface PlatformNotificationChannelRepository {
    fun createChannel(channel: GaroonNotificationChannel)

    fun deleteChannel(channel: GaroonNotificationChannel)
}
