/*
 * Exposes the process-wide WebStorage instance to Hilt, so it can be injected instead of fetched
 * directly.
 */
package com.cybozu.garoon.mobile.core.data.di

import android.webkit.WebStorage

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
object WebkitStorageModule {
    /**
     * The binding is unscoped, so each injection calls getInstance, which returns the shared
     * WebStorage.
     */
    @Provides
    fun provideWebStorage(): WebStorage = WebStorage.getInstance()
}
