/*
 * Holds the exact-alarm permission as a StateFlow. It is read from AlarmManager at construction,
 * and again only when syncAlarmPermission is called. As a singleton, all injectors share one
 * state.
 */
package com.cybozu.garoon.mobile.database

import android.app.AlarmManager
import com.cybozu.garoon.mobile.core.model.schedule.AlarmPermission
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

@Singleton
class AlarmPermissionLocalDataSource @Inject constructor(
    private val alarmManager: AlarmManager,
) {
    private val _alarmPermission = MutableStateFlow(
        value = currentAlarmPermission(),
    )
    val alarmPermission: StateFlow<AlarmPermission> = _alarmPermission.asStateFlow()

    fun syncAlarmPermission() {
        // StateFlow emits only when the value differs from the previous one.
        _alarmPermission.value = currentAlarmPermission()
    }

    private fun currentAlarmPermission(): AlarmPermission {
        // Any exception thrown by the check is treated as Denied.
        val canScheduleExactAlarms = runCatching {
            alarmManager.canScheduleExactAlarms()
        }.getOrDefault(false)

        return when {
            canScheduleExactAlarms -> AlarmPermission.Permitted
            else -> AlarmPermission.Denied
        }
    }
}
