/*
 * Resets configuration by running the remote reset and then the local reset, one after the other.
 */
package com.cybozu.garoon.mobile.core.domain.usecase

import javax.inject.Inject

class ResetConfigurationUseCase @Inject constructor(
  private val resetRemoteConfigurationUseCase: ResetRemoteConfigurationUseCase,
  private val resetLocalConfigurationUseCase: ResetLocalConfigurationUseCase
) {
  /**
   * Reset the configuration.
   */
  suspend operator fun invoke() {
    resetRemoteConfigurationUseCase()
    resetLocalConfigurationUseCase()
  }
}
