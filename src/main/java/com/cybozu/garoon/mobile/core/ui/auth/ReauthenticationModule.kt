/*
 * Dagger bindings make the ReauthenticationDelegate implementation serve both the
 * ReauthenticationLauncher and ReauthenticationReceiver interfaces.
 */
package com.cybozu.garoon.mobile.core.ui.auth

import dagger.Binds
import dagger.Module

@Module
abstract class ReauthenticationModule {
    @Binds
    abstract fun bindReauthenticationLauncher(impl: ReauthenticationDelegate): ReauthenticationLauncher

    @Binds
    abstract fun bindReauthenticationReceiver(impl: ReauthenticationDelegate): ReauthenticationReceiver
}
