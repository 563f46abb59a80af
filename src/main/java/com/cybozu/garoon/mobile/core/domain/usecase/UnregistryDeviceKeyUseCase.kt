/*
 * Declares a suspendable invoke that unregisters the device key and returns nothing.
 */
package com.cybozu.garoon.mobile.core.domain.usecase

interface UnregistryDeviceKeyUseCase {
  suspend operator fun invoke()
}
