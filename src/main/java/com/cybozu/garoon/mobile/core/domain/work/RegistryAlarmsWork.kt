/*
 * Declares suspending work that registers alarms for a list of events a given number of minutes
 * early, or cancels all of them. It also defines shared constants for the alarm deep link and its
 * event id and date keys.
 */
package com.cybozu.garoon.mobile.core.domain.work

import com.cybozu.garoon.mobile.core.model.schedule.AlarmEvent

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

public const val ALARM_DEEPLINK_URI: String = "garoon-mobile://alarm.deeplink"

public const val ALARM_EVENT_ID_KEY: String = "alarm_event_id"

public const val ALARM_EVENT_DATE_KEY: String = "alarm_event_date"
