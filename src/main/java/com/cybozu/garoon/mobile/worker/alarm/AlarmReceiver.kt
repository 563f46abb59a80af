/*
 * Turns an alarm broadcast into a notification. onReceive parses the AlarmEvent JSON from the
 * intent extra. Then, inside goAsync, it resolves the time zone, builds the notification and posts
 * it under the event id when notifications are allowed. Tapping the notification opens the
 * container activity through a deep-link intent.
 */
package com.cybozu.garoon.mobile.worker.alarm

import android.Manifest
import android.app.Notification
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager

import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.net.toUri

import com.cybozu.garoon.mobile.core.common.di.ContainerActivityName
import com.cybozu.garoon.mobile.core.domain.usecase.FetchTimeZoneUseCase
import com.cybozu.garoon.mobile.core.domain.work.ALARM_DEEPLINK_URI
import com.cybozu.garoon.mobile.core.domain.work.ALARM_EVENT_DATE_KEY
import com.cybozu.garoon.mobile.core.domain.work.ALARM_EVENT_ID_KEY
import com.cybozu.garoon.mobile.core.model.GaroonNotificationChannel
import com.cybozu.garoon.mobile.core.model.schedule.AlarmEvent
import com.cybozu.garoon.mobile.worker.R

import dagger.hilt.android.AndroidEntryPoint

import java.util.concurrent.CancellationException

import javax.inject.Inject

import kotlin.random.Random
import kotlin.time.Clock

import kotlinx.coroutines.flow.first
import kotlinx.datetime.TimeZone

@AndroidEntryPoint(BroadcastReceiver::class)
internal class AlarmReceiver : Hilt_AlarmReceiver() {
    /**
     * Class name of the activity that notification taps open, injected through the
     * ContainerActivityName qualifier.
     */
    @Inject
    @field:ContainerActivityName
    lateinit var containerActivityName: String

    @Inject
    lateinit var fetchTimeZoneUseCase: FetchTimeZoneUseCase

    /**
     * super.onReceive must run first, because the generated Hilt base class injects the fields
     * there.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)
        if (context == null || intent == null) return
        // A missing extra (the !! throws) or JSON that fails to parse ends the broadcast quietly,
        // and no notification is posted.
        val alarmEvent = try {
            AlarmEvent.fromJson(
                intent.getStringExtra(ALARM_EVENT_KEY)!!,
            )
        } catch (_: Exception) {
            return
        }

        // The time zone lookup suspends, so the work runs in goAsync rather than directly on the
        // receiver thread.
        goAsync {
            val timeZone =
                try {
                    // Only the first value the time zone flow emits is used.
                    fetchTimeZoneUseCase().first()
                } catch (e: CancellationException) {
                    // Cancellation is rethrown so the coroutine stops as cancelled instead of
                    // falling back to a default.
                    throw e
                } catch (t: Throwable) {
                    // ignore t
                    TimeZone.currentSystemDefault()
                }

            val notification = setupNotification(alarmEvent, context, timeZone)
            val notificationManager = NotificationManagerCompat.from(context)

            // Without the POST_NOTIFICATIONS grant, the notification is built but never posted.
            if (ActivityCompat.checkSelfPermission(
                    context,
                    Manifest.permission.POST_NOTIFICATIONS,
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                // Posting under the event id replaces any notification already shown for the same
                // event instead of stacking a duplicate.
                notificationManager.notify(alarmEvent.id, notification)
            }
        }
    }

    private fun setupNotification(
        alarmEvent: AlarmEvent,
        context: Context,
        timeZone: TimeZone,
    ): Notification {
        val pendingIntentContainerActivity =
            createContainerActivityIntent(alarmEvent, context, timeZone)
        // The time left until the event ends, or until it starts when there is no end; an event
        // ending in 30 minutes gives a timeout of 1,800,000 ms.
        val notificationTimeout =
            (alarmEvent.end ?: alarmEvent.start) - Clock.System.now()
        val contentText = alarmEvent.displayText(context, timeZone)

        // Auto-cancel removes the notification once it is tapped, and the timeout removes it when
        // the event is over.
        return NotificationCompat
            .Builder(context, GaroonNotificationChannel.Alarm.id)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setDefaults(Notification.DEFAULT_ALL)
            .setSmallIcon(R.drawable.notification_icon)
            .setColor(ResourcesCompat.getColor(context.resources, R.color.brand, null))
            .setContentTitle(
                context.getString(com.cybozu.garoon.mobile.strings.R.string.alarm_notification_title_label),
            ).setContentText(contentText)
            .setStyle(NotificationCompat.BigTextStyle().bigText(contentText))
            .setContentIntent(pendingIntentContainerActivity)
            .setAutoCancel(true)
            .setTimeoutAfter(notificationTimeout.inWholeMilliseconds)
            .build()
    }

    private fun createContainerActivityIntent(
        event: AlarmEvent,
        context: Context,
        timeZone: TimeZone,
    ): PendingIntent {
        return PendingIntent.getActivity(
            context,
            Random.nextInt(),
            Intent(
                Intent.ACTION_VIEW,
                ALARM_DEEPLINK_URI.toUri(),
            ).setClassName(context.packageName, containerActivityName)
                .putExtra(ALARM_EVENT_ID_KEY, event.id)
                .putExtra(
                    ALARM_EVENT_DATE_KEY,
                    event.startDate(timeZone),
                ),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
        )
    }

    companion object {
        /**
         * Intent extra key under which the alarm event arrives as JSON.
         */
        const val ALARM_EVENT_KEY = "alarm_event"
    }
}
