/*
 * Registers a periodic alarm setting for a chosen AlarmTiming, or cancels it.
 */
package com.cybozu.garoon.mobile.core.domain.work

import com.cybozu.garoon.mobile.core.model.config.AlarmTiming

public interface PeriodicRegistryAlarmsWork {

    /**
     * Registry alarm setting.
     * */
    public fun registry(alarmTiming: AlarmTiming)

    /**
     * Cancel alarm setting.
     * */
    public fun cancel()
}
