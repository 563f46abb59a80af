/*
 * Settings error whose message is the localized mail push error string, resolved from the given
 * Context.
 */
package com.cybozu.garoon.mobile.feature.setting

import android.content.Context

import com.cybozu.garoon.mobile.core.ui.GaroonUiError

data object SettingsUiError : GaroonUiError {
  override fun errorMessage(context: Context): String = context.getString(
    com.cybozu.garoon.mobile.strings.R.string.setting_mail_push_error_message,
  )
}
