/*
 * Enum constants each carry an integer term: 1 for DAILY, 7 for WEEKLY.
 */
package com.cybozu.garoon.mobile.core.model.schedule

enum class ScheduleTerm(val term: Int) {
    DAILY(1),
    WEEKLY(7),
}
