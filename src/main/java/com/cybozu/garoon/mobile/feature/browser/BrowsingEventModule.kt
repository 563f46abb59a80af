/*
 * Binds both the launcher and the receiver interfaces to the one BrowsingEventDelegate singleton,
 * so launched URLs reach receivers.
 */
package com.cybozu.garoon.mobile.feature.browser

import dagger.Binds
import dagger.Module

@Module
abstract class BrowsingEventModule {
    @Binds
    abstract fun bindBrowsingEventLauncher(
        impl: BrowsingEventDelegate,
    ): BrowsingEventLauncher

    @Binds
    abstract fun bindBrowsingEventReceiver(
        impl: BrowsingEventDelegate,
    ): BrowsingEventReceiver
}
