/*
 * Gives the UI error for a failed mention user search, resolving its message from the given
 * context's string resources when it is displayed.
 */
package com.cybozu.garoon.mobile.feature.schedule_detail

import android.content.Context
import com.cybozu.garoon.mobile.core.ui.GaroonUiError
import com.cybozu.garoon.mobile.strings.R

data object ScheduleEventMentionSearchUiError : GaroonUiError {
    override fun errorMessage(context: Context): String {
        return context.getString(R.string.bulletin_detail_comment_user_search_error_message)
    }
}
