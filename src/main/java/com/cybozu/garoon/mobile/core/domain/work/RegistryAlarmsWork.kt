package com.cybozu.garoon.mobile.core.domain.work

import com.cybozu.garoon.mobile.core.model.schedule.AlarmEvent

/**
 * Both calls suspend, so callers must invoke them from a coroutine.
 */
public interface RegistryAlarmsWork {

    /**
     * Sets up alarms for alarm event.
     * */
    public suspend fun registry(
        alarmEvents: List<AlarmEvent>,
        minutesEarly: Long
    )

    /**
     * Cancels all alarm reminders.
     * */
    public suspend fun cancel()
}
