/*
 * A background worker that refreshes alarms. It reads the lead time from its input and resolves
 * the time zone from FetchTimeZoneUseCase. It then fetches alarm events from now until the end of
 * the day two days ahead, cancels all earlier alarms, and registers the new ones through
 * RegistryAlarmsWork. Cancellation is rethrown so WorkManager can stop the coroutine, and any
 * other exception ends the run as a failure.
 */
package com.cybozu.garoon.mobile.worker.alarm

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.cybozu.garoon.mobile.core.domain.repository.AlarmEventsRepository
import com.cybozu.garoon.mobile.core.domain.usecase.FetchTimeZoneUseCase
import com.cybozu.garoon.mobile.core.domain.work.RegistryAlarmsWork
import com.cybozu.garoon.mobile.core.model.schedule.AlarmEvent
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.util.concurrent.CancellationException
import kotlin.time.Clock
import kotlinx.coroutines.flow.first
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.number
import kotlinx.datetime.plus
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime

@HiltWorker
internal class RegistryAlarmsWorker @AssistedInject constructor(
    @Assisted appContext: Context,
    @Assisted workerParams: WorkerParameters,
    private val alarmEventsRepository: AlarmEventsRepository,
    private val fetchTimeZoneUseCase: FetchTimeZoneUseCase,
    private val registryAlarmsWork: RegistryAlarmsWork
) : CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): Result {
        return try {
            // Falls back to 5 minutes when the input data supplies no timing.
            val alarmTiming = inputData.getLong(ALARM_TIMING_KEY, 5L)
            val currentTimeZone = fetchTimeZoneUseCase.invoke().first()
            val alarmEvents = fetchAlarmedScheduleEvents(currentTimeZone)
            // cancel must run before registry, because registry overwrites the stored count that
            // cancel uses to find the old request codes.
            registryAlarmsWork.cancel()
            registryAlarmsWork.registry(alarmEvents, alarmTiming)
            Result.success()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Result.failure()
        }
    }

    private suspend fun fetchAlarmedScheduleEvents(currentTimeZone: TimeZone): List<AlarmEvent> {
        val startInstant = Clock.System.now()
        // Two days are added in the given zone, so the shift is counted in calendar days. For
        // example, a run at 14:00 on the 10th gives a range ending at 23:59:59 on the 12th.
        val dateTime = startInstant.plus(
            2,
            DateTimeUnit.DAY,
            currentTimeZone
        ).toLocalDateTime(currentTimeZone)
        val endInstant = LocalDateTime(
            dateTime.year,
            dateTime.month.number,
            dateTime.day,
            23,
            59,
            59
        ).toInstant(currentTimeZone)
        return alarmEventsRepository.fetch(
            rangeStart = startInstant,
            rangeEnd = endInstant,
            100
        )
    }

    companion object {
        const val ALARM_TIMING_KEY = "alarm_timing"
    }
}
