/*
 * Provides the favour-users error for the UI as a single object whose message is read from string
 * resources through the given Context.
 */
package com.cybozu.garoon.mobile.feature.favour_users

import android.content.Context

import com.cybozu.garoon.mobile.core.ui.GaroonUiError
import com.cybozu.garoon.mobile.strings.R

internal data object FavourUsersError : GaroonUiError {
    override fun errorMessage(context: Context): String = context.getString(R.string.favour_users_error_message)
}
