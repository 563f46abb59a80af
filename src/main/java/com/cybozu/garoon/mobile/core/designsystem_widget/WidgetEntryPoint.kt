/*
 * Exposes the singleton container activity name and FirebaseAnalytics to callers that hold only a
 * Context, and looks each up through the application's Hilt entry point.
 */
package com.cybozu.garoon.mobile.core.designsystem_widget

import android.content.Context
import com.cybozu.garoon.mobile.core.common.di.ContainerActivityName
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent

@EntryPoint
@InstallIn(SingletonComponent::class)
interface WidgetEntryPoint {
    @ContainerActivityName
    fun containerActivityName(): String
    fun firebaseAnalytics(): FirebaseAnalytics
}

fun getContainerActivityName(context: Context): String {
    // Looked up through the entry point on every call, with nothing cached here.
    return EntryPointAccessors.fromApplication<WidgetEntryPoint>(context).containerActivityName()
}

fun Context.getFirebaseAnalytics(): FirebaseAnalytics {
    return EntryPointAccessors.fromApplication<WidgetEntryPoint>(this).firebaseAnalytics()
}
