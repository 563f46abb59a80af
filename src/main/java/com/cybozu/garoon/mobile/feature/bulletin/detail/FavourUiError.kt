package com.cybozu.garoon.mobile.feature.bulletin.detail

import android.content.Context
import com.cybozu.garoon.mobile.core.ui.GaroonUiError
import com.cybozu.garoon.mobile.strings.R as StringsR

/**
 * [GaroonUiError] shown when favouring a bulletin topic fails. Carries no
 * payload beyond the message lookup.
 */
internal data object FavourUiError : GaroonUiError {
    /**
     * Resolved on each call from the given context, so it follows that context's locale.
     */
    override fun errorMessage(context: Context): String = context.getString(StringsR.string.bulletin_detail_favour_error_message)
}
