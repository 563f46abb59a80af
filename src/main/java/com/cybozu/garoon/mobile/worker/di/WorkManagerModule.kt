/*
 * Supplies WorkManager to Dagger by calling WorkManager.getInstance with the application context
 * at each injection, which returns the process-wide instance.
 */
package com.cybozu.garoon.mobile.worker.di

import android.content.Context
import androidx.work.WorkManager
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext

@Module
class WorkManagerModule {
    @Provides
    fun provideWorkManager(
        @ApplicationContext context: Context
    ): WorkManager = WorkManager.getInstance(context)
}
