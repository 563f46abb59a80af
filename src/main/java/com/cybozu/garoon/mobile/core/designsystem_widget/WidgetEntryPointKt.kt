@file:JvmName("WidgetEntryPointKt")

package com.cybozu.garoon.mobile.core.designsystem_widget

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.hilt.android.EntryPointAccessors

/**
 * The entry point is resolved through the application context, so any context works. Each call
 * repeats the lookup.
 */
fun getContainerActivityName(context: Context): String {
    return EntryPointAccessors.fromApplication<WidgetEntryPoint>(context).containerActivityName()
}

fun Context.getFirebaseAnalytics(): FirebaseAnalytics {
    return EntryPointAccessors.fromApplication<WidgetEntryPoint>(this).firebaseAnalytics()
}
