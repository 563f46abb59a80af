package com.cybozu.garoon.mobile.core.domain.usecase

import javax.inject.Inject
import kotlinx.coroutines.withTimeout

class ResetRemoteConfigurationUseCase @Inject constructor(
  private val unregistryDeviceKeyUseCase: UnregistryDeviceKeyUseCase,
  private val logoutUseCase: LogoutUseCase
) {
  /**
   * Reset the remote configuration which is registered to remote server.
   *
   * Unregisters the device key and logs out; failures and timeouts are ignored.
   */
  suspend operator fun invoke() {
    runCatching {
      // Each step has its own 500 ms cap, so a failed or slow unregister still lets logout run.
      withTimeout(500) {
        unregistryDeviceKeyUseCase()
      }
    }
    runCatching {
      withTimeout(500) {
        logoutUseCase()
      }
    }
  }
}
