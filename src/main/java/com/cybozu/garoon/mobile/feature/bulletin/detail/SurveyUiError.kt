/*
 * Error object for a failed survey submission, whose message is the localized survey submit error
 * string.
 */
package com.cybozu.garoon.mobile.feature.bulletin.detail

import android.content.Context
import com.cybozu.garoon.mobile.core.ui.GaroonUiError
import com.cybozu.garoon.mobile.strings.R

data object SurveyUiError : GaroonUiError {
    override fun errorMessage(context: Context): String {
        return context.getString(R.string.bulletin_detail_survey_submit_error_message)
    }
}
