/*
 * Provides one stateless UI error whose message is always the same localized string resource,
 * whatever caused it.
 */
package com.cybozu.garoon.mobile.feature.bulletin.detail

import android.content.Context

import com.cybozu.garoon.mobile.core.ui.GaroonUiError
import com.cybozu.garoon.mobile.strings.R

internal data object UserSearchUiError : GaroonUiError {
    override fun errorMessage(context: Context): String {
        return context.getString(R.string.bulletin_detail_comment_user_search_error_message)
    }
}
