/*
 * Supplies the localized message shown when a previewed file cannot be opened, read from string
 * resources.
 */
package com.cybozu.garoon.mobile.feature.preview

import android.content.Context
import com.cybozu.garoon.mobile.core.ui.GaroonUiError
import com.cybozu.garoon.mobile.strings.R

internal class PreviewFileOpenError : GaroonUiError {
    override fun errorMessage(context: Context): String =
        context.getString(R.string.preview_file_open_error_message)
}
