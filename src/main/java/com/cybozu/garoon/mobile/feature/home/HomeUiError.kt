/*
 * Defines the UI errors specific to the home screen; its only case returns a fixed message string
 * without using the context.
 */
package com.cybozu.garoon.mobile.feature.home

import android.content.Context

import com.cybozu.garoon.mobile.core.ui.GaroonUiError

internal sealed interface HomeUiError : GaroonUiError {
    data object ClientCertificateRequired : HomeUiError {
        override fun errorMessage(context: Context): String {
            return "ClientCertificateRequired"
        }
    }
}
