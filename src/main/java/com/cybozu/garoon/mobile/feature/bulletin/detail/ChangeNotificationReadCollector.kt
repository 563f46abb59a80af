package com.cybozu.garoon.mobile.feature.bulletin.detail

import com.cybozu.garoon.mobile.core.domain.model.BadgeType

import kotlinx.coroutines.flow.FlowCollector

internal class ChangeNotificationReadCollector(
    private val viewModel: BulletinDetailViewModel,
    private val isRead: Boolean,
) : FlowCollector<Unit> {
    /**
     * Each emission sets the state, then announces it, then confirms the badge.
     */
    override suspend fun emit(value: Unit) {
        // The flag is set before the snackbar is sent, so the screen already matches the message.
        viewModel._isNotificationRead.value = isRead

        if (isRead) {
            viewModel._snackbarEvent.send(BulletinDetailSnackbarEvent.MarkedAsRead)
        } else {
            viewModel._snackbarEvent.send(BulletinDetailSnackbarEvent.MarkedAsUnread)
        }
        viewModel.badgeRepository.confirmBadge(BadgeType.NOTIFICATION_BROWSER_READ_UNREAD)
    }
}
