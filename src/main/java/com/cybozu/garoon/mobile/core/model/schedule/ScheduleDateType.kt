/*
 * Kinds of day a schedule date can fall on.
 */
package com.cybozu.garoon.mobile.core.model.schedule

enum class ScheduleDateType {
    Weekday,
    Saturday,
    Sunday,
    Holiday,
}
