/*
 * Binds the push-notification payload repository interface to its no-op implementation for the
 * whole application.
 */
package com.cybozu.garoon.mobile.core.data.di

import com.cybozu.garoon.mobile.core.data.repository.debug.PushNotificationPayloadRepositoryNoOpImpl
import com.cybozu.garoon.mobile.core.domain.repository.debug.PushNotificationPayloadRepository

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
abstract class PushNotificationPayloadRepositoryModule {
    @Binds
    abstract fun bindPushNotificationPayloadRepository(
        impl: PushNotificationPayloadRepositoryNoOpImpl
    ): PushNotificationPayloadRepository
}
