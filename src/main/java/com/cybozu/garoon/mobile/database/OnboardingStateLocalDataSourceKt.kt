@file:JvmName("OnboardingStateLocalDataSourceKt")

package com.cybozu.garoon.mobile.database

import android.content.Context
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.preferencesDataStore

/**
 * A corrupt file is replaced by empty preferences, so onboarding reads NotShown again.
 */
internal val Context.onboardingStateDataStore by preferencesDataStore(
    name = "onboading_flag",
    corruptionHandler = ReplaceFileCorruptionHandler { emptyPreferences() }
)
