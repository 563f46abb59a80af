/*
 * Immutable snapshot of everything the browser screen renders, assembled by the view model from
 * several source flows.
 */
package com.cybozu.garoon.mobile.feature.browser

import androidx.webkit.WebResourceErrorCompat

import com.cybozu.garoon.mobile.core.domain.repository.auth.AuthState

data class BrowserUiState(
    val authState: AuthState,
    val topBarState: TopBarState,
    val error: WebResourceErrorCompat?,
    val redirectUrl: String?,
    val shouldConfirmAlarmPermission: Boolean,
    val shouldShowUpdateNewsMenu: Boolean,
    val shouldShowNotificationReadUnreadBadge: Boolean,
    val shouldShowFeedbackMenu: Boolean,
    val notificationState: NotificationState?,
) {
    companion object {
        /**
         * Starting value before any source flow has emitted: auth still loading, no error,
         * redirect or notification, and every menu, badge and permission prompt hidden.
         */
        val Empty = BrowserUiState(
            authState = AuthState.Loading,
            topBarState = TopBarState.Empty,
            error = null,
            redirectUrl = null,
            shouldConfirmAlarmPermission = false,
            shouldShowUpdateNewsMenu = false,
            shouldShowNotificationReadUnreadBadge = false,
            shouldShowFeedbackMenu = false,
            notificationState = null,
        )
    }
}
