/*
 * Supplies the coroutine IO and Default dispatchers to the singleton graph. Each one is tagged
 * with a Dispatcher annotation, so two CoroutineDispatcher bindings can exist side by side. An
 * injection site must carry the same tag to receive one of them.
 */
package com.cybozu.garoon.mobile.core.common.di

import com.cybozu.garoon.mobile.core.domain.Dispatcher
import com.cybozu.garoon.mobile.core.domain.GaroonDispatchers

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

@Module
@InstallIn(SingletonComponent::class)
object DispatchersModule {
    @Dispatcher(GaroonDispatchers.IO)
    @Provides
    fun providesIODispatcher(): CoroutineDispatcher = Dispatchers.IO

    @Dispatcher(GaroonDispatchers.Default)
    @Provides
    fun providesDefaultDispatcher(): CoroutineDispatcher = Dispatchers.Default
}
