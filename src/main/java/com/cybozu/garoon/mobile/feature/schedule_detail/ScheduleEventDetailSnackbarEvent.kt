/*
 * Models the snackbar messages of the schedule event detail screen. Each case turns itself into
 * display text through a Context, so callers only need to call message.
 */
package com.cybozu.garoon.mobile.feature.schedule_detail

import android.content.Context
import com.cybozu.garoon.mobile.core.ui.GaroonUiError
import com.cybozu.garoon.mobile.strings.R

sealed interface ScheduleEventDetailSnackbarEvent {
    fun message(context: Context): String

    /**
     * Takes its text from the wrapped error rather than from a fixed string resource.
     */
    data class Error(val error: GaroonUiError): ScheduleEventDetailSnackbarEvent {
        override fun message(context: Context): String = error.errorMessage(context)
    }

    data object Registered : ScheduleEventDetailSnackbarEvent {
        override fun message(context: Context): String = context.getString(R.string.schedule_registry_completed_message)
    }

    data object AttendanceResponded : ScheduleEventDetailSnackbarEvent {
        override fun message(context: Context): String = context.getString(R.string.schedule_detail_attendance_answer_success_snackbar_message)
    }
}
