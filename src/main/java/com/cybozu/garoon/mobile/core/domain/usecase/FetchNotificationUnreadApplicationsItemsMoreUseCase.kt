/*
 * Fetches more unread application notification items for one application code, forwarding isToMe,
 * lastTime and lastItemId as given along with a fixed item count.
 */
package com.cybozu.garoon.mobile.core.domain.usecase

import com.cybozu.garoon.mobile.core.domain.repository.NotificationRepository
import com.cybozu.garoon.mobile.core.model.notification.ApplicationNotificationMore
import com.cybozu.garoon.mobile.core.model.notification.NotificationApplicationCode
import javax.inject.Inject

class FetchNotificationUnreadApplicationsItemsMoreUseCase @Inject constructor(
    private val notificationRepository: NotificationRepository,
) {
    suspend operator fun invoke(
        isToMe: Boolean,
        notificationApplicationCode: NotificationApplicationCode,
        lastTime: Int,
        lastItemId: String,
    ): ApplicationNotificationMore {
        // The item count is fixed at 10 per call, and the repository takes the application code
        // last, after lastItemId.
        val itemCount = 10
        return notificationRepository.getUnreadApplicationsItemsMore(
            isToMe,
            itemCount,
            lastTime,
            lastItemId,
            notificationApplicationCode,
        )
    }
}
