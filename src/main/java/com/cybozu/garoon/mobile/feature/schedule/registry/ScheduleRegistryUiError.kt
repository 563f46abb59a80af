/*
 * Maps schedule-registration failures to localized messages: each data object reads one string
 * resource from the given Context in errorMessage. Temporary-event candidate problems, an
 * unavailable time zone, and missing attendees each have their own case, and missing attendees is
 * split further into regular and temporary variants.
 */
package com.cybozu.garoon.mobile.feature.schedule.registry

import android.content.Context
import com.cybozu.garoon.mobile.core.ui.GaroonUiError
import com.cybozu.garoon.mobile.strings.R

sealed interface ScheduleRegistryUiError : GaroonUiError {
    data object UnavailableTimeZone : ScheduleRegistryUiError {
        override fun errorMessage(context: Context): String =
            context.getString(R.string.schedule_registry_unavailable_timezone_error_message)
    }

    data object CandidatesIsEmptyError : ScheduleRegistryUiError {
        override fun errorMessage(context: Context): String =
            context.getString(R.string.schedule_registry_temporary_event_candidates_empty_error_message)
    }

    data object SameEventCandidatesError : ScheduleRegistryUiError {
        override fun errorMessage(context: Context): String =
            context.getString(R.string.schedule_registry_temporary_event_candidates_same_event_error_message)
    }

    data object SameStartEndEventCandidatesError : ScheduleRegistryUiError {
        override fun errorMessage(context: Context): String =
            context.getString(R.string.schedule_registry_temporary_event_candidates_same_start_end_error_message)
    }

    /**
     * This grouping interface does not extend ScheduleRegistryUiError itself; only its two nested
     * objects do, so a `when` over ScheduleRegistryUiError matches Regular and Temporary directly
     * rather than this interface.
     */
    sealed interface AttendeesIsEmptyError {
        data object Regular : ScheduleRegistryUiError {
            override fun errorMessage(context: Context): String =
                context.getString(R.string.schedule_registry_regular_event_no_attendees_error_message)
        }

        data object Temporary : ScheduleRegistryUiError {
            override fun errorMessage(context: Context): String =
                context.getString(R.string.schedule_registry_temporary_event_no_attendees_error_message)
        }
    }
}
