/*
 * Lists allowed repeat spans as month counts; fromMonthsOrNull maps a count back, so 36 gives
 * YEAR_3 and 24 gives null.
 */
package com.cybozu.garoon.mobile.core.model.schedule

enum class RepeatPeriodLimit(private val months: Int) {
    MONTH_1(1),
    MONTH_2(2),
    MONTH_3(3),
    MONTH_4(4),
    MONTH_5(5),
    MONTH_6(6),
    YEAR_1(12),
    YEAR_3(36),
    YEAR_5(60);

    fun getMonths(): Int = months

    companion object {
        fun fromMonthsOrNull(months: Int): RepeatPeriodLimit? =
            RepeatPeriodLimit.entries.find { it.getMonths() == months }
    }
}
