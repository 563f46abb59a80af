/*
 * Alarm configuration exposed as a Flow, replaced by the suspending changeAlarm and reset by
 * clear.
 */
package com.cybozu.garoon.mobile.core.domain.repository

import com.cybozu.garoon.mobile.core.model.config.AlarmConfiguration

import kotlinx.coroutines.flow.Flow

public interface AlarmConfigurationRepository {
    public val alarmConfiguration: Flow<AlarmConfiguration>

    public suspend fun changeAlarm(configuration: AlarmConfiguration)

    public suspend fun clear()
}
