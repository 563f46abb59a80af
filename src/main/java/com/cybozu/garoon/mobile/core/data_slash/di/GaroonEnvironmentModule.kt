/*
 * Binds the injectable environment implementation to its domain interface for consumers.
 */
package com.cybozu.garoon.mobile.core.data_slash.di

import com.cybozu.garoon.mobile.core.domain.model.GaroonEnvironment

import dagger.Binds
import dagger.Module

@Module
abstract class GaroonEnvironmentModule {
  @Binds
  abstract fun bindGaroonEnvironment(
    impl: GaroonEnvironmentImpl
  ): GaroonEnvironment
}
