/*
 * Combines two local sources, the platform alarm permission and whether the user has confirmed the
 * permission prompt, into one repository. It decides whether the prompt should still be shown.
 * Permission values come only from the permission source, and sync refreshes them there.
 * Confirmation and clear touch only the confirmation source.
 */
package com.cybozu.garoon.mobile.core.data.repository

import com.cybozu.garoon.mobile.core.domain.repository.AlarmPermissionRepository
import com.cybozu.garoon.mobile.core.model.schedule.AlarmPermission
import com.cybozu.garoon.mobile.core.model.schedule.AlarmPermissionConfirmationState
import com.cybozu.garoon.mobile.database.AlarmPermissionConfirmationStateLocalDataSource
import com.cybozu.garoon.mobile.database.AlarmPermissionLocalDataSource
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

internal class AlarmPermissionRepositoryImpl @Inject constructor(
    private val alarmPermissionLocalDataSource: AlarmPermissionLocalDataSource,
    private val alarmPermissionConfirmationStateLocalDataSource: AlarmPermissionConfirmationStateLocalDataSource
) : AlarmPermissionRepository {
    /**
     * A getter, so each access reads the data source's property again and does not cache it.
     */
    override val alarmPermission: Flow<AlarmPermission>
        get() = alarmPermissionLocalDataSource.alarmPermission

    /**
     * combine emits nothing until both flows have emitted once, then re-evaluates on every later
     * emission from either. Example: not yet Confirmed and not Permitted gives true, Confirmed
     * gives false whatever the permission, and Permitted gives false whatever the confirmation.
     */
    override fun shouldConfirmAlarmPermission(): Flow<Boolean> =
        alarmPermissionConfirmationStateLocalDataSource.alarmPermissionConfirmationState.combine(
            alarmPermission
        ) { confirmationState, permission ->
            confirmationState != AlarmPermissionConfirmationState.Confirmed &&
                permission != AlarmPermission.Permitted
        }

    /**
     * Not suspending, so any asynchronous work happens inside the data source. Observers see the
     * result through alarmPermission.
     */
    override fun syncAlarmPermission() {
        alarmPermissionLocalDataSource.syncAlarmPermission()
    }

    override suspend fun confirmed() {
        alarmPermissionConfirmationStateLocalDataSource.confirmed()
    }

    /**
     * Resets only the confirmation state. The permission value is left alone, so
     * shouldConfirmAlarmPermission can become true again if permission is not Permitted.
     */
    override suspend fun clear() {
        alarmPermissionConfirmationStateLocalDataSource.clear()
    }
}
