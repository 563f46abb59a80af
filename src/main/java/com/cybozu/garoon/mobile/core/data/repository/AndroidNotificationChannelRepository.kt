/*
 * Registers and removes Android notification channels for the app's channel enum through
 * NotificationManagerCompat. The enum value supplies the channel id. The private mapper picks a
 * label, an optional description and an importance for each value and builds the platform
 * NotificationChannel. Creation and deletion are keyed by the same id, so a channel created here
 * can be deleted with the same enum value.
 */
package com.cybozu.garoon.mobile.core.data.repository

import android.app.NotificationChannel
import android.content.Context
import androidx.core.app.NotificationManagerCompat
import com.cybozu.garoon.mobile.core.domain.repository.PlatformNotificationChannelRepository
import com.cybozu.garoon.mobile.core.model.GaroonNotificationChannel
import com.cybozu.garoon.mobile.strings.R
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

internal class AndroidNotificationChannelRepository @Inject constructor(
    private val notificationManager: NotificationManagerCompat,
    @ApplicationContext private val context: Context
) : PlatformNotificationChannelRepository {
    override fun createChannel(channel: GaroonNotificationChannel) {
        notificationManager.createNotificationChannel(channel.toNotificationChannel(context))
    }

    override fun deleteChannel(channel: GaroonNotificationChannel) {
        // Needs only the id, so no strings are resolved when a channel is deleted.
        notificationManager.deleteNotificationChannel(channel.id)
    }
}

/**
 * The when is exhaustive over the three values, so a new enum value will not compile until it is
 * given a label, description and importance here.
 */
private fun GaroonNotificationChannel.toNotificationChannel(context: Context): NotificationChannel {
    // The Triple holds string resource ids and an importance constant. Strings are resolved
    // through context only when the channel is built, so labels follow the current locale.
    val (label, description, importance) = when (this) {
        GaroonNotificationChannel.Push -> Triple(
            first = R.string.notification_push_channel_label,
            second = R.string.notification_push_channel_description,
            third = NotificationManagerCompat.IMPORTANCE_HIGH
        )

        // Alarm and FileDownload have no description, so their second element is null.
        GaroonNotificationChannel.Alarm -> Triple(
            first = R.string.notification_alarm_channel_label,
            second = null,
            third = NotificationManagerCompat.IMPORTANCE_HIGH
        )

        GaroonNotificationChannel.FileDownload -> Triple(
            first = R.string.notification_download_channel_label,
            second = null,
            third = NotificationManagerCompat.IMPORTANCE_DEFAULT
        )
    }
    return NotificationChannel(
        id,
        context.getString(label),
        importance
    ).also {
        // A description is set only when a resource id exists. For Alarm and FileDownload the
        // channel keeps the platform's default description.
        description?.let { descriptionResId ->
            it.description = context.getString(descriptionResId)
        }
    }
}
