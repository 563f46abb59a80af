/*
 * Alarm permission as a Flow, refreshed by the non-suspending syncAlarmPermission, plus a Boolean
 * Flow on confirmation, with suspending confirmed and clear.
 */
package com.cybozu.garoon.mobile.core.domain.repository

import com.cybozu.garoon.mobile.core.model.schedule.AlarmPermission

import kotlinx.coroutines.flow.Flow

public interface AlarmPermissionRepository {
    public val alarmPermission: Flow<AlarmPermission>

    public fun syncAlarmPermission()

    public fun shouldConfirmAlarmPermission(): Flow<Boolean>

    public suspend fun confirmed()

    public suspend fun clear()
}
