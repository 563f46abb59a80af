package com.cybozu.garoon.mobile.feature.setting.alarm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cybozu.garoon.mobile.core.domain.repository.AlarmConfigurationRepository
import com.cybozu.garoon.mobile.core.domain.repository.AlarmPermissionRepository
import com.cybozu.garoon.mobile.core.model.config.AlarmConfiguration
import com.cybozu.garoon.mobile.core.model.config.AlarmTiming
import com.cybozu.garoon.mobile.core.ui.flow.combineState
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * ViewModel for managing the state and logic of the alarm setting screen.
 *
 * @property alarmConfigurationRepository Repository for alarm configuration state.
 */
internal class AlarmSettingViewModel @Inject constructor(
    private val alarmConfigurationRepository: AlarmConfigurationRepository,
    alarmPermissionRepository: AlarmPermissionRepository,
) : ViewModel() {
    /**
     * The current UI state of the alarm settings screen.
     * Combines the alarm configuration (enabled state and timing) with the alarm permission status.
     */
    val uiState: StateFlow<AlarmSettingUiState> = combineState(
        initialValue = AlarmSettingUiState.Empty,
        flow1 = alarmConfigurationRepository.alarmConfiguration,
        flow2 = alarmPermissionRepository.alarmPermission,
    ) { configuration, permission ->
        AlarmSettingUiState(configuration, permission)
    }

    /**
     * Changes the enabled state of the alarm.
     *
     * @param enabled True to enable the alarm, false to disable it.
     */
    fun changeAlarmEnabled(enabled: Boolean) {
        // The whole configuration is rewritten each time. The untouched field comes from the
        // latest uiState value, which may not yet reflect a write still in progress.
        viewModelScope.launch {
            // Timing is read when the coroutine runs. Until uiState moves off its initial value,
            // that is FiveMinutes from Empty.
            val newConfiguration = AlarmConfiguration(
                enabled = enabled,
                timing = uiState.value.alarmTiming,
            )
            alarmConfigurationRepository.changeAlarm(newConfiguration)
        }
    }

    /**
     * Changes the timing of the alarm.
     *
     * @param timing The new [AlarmTiming] to be set.
     */
    fun changeAlarmTiming(timing: AlarmTiming) {
        viewModelScope.launch {
            // enabled comes from isAlarmEnabled, which is false whenever permission is not
            // Permitted. Changing timing in that state stores enabled = false.
            val newConfiguration = AlarmConfiguration(
                enabled = uiState.value.isAlarmEnabled,
                timing = timing,
            )
            alarmConfigurationRepository.changeAlarm(newConfiguration)
        }
    }
}
