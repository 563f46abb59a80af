/*
 * Provides the system AlarmManager, looked up from the application context, for injection across
 * the app's singleton Hilt component.
 */
package com.cybozu.garoon.mobile.worker.di

import android.app.AlarmManager
import android.content.Context
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
class AlarmManagerModule {
    /**
     * Unscoped, so each injection repeats the lookup. The application context is used, so no
     * Activity is held.
     */
    @Provides
    fun provideAlarmManager(
        @ApplicationContext context: Context
    ): AlarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
}
