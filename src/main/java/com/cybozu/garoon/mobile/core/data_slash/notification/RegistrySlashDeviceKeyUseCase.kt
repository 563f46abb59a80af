/*
 * Registers this device's push key with the server. Authentication failures are turned into
 * recoverable auth errors that the caller can act on. Other exceptions are swallowed, so a failed
 * registration does not interrupt the caller.
 */
package com.cybozu.garoon.mobile.core.data_slash.notification

import com.cybozu.garoon.mobile.core.domain.repository.FirebaseRepository
import com.cybozu.garoon.mobile.core.domain.usecase.RegistryDeviceKeyUseCase
import com.cybozu.garoon.mobile.core.model.auth.AuthRecoverableError
import com.cybozu.garoon.mobile.slash.datasource.network.ServerError
import com.cybozu.garoon.mobile.slash.datasource.network.SlashApiError
import com.cybozu.garoon.mobile.slash.datasource.network.SlashErrorType
import com.cybozu.garoon.mobile.slash.notification.DeviceKeyRepository

import java.util.concurrent.CancellationException

import javax.inject.Inject

class RegistrySlashDeviceKeyUseCase @Inject constructor(
  private val firebaseRepository: FirebaseRepository,
  private val deviceKeyRepository: DeviceKeyRepository
) : RegistryDeviceKeyUseCase {
  override suspend operator fun invoke() {
    try {
      val deviceKey = firebaseRepository.getDeviceKey()
      deviceKeyRepository.add(deviceKey)
    } catch (e: CancellationException) {
      // Cancellation is rethrown so that the broad Exception catch below does not swallow
      // coroutine cancellation.
      throw e
    } catch (e: SlashApiError) {
      // Other API error types fall through and are ignored, just like the generic catch.
      if (e.type == SlashErrorType.NotAuthenticated) {
        throw AuthRecoverableError.SessionExpired
      }
    } catch (e: ServerError.BasicAuthenticationRequired) {
      throw AuthRecoverableError.BasicAuthenticationRequired
    } catch (_: Exception) {
      // Failures other than authentication errors are ignored
    }
  }
}
