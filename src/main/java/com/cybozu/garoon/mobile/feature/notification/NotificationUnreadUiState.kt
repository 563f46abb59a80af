package com.cybozu.garoon.mobile.feature.notification

import com.cybozu.garoon.mobile.core.ui.GaroonUiError

/**
 * State of the unread list, grouped by application.
 */
sealed interface NotificationUnreadUiState {
    data object Loading : NotificationUnreadUiState

    data class Success(
        val unreadNotifications: List<UiNotifications>,
    ) : NotificationUnreadUiState

    data class Error(
        val error: GaroonUiError,
    ) : NotificationUnreadUiState
}
