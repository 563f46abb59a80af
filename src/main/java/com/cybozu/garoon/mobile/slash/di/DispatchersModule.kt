/*
 * Binds Dispatchers.IO under Dispatcher(SlashDispatchers.IO); the binding is unscoped, but
 * Dispatchers.IO is one shared object.
 */
package com.cybozu.garoon.mobile.slash.di

import dagger.Module
import dagger.Provides

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

@Module
object DispatchersModule {
    @Provides
    @Dispatcher(SlashDispatchers.IO)
    fun providesIODispatcher(): CoroutineDispatcher = Dispatchers.IO
}
