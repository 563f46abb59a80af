/*
 * Snackbar errors for the notification screen. Each case looks up its message in the string
 * resources through the given Context.
 */
package com.cybozu.garoon.mobile.feature.notification

import android.content.Context

import com.cybozu.garoon.mobile.core.ui.GaroonUiError
import com.cybozu.garoon.mobile.strings.R

sealed interface NotificationSnackbarError : GaroonUiError {
    /**
     * This case uses the same string as UnreadMimeTypeError, so both errors show the same load
     * error text.
     */
    data object UnreadLoadingMoreError : NotificationSnackbarError {
        override fun errorMessage(context: Context): String =
            context.getString(R.string.notification_load_error_message)
    }

    data object UnreadMimeTypeError : NotificationSnackbarError {
        override fun errorMessage(context: Context): String =
            context.getString(R.string.notification_load_error_message)
    }
}
