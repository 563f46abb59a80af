package com.cybozu.garoon.mobile.feature.schedule_detail.component

import android.content.Context
import com.cybozu.garoon.mobile.core.ui.GaroonUiError
import com.cybozu.garoon.mobile.strings.R

/**
 * UI error shown when a range-selectable operation is triggered without selecting a repeat range.
 */
data object ScheduleEventParticipationChangeRangeNotSelectedUiError : GaroonUiError {
    /**
     * The message is read from the given context on each call, so it follows that context's
     * current locale.
     */
    override fun errorMessage(context: Context): String {
        return context.getString(R.string.schedule_participation_range_required_error_message)
    }
}
