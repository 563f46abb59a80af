/*
 * A stateless singleton GaroonUiError whose message is always one fixed localized string.
 */
package com.cybozu.garoon.mobile.feature.schedule_native.group

import android.content.Context
import com.cybozu.garoon.mobile.core.ui.GaroonUiError
import com.cybozu.garoon.mobile.strings.R

internal data object ScheduleGroupUiError : GaroonUiError {
    /**
     * Resolved on each call, so the text follows the given Context's current locale.
     */
    override fun errorMessage(context: Context): String =
        context.getString(R.string.native_schedule_error_message)
}
