package com.cybozu.garoon.mobile.feature.widget_bulletin

import com.cybozu.garoon.mobile.core.domain.repository.WidgetBulletinNoticesRepository
import com.cybozu.garoon.mobile.core.domain.usecase.FetchNotificationUnreadApplicationsItemsUseCase
import com.cybozu.garoon.mobile.core.model.api.GaroonApiError
import com.cybozu.garoon.mobile.core.model.auth.AuthRecoverableError
import com.cybozu.garoon.mobile.core.model.bulletin_widget.WidgetBulletinNotices
import com.cybozu.garoon.mobile.core.model.notification.NotificationApplicationCode
import com.cybozu.garoon.mobile.core.model.notification.NotificationItem
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlin.time.Instant

/**
 * Loads the unread bulletin notifications for the widget and caches them.
 */
class BulletinNoticeUiStateLoader @Inject constructor(
    private val fetchNotificationUnreadApplicationsItemsUseCase: FetchNotificationUnreadApplicationsItemsUseCase,
    private val repository: WidgetBulletinNoticesRepository,
) {
    /**
     * The cache is written only after a successful fetch. On failure the last cached notices are
     * kept, except for an expired session, which always shows the error.
     */
    suspend fun load(
        updateTime: Instant,
        cachedUiState: () -> BulletinNoticeUiState.Success?,
    ): BulletinNoticeUiState = try {
        val result = fetchNotificationUnreadApplicationsItemsUseCase(
            isToMe = false,
            notificationApplicationCode = NotificationApplicationCode.Application(BULLETIN_MODULE_ID),
        )
        val notices = WidgetBulletinNotices(
            notices = result.applications.flatMap { it.items }.map { it.toNotice() },
            unreadAllCount = result.unreadCount.all,
            updateTime = updateTime,
        )
        repository.updateCache(notices)
        BulletinNoticeUiState.Success(notices)
    } catch (e: CancellationException) {
        throw e
    } catch (
        @Suppress("TooGenericExceptionCaught")
        e: Exception,
    ) {
        val errorCode = if (e is GaroonApiError) {
            e.type.code
        } else {
            e::class.simpleName ?: "UnknownException"
        }
        if (e is AuthRecoverableError.SessionExpired) {
            BulletinNoticeUiState.Error(errorCode)
        } else {
            cachedUiState() ?: BulletinNoticeUiState.Error(errorCode)
        }
    }
}

// Like the notification list, a URL with "toComment=true" opens the topic scrolled to comments.
private fun NotificationItem.toNotice() = WidgetBulletinNotices.Notice(
    title = title,
    creator = creator,
    body = body,
    createdAt = createdAt,
    notificationIdentifier = notificationIdentifier,
    scrollToComment = url?.toString()?.contains("toComment=true") == true,
    hasAttachment = hasAttachment == true,
)
