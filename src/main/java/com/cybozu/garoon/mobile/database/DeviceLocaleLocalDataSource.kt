/*
 * Reads the app's preferred device locale from the current resource configuration on every call.
 */
package com.cybozu.garoon.mobile.database

import android.content.Context
import androidx.core.os.ConfigurationCompat
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.Locale
import javax.inject.Inject

class DeviceLocaleLocalDataSource @Inject constructor(
    @ApplicationContext private val context: Context
) {
    /**
     * Index 0 is the top-preferred locale, and the result is null when the locale list is empty.
     */
    fun get(): Locale? {
        return ConfigurationCompat
            .getLocales(context.resources.configuration)[0]
    }
}
