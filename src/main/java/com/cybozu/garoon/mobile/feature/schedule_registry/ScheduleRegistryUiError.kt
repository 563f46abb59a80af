/*
 * Errors the schedule registry screen can report, each a singleton object whose message is looked
 * up from string resources through the given Context. Because the interface is sealed, a when over
 * these errors can cover every case.
 */
package com.cybozu.garoon.mobile.feature.schedule_registry

import android.content.Context
import com.cybozu.garoon.mobile.core.ui.GaroonUiError
import com.cybozu.garoon.mobile.strings.R

sealed interface ScheduleRegistryUiError : GaroonUiError {
    object NoFacilityUsingPurpose : ScheduleRegistryUiError {
        override fun errorMessage(context: Context): String =
            context.getString(R.string.schedule_registry_facility_using_purpose_empty_error_message)
    }

    object UnavailableTimeZone : ScheduleRegistryUiError {
        override fun errorMessage(context: Context): String =
            context.getString(R.string.schedule_registry_unavailable_timezone_error_message)
    }
}
