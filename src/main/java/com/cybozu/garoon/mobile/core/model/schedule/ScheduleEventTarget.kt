/*
 * Shared shape for event targets: a string id plus a display name.
 */
package com.cybozu.garoon.mobile.core.model.schedule

sealed interface ScheduleEventTarget {
    val id: String
    val displayName: String
}
