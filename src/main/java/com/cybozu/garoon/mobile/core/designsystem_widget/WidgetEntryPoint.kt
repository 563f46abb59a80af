package com.cybozu.garoon.mobile.core.designsystem_widget

import com.cybozu.garoon.mobile.core.common.di.ContainerActivityName
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Widget code can't take constructor injection, so it reads these singleton bindings through this
 * entry point.
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface WidgetEntryPoint {
    @ContainerActivityName
    fun containerActivityName(): String
    fun firebaseAnalytics(): FirebaseAnalytics
}
