/*
 * Kinds of operation an access right on a schedule event names.
 */
package com.cybozu.garoon.mobile.core.model.schedule

enum class ScheduleEventAccessRight {
    Read,
    Add,
    Modify,
    Delete,
}
