@file:JvmName("RegistryAlarmsWorkKt")

package com.cybozu.garoon.mobile.core.domain.work

/**
 * Renaming these strings breaks anything still matching the old values.
 */
public const val ALARM_DEEPLINK_URI: String = "garoon-mobile://alarm.deeplink"

public const val ALARM_EVENT_ID_KEY: String = "alarm_event_id"

public const val ALARM_EVENT_DATE_KEY: String = "alarm_event_date"
