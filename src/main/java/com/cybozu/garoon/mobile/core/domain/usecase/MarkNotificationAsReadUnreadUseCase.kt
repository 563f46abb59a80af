package com.cybozu.garoon.mobile.core.domain.usecase

import com.cybozu.garoon.mobile.core.domain.repository.NotificationRepository
import com.cybozu.garoon.mobile.core.domain.repository.NotificationTemporaryStatusRepository
import com.cybozu.garoon.mobile.core.domain.repository.auth.AuthContextRepository
import com.cybozu.garoon.mobile.core.model.notification.NotificationApplicationCode
import com.cybozu.garoon.mobile.core.model.notification.NotificationIdentifier
import com.cybozu.garoon.mobile.core.model.notification.NotificationReadStatus
import com.cybozu.garoon.mobile.core.model.notification.NotificationUnreadCount
import javax.inject.Inject

/**
 * 通知を既読未読にするユースケース
 */
class MarkNotificationAsReadUnreadUseCase @Inject constructor(
    private val notificationRepository: NotificationRepository,
    private val authContextRepository: AuthContextRepository,
    private val notificationTemporaryStatusRepository: NotificationTemporaryStatusRepository
) {

    /**
     * 既読未読にします
     *
     * @param identifier 通知識別子
     * @param isRead 既読にする場合は true、未読にする場合は false
     */
    suspend operator fun invoke(
        identifier: NotificationIdentifier,
        isRead: Boolean
    ) {
        val notificationApplicationCode =
            notificationTemporaryStatusRepository.targetNotificationApplicationCode().value

        val applicationCode = if (identifier.module != notificationApplicationCode.value) {
            // 通知モジュールが現在選択中のモジュールと異なる場合はすべての通知として処理
            NotificationApplicationCode.All
        } else {
            notificationApplicationCode
        }

        val unreadCount = markAsReadUnread(identifier, isRead, applicationCode)

        // 一時状態変更
        notificationTemporaryStatusRepository.setTemporaryNotificationReadStatus(
            identifier,
            if (isRead) {
                NotificationReadStatus.READ
            } else {
                NotificationReadStatus.UNREAD
            }
        )
        if (notificationApplicationCode == NotificationApplicationCode.All ||
            identifier.module == notificationApplicationCode.value
        ) {
            notificationTemporaryStatusRepository.setUnreadToMeCount(unreadCount.toMe)
        }
    }

    /**
     * 既読未読にします
     *
     * @param identifier 通知識別子
     * @param isRead 既読にする場合は true、未読にする場合は false
     */
    suspend operator fun invoke(
        identifier: NotificationIdentifier,
        isRead: Boolean,
        applicationCode: NotificationApplicationCode
    ) {
        val unreadCount = markAsReadUnread(identifier, isRead, applicationCode)

        // 一時状態保存して即反映
        notificationTemporaryStatusRepository.setTemporaryNotificationReadStatus(
            identifier,
            if (isRead) {
                NotificationReadStatus.READ
            } else {
                NotificationReadStatus.UNREAD
            }
        )
        notificationTemporaryStatusRepository.setUnreadToMeCount(unreadCount.toMe)
    }

    private suspend fun markAsReadUnread(
        identifier: NotificationIdentifier,
        isRead: Boolean,
        applicationCode: NotificationApplicationCode
    ): NotificationUnreadCount {
        return authContextRepository.getRequestToken().let { token ->
            if (isRead) {
                notificationRepository.markAsRead(identifier, applicationCode, token)
            } else {
                notificationRepository.markAsUnread(identifier, applicationCode, token)
            }
        }
    }
}
