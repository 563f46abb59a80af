package com.cybozu.garoon.mobile.core.common.di

import android.content.ContentResolver
import android.content.Context
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

/**
 * The application's ContentResolver, for reading files the user picks through content URIs.
 */
@Module
@InstallIn(SingletonComponent::class)
object ContentResolverModule {
    @Provides
    fun provideContentResolver(
        @ApplicationContext context: Context
    ): ContentResolver = context.contentResolver
}
