/*
 * Gives the UI error for a failed fetch of a schedule event comment's mentions, resolving its
 * localized message from the given context when displayed.
 */
package com.cybozu.garoon.mobile.feature.schedule_detail

import android.content.Context
import com.cybozu.garoon.mobile.core.ui.GaroonUiError
import com.cybozu.garoon.mobile.strings.R

data object ScheduleEventMentionsFetchUiError : GaroonUiError {
    override fun errorMessage(context: Context): String =
        context
            .getString(
                R.string.schedule_event_detail_comment_mentions_fetch_error_message,
            )
}
