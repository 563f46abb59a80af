/*
 * Keeps alarms in step with settings: once the user is authenticated, it registers alarms at the
 * configured timing or unregisters them, using use cases held by the view model.
 */
package com.cybozu.garoon.mobile.ui

import com.cybozu.garoon.mobile.core.domain.repository.auth.AuthState
import com.cybozu.garoon.mobile.core.model.config.AlarmConfiguration
import com.cybozu.garoon.mobile.core.model.schedule.AlarmPermission

class AlarmSyncSuspendLambda(viewModel: MainViewModel) {
    private val model = viewModel

    public suspend operator fun invoke(state: AuthState, config: AlarmConfiguration, permission: AlarmPermission) {
        if (state !is AuthState.HasCredential.Authenticated) {
            return
        }

        // Registering needs both the enabled flag and granted permission; if either is missing,
        // alarms are removed.
        if (config.enabled && permission == AlarmPermission.Permitted) {
            model.registryAlarmUseCase(config.timing)
        } else {
            model.unregistryAlarmUseCase()
        }
    }
}
