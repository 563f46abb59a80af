package com.cybozu.garoon.mobile.feature.bulletin.detail

import android.content.Context
import com.cybozu.garoon.mobile.core.ui.GaroonUiError
import com.cybozu.garoon.mobile.strings.R

/**
 * One-time messages of the bulletin detail screen. Text is resolved only when shown, from the
 * Context passed in, so events hold no Context or string themselves.
 */
sealed interface BulletinDetailSnackbarEvent {
    fun message(context: Context): String

    data class Error(val uiError: GaroonUiError) : BulletinDetailSnackbarEvent {
        override fun message(context: Context): String = uiError.errorMessage(context)
    }

    data object MarkedAsRead : BulletinDetailSnackbarEvent {
        override fun message(context: Context): String = context.getString(R.string.simple_browser_mark_as_read_snackbar_label)
    }

    data object MarkedAsUnread : BulletinDetailSnackbarEvent {
        override fun message(context: Context): String = context.getString(R.string.simple_browser_mark_as_unread_snackbar_label)
    }
}
