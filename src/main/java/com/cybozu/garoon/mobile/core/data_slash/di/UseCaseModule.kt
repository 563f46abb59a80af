/*
 * Binds four domain use case interfaces to their Slash implementations: logout, the configuration
 * reset check, and device key registration and unregistration. None of these bindings is scoped
 * here, so scope comes from the implementation classes.
 */
package com.cybozu.garoon.mobile.core.data_slash.di

import com.cybozu.garoon.mobile.core.data_slash.notification.RegistrySlashDeviceKeyUseCase
import com.cybozu.garoon.mobile.core.data_slash.notification.UnregistrySlashDeviceKeyUseCase
import com.cybozu.garoon.mobile.core.data_slash.usecase.ShouldResetSlashConfigurationUseCase
import com.cybozu.garoon.mobile.core.data_slash.usecase.SlashLogoutUseCase
import com.cybozu.garoon.mobile.core.domain.usecase.LogoutUseCase
import com.cybozu.garoon.mobile.core.domain.usecase.RegistryDeviceKeyUseCase
import com.cybozu.garoon.mobile.core.domain.usecase.ShouldResetConfigurationUseCase
import com.cybozu.garoon.mobile.core.domain.usecase.UnregistryDeviceKeyUseCase

import dagger.Binds
import dagger.Module

@Module
abstract class UseCaseModule {

  @Binds
  abstract fun bindLogoutUseCase(
    impl: SlashLogoutUseCase
  ): LogoutUseCase

  @Binds
  abstract fun bindShouldResetConfigurationUseCase(
    impl: ShouldResetSlashConfigurationUseCase
  ): ShouldResetConfigurationUseCase

  /**
   * Although named provide, this is a Binds method like the others. Dagger hands out the
   * implementation directly and runs no factory code.
   */
  @Binds
  abstract fun provideRegistryDeviceKeyUseCase(
    impl: RegistrySlashDeviceKeyUseCase
  ): RegistryDeviceKeyUseCase

  @Binds
  abstract fun provideUnregistryDeviceKeyUseCase(
    impl: UnregistrySlashDeviceKeyUseCase
  ): UnregistryDeviceKeyUseCase
}
