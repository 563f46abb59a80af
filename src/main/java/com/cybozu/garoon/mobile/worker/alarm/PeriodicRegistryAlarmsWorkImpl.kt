/*
 * Schedules a RegistryAlarmsWorker as unique periodic WorkManager work that runs every 15 minutes
 * while a network connection is available, and passes the alarm lead time in minutes as input
 * data. The unique name ties registry and cancel together: registering again replaces the earlier
 * schedule and its input, and cancel removes the work by that same name.
 */
package com.cybozu.garoon.mobile.worker.alarm

import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.cybozu.garoon.mobile.core.domain.work.PeriodicRegistryAlarmsWork
import com.cybozu.garoon.mobile.core.model.config.AlarmTiming
import java.util.concurrent.TimeUnit
import javax.inject.Inject

internal class PeriodicRegistryAlarmsWorkImpl @Inject constructor(
    private val workManager: WorkManager
) : PeriodicRegistryAlarmsWork {

    override fun registry(alarmTiming: AlarmTiming) {
        val request =
            PeriodicWorkRequest
                .Builder(
                    RegistryAlarmsWorker::class.java,
                    15,
                    TimeUnit.MINUTES
                )
                .setConstraints(
                    Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build()
                )
                .setInputData(
                    workDataOf(
                        RegistryAlarmsWorker.ALARM_TIMING_KEY to alarmTiming.minutes
                    )
                )
                .build()
        // CANCEL_AND_REENQUEUE cancels any existing work under this name before enqueuing, so a
        // changed alarm timing takes effect instead of the old request being kept.
        workManager
            .enqueueUniquePeriodicWork(
                REGISTRY_ALARMS_TAG,
                ExistingPeriodicWorkPolicy.CANCEL_AND_REENQUEUE,
                request
            )
    }

    override fun cancel() {
        workManager.cancelUniqueWork(REGISTRY_ALARMS_TAG)
    }

    companion object {
        const val REGISTRY_ALARMS_TAG = "registry_alarms"
    }
}
