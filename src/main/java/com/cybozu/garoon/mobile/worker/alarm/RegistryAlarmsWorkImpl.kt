/*
 * Turns a list of alarm events into exact alarm-clock alarms that broadcast to AlarmReceiver, with
 * each PendingIntent keyed by the event's list index as its request code. registry stores the list
 * size in RegisteredAlarmCountRepository. cancel reads that size back, rebuilds and cancels
 * request codes 0 up to count − 1, and then clears the count.
 */
package com.cybozu.garoon.mobile.worker.alarm

import android.annotation.SuppressLint
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.annotation.WorkerThread
import com.cybozu.garoon.mobile.core.domain.repository.RegisteredAlarmCountRepository
import com.cybozu.garoon.mobile.core.domain.work.RegistryAlarmsWork
import com.cybozu.garoon.mobile.core.model.schedule.AlarmEvent
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlin.time.Clock
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.Instant
import kotlin.time.toDuration

internal class RegistryAlarmsWorkImpl @Inject constructor(
    private val alarmManager: AlarmManager,
    @ApplicationContext private val context: Context,
    private val registeredAlarmCountRepository: RegisteredAlarmCountRepository
) : RegistryAlarmsWork {

    @SuppressLint("MissingPermission", "ImplicitSamInstance")
    @WorkerThread
    override suspend fun registry(
        alarmEvents: List<AlarmEvent>,
        minutesEarly: Long
    ) {
        val now = Clock.System.now()
        val earlyMinuteDuration = minutesEarly.toDuration(DurationUnit.MINUTES)
        alarmEvents.forEachIndexed { index, alarmEvent ->
            registryAlarm(index, alarmEvent, now, earlyMinuteDuration)
        }
        // The full list size is stored, including events that were skipped, so cancel covers every
        // request code that might have been used.
        return registeredAlarmCountRepository.registryAlarmCount(alarmEvents.size)
    }

    override suspend fun cancel() {
        val alarmCount = registeredAlarmCountRepository.getRegisteredAlarmCount()
        // A missing count is treated as zero, so nothing is cancelled.
        repeat(alarmCount ?: 0) { index ->
            cancel(index)
        }
        registeredAlarmCountRepository.clear()
    }

    private fun cancel(requestCode: Int) {
        val intent = Intent(context, AlarmReceiver::class.java)
        // This intent carries no extras but still matches the registered one, because
        // PendingIntent matching ignores extras. The same request code and flags therefore give
        // back the same PendingIntent.
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            requestCode,
            intent,
            PENDING_INTENT_FLAG
        )

        alarmManager.cancel(pendingIntent)
        pendingIntent.cancel()
    }

    private fun registryAlarm(
        requestCode: Int,
        alarmEvent: AlarmEvent,
        now: Instant,
        earlyMinuteDuration: Duration
    ) {
        val alarmEventJson = alarmEvent.toJson()
        val adjustedStartInstant = alarmEvent.start.minus(earlyMinuteDuration)
        // For example, a 10:00 start with 5 minutes early gives 09:55. If now is 09:56, the alarm
        // is skipped, but its index is still counted.
        if (adjustedStartInstant < now) return
        Intent(context, AlarmReceiver::class.java).apply {
            putExtra(AlarmReceiver.ALARM_EVENT_KEY, alarmEventJson)
        }.let {
            PendingIntent.getBroadcast(
                context,
                requestCode,
                it,
                PENDING_INTENT_FLAG
            )
        }.let {
            AlarmManager.AlarmClockInfo(
                adjustedStartInstant.toEpochMilliseconds(),
                it
            )
        }.let {
            // When exact alarms are not allowed, this event is not scheduled and no error is
            // raised.
            if (alarmManager.canScheduleExactAlarms()) {
                alarmManager.setAlarmClock(it, it.showIntent)
            }
        }
    }

    companion object {
        const val PENDING_INTENT_FLAG =
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    }
}
