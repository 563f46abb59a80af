package com.cybozu.garoon.mobile.core.domain.usecase

import com.cybozu.garoon.mobile.core.domain.repository.NotificationRepository
import com.cybozu.garoon.mobile.core.model.notification.NotificationApplicationCode
import com.cybozu.garoon.mobile.core.model.notification.NotificationUnreadApplicationsItems
import javax.inject.Inject

class FetchNotificationUnreadApplicationsItemsUseCase @Inject constructor(
    private val notificationRepository: NotificationRepository,
) {
    suspend operator fun invoke(
        isToMe: Boolean,
        notificationApplicationCode: NotificationApplicationCode,
    ): NotificationUnreadApplicationsItems {
        // Same page size as FetchNotificationUnreadApplicationsItemsMoreUseCase, so the first page
        // of each application and the pages after it have the same length.
        val itemCount = 10
        return notificationRepository.getUnreadApplicationsItems(
            isToMe,
            itemCount,
            notificationApplicationCode,
        )
    }
}
