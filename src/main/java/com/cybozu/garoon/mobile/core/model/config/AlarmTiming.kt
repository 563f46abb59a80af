/*
 * Lists the supported alarm lead times, each with its minute count.
 */
package com.cybozu.garoon.mobile.core.model.config

enum class AlarmTiming(val minutes: Long) {
    OneMinute(1),
    FiveMinutes(5),
    TenMinutes(10),
    FifteenMinutes(15),
    ThirtyMinutes(30),
    SixtyMinutes(60);

    companion object {
        /**
         * Maps minutes to a timing: 5 gives FiveMinutes, while 7 throws IllegalArgumentException.
         */
        fun find(minutes: Long): AlarmTiming {
            return requireNotNull(
                AlarmTiming.values().find { it.minutes == minutes }
            ) { "unsupported minutes value" }
        }
    }
}
