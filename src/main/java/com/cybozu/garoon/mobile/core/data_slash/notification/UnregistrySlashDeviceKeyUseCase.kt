/*
 * Removes this device's push key from the server by fetching the key from Firebase and deleting
 * it. Unlike registration, any exception here propagates to the caller.
 */
package com.cybozu.garoon.mobile.core.data_slash.notification

import com.cybozu.garoon.mobile.core.domain.repository.FirebaseRepository
import com.cybozu.garoon.mobile.core.domain.usecase.UnregistryDeviceKeyUseCase
import com.cybozu.garoon.mobile.slash.notification.DeviceKeyRepository

import javax.inject.Inject

class UnregistrySlashDeviceKeyUseCase @Inject constructor(
  private val firebaseRepository: FirebaseRepository,
  private val deviceKeyRepository: DeviceKeyRepository
) : UnregistryDeviceKeyUseCase {
  override suspend operator fun invoke() {
    val deviceKey = firebaseRepository.getDeviceKey()
    deviceKeyRepository.delete(deviceKey)
  }
}
