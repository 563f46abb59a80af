/*
 * Holds the fixed navigation route of the schedule confirm screen.
 */
package com.cybozu.garoon.mobile.feature.schedule

object ScheduleConfirmDestination {
    const val route = "scheduleConfirm"
}
