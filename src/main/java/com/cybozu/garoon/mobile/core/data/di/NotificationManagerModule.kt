/*
 * Supplies NotificationManagerCompat to the singleton graph, built from the application context
 * rather than an Activity.
 */
package com.cybozu.garoon.mobile.core.data.di

import android.content.Context

import androidx.core.app.NotificationManagerCompat

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
class NotificationManagerModule {
    /**
     * The binding is unscoped, so every injection calls from(context) again instead of reusing one
     * wrapper.
     */
    @Provides
    fun provideNotificationManagerCompat(
        @ApplicationContext context: Context
    ): NotificationManagerCompat {
        return NotificationManagerCompat.from(context)
    }
}
