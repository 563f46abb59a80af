/*
 * Sealed states for the mail push notification setting screen; HasError and SwitchDisplayable let
 * callers read a failure cause or a switch value without matching each case.
 */
package com.cybozu.garoon.mobile.feature.setting

import com.cybozu.garoon.mobile.core.ui.GaroonUiError

sealed interface MailPushNotificationUiState {
  data object Loading : MailPushNotificationUiState
  data object Unavailable : MailPushNotificationUiState
  sealed interface HasError : MailPushNotificationUiState {
    val cause: GaroonUiError
  }
  sealed interface SwitchDisplayable : MailPushNotificationUiState {
    val enabled: Boolean
  }
  data class InitialError(override val cause: GaroonUiError) : HasError
  data class Success(override val enabled: Boolean) : SwitchDisplayable

  /**
   * Implements both interfaces, so a switch value can be shown together with a failure, unlike
   * InitialError, which carries no value.
   */
  data class Error(
    override val enabled: Boolean,
    override val cause: GaroonUiError,
  ) : SwitchDisplayable, HasError
}
