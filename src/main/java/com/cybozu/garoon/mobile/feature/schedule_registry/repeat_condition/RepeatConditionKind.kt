/*
 * Lists four kinds of repeat condition, each carrying no data.
 */
package com.cybozu.garoon.mobile.feature.schedule_registry.repeat_condition

enum class RepeatConditionKind(
) {
    EVERY_DAY,
    EVERY_WEEKDAY,
    BY_DAY_OF_WEEK,
    MONTHLY_BY_DATE,
    ;
}
