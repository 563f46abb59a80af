/*
 * A Hilt application that creates notification channels and installs the app's uncaught exception
 * handler on startup. It gives WorkManager a configuration built on Hilt's worker factory, so that
 * workers with injected dependencies can be created.
 */
package com.cybozu.garoon.mobile

import android.app.Application
import androidx.hilt.work.HiltWorkerFactory
import androidx.work.Configuration
import com.cybozu.garoon.mobile.core.domain.usecase.CreateNotificationChannelsUseCase
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject

@HiltAndroidApp(Application::class)
class GaroonApplication :
    Hilt_GaroonApplication(),
    Configuration.Provider {

    @Inject
    lateinit var workerFactory: HiltWorkerFactory

    @Inject
    lateinit var createNotificationChannelsUseCase: CreateNotificationChannelsUseCase

    @Inject
    lateinit var garoonUncaughtExceptionHandler: GaroonUncaughtExceptionHandler

    override fun onCreate() {
        // The generated base class injects the lateinit fields here, so they must not be used
        // before this call.
        super.onCreate()

        // 通知チャンネル作成
        createNotificationChannelsUseCase()

        // 未キャッチの例外を処理するハンドラを設定
        Thread.setDefaultUncaughtExceptionHandler(garoonUncaughtExceptionHandler)
    }

    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder()
            .setWorkerFactory(workerFactory)
            .build()
}
