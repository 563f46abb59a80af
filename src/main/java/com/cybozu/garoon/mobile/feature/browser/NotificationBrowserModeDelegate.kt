package com.cybozu.garoon.mobile.feature.browser

import com.cybozu.garoon.mobile.core.domain.repository.NotificationTemporaryStatusRepository
import com.cybozu.garoon.mobile.core.domain.usecase.MarkNotificationAsReadUnreadUseCase
import com.cybozu.garoon.mobile.core.model.notification.NotificationIdentifier
import com.cybozu.garoon.mobile.core.model.notification.NotificationReadStatus
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import com.google.firebase.analytics.logEvent
import java.net.URL
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine

/**
 * The browser's notification mode: the notification it was opened for, its read state and the
 * read/unread changes the user makes.
 */
class NotificationBrowserModeDelegate @Inject constructor(
    private val markNotificationAsReadUnreadUseCase: MarkNotificationAsReadUnreadUseCase,
    notificationTemporaryStatusRepository: NotificationTemporaryStatusRepository,
) {
    private val notificationIdentifier = MutableStateFlow<NotificationIdentifier?>(null)

    // The page the notification was opened on: the first page finished after the identifier came.
    private var notificationUrl: URL? = null
    private var currentUrl: URL? = null
    private var isMarkAsReadPending = false

    /**
     * Null when the browser was not opened for a notification. The read state follows the
     * session's temporary read states, which marking read or unread updates.
     */
    val notificationState: Flow<NotificationState?> = combine(
        notificationIdentifier,
        notificationTemporaryStatusRepository.temporaryNotificationReadStatus(),
    ) { identifier, readStatuses ->
        identifier?.let { NotificationState(it, readStatuses[it] == NotificationReadStatus.READ) }
    }

    private val _notificationReadStatusChange = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)

    /**
     * Emits the new read state each time the user changed it.
     */
    val notificationReadStatusChange: SharedFlow<Boolean> = _notificationReadStatusChange.asSharedFlow()

    fun updateNotificationIdentifier(identifier: NotificationIdentifier?) {
        notificationIdentifier.value = identifier
        notificationUrl = null
        isMarkAsReadPending = identifier != null
    }

    fun updateURL(url: URL?) {
        if (notificationUrl == null) {
            notificationUrl = url
        }
        currentUrl = url
    }

    /**
     * True once per notification, and only while its own page is shown.
     */
    fun consumeMarkAsReadRequest(): Boolean {
        if (!isMarkAsReadPending || currentUrl == null || currentUrl != notificationUrl) {
            return false
        }
        isMarkAsReadPending = false
        return true
    }

    /**
     * Does nothing when the browser was not opened for a notification.
     */
    suspend fun changeNotificationRead(isRead: Boolean) {
        val identifier = notificationIdentifier.value ?: return
        markNotificationAsReadUnreadUseCase(identifier, isRead)
    }

    fun updateNotificationIsRead(isRead: Boolean) {
        _notificationReadStatusChange.tryEmit(isRead)
    }

    fun loggingOnNotificationMarkAsUnread() {
        Firebase.analytics.logEvent("mark_notification_as_unread") {
            param("value", "simple_browser")
        }
    }
}
