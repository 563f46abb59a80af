/*
 * Exposes the default FirebaseMessaging instance to Hilt, so classes can inject it instead of
 * calling getInstance themselves.
 */
package com.cybozu.garoon.mobile.core.data.di

import com.google.firebase.messaging.FirebaseMessaging

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
object FirebaseModule {
    /**
     * The binding has no scope, so this runs on each injection, but getInstance hands back the
     * same shared object.
     */
    @Provides
    fun provideFirebaseMessaging(): FirebaseMessaging = FirebaseMessaging.getInstance()
}
