/*
 * Reports whether the system is in night mode, either once from a Configuration or as a Flow that
 * first emits the current value and then one for each configuration change the activity delivers
 * to its listener.
 */
package com.cybozu.garoon.mobile.core.ui

import android.content.res.Configuration
import androidx.activity.ComponentActivity
import androidx.core.util.Consumer
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Masking keeps only the night bits of uiMode, so both NIGHT_NO and NIGHT_UNDEFINED give false.
 */
fun Configuration.isSystemInDarkTheme() =
    (uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES

fun ComponentActivity.isSystemInDarkThemeFlow(): Flow<Boolean> =
    callbackFlow {
        trySend(resources.configuration.isSystemInDarkTheme())
        val listener = Consumer<android.content.res.Configuration> { configuration ->
            trySend(configuration.isSystemInDarkTheme())
        }
        addOnConfigurationChangedListener(listener)
        // Removes the listener when collection ends, so the activity no longer holds it.
        awaitClose { removeOnConfigurationChangedListener(listener) }
    }.distinctUntilChanged().conflate()
