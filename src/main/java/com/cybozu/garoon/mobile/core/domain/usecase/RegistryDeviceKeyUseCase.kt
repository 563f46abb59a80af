package com.cybozu.garoon.mobile.core.domain.usecase

/**
 * Counterpart to UnregistryDeviceKeyUseCase, which ResetRemoteConfigurationUseCase calls during
 * reset.
 */
interface RegistryDeviceKeyUseCase {
  /**
   * Registers the device key.
   */
  suspend operator fun invoke()
}
