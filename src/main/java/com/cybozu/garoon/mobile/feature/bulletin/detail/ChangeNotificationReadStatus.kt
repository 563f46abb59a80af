/*
 * Marks the notification given at construction as read or unread by passing both values unchanged
 * to the view model's use case.
 */
package com.cybozu.garoon.mobile.feature.bulletin.detail

import com.cybozu.garoon.mobile.core.model.notification.NotificationIdentifier

internal class ChangeNotificationReadStatus(
    private val viewModel: BulletinDetailViewModel,
    private val identifier: NotificationIdentifier,
    private val isRead: Boolean,
) {
    suspend operator fun invoke() {
        viewModel.markNotificationAsReadUnreadUseCase(
            identifier = identifier,
            isRead = isRead,
        )
    }
}
