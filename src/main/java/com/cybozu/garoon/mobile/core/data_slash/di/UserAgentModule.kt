/*
 * Binds the Slash user agent implementation to the network layer's user agent interface.
 */
package com.cybozu.garoon.mobile.core.data_slash.di

import com.cybozu.garoon.mobile.slash.datasource.network.UserAgent

import dagger.Binds
import dagger.Module

@Module
abstract class UserAgentModule {
  @Binds
  abstract fun bindUserAgent(
    impl: SlashUserAgent
  ): UserAgent
}
