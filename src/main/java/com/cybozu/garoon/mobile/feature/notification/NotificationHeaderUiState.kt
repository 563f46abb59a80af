package com.cybozu.garoon.mobile.feature.notification

import com.cybozu.garoon.mobile.core.model.notification.NotificationApplication
import com.cybozu.garoon.mobile.core.model.notification.NotificationApplicationCode

/**
 * Filters chosen in the notification header and the applications the filter menu offers.
 */
data class NotificationHeaderUiState(
    val recipientFilterType: NotificationRecipientFilterType,
    val readFilterType: NotificationReadFilterType,
    val unreadApplications: List<NotificationApplication.Application>,
    val applicationFilterType: NotificationApplicationCode,
) {
    /**
     * The menu entries: All first, then each application.
     */
    val applications: List<NotificationApplication> = listOf(NotificationApplication.All) + unreadApplications
}
