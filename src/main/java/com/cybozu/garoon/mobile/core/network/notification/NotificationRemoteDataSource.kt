/*
 * Forwards each call to NotificationService on the injected IO dispatcher, unwrapping
 * NotificationApplicationCode to its string value. Responses come back unconverted as the network
 * response types. The two POST calls share createBody, which flattens a NotificationIdentifier and
 * a request token into one body.
 */
package com.cybozu.garoon.mobile.core.network.notification

import com.cybozu.garoon.mobile.core.domain.Dispatcher
import com.cybozu.garoon.mobile.core.domain.GaroonDispatchers
import com.cybozu.garoon.mobile.core.model.notification.NotificationApplicationCode
import com.cybozu.garoon.mobile.core.model.notification.NotificationIdentifier
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Every call switches to the IO dispatcher and takes the service from the provider then, so a
 * service is only built after authentication.
 */
class NotificationRemoteDataSource @Inject constructor(
    private val notificationService: Provider<NotificationService>,
    @Dispatcher(GaroonDispatchers.IO) private val coroutineDispatcher: CoroutineDispatcher,
) {
    /**
     * The provider is asked inside withContext on each call, so no field holds a service between
     * calls.
     */
    suspend fun getDigest(): NotificationDigestResponse = withContext(coroutineDispatcher) {
        notificationService.get().getDigest()
    }

    suspend fun getApplications(): NotificationApplicationsResponse = withContext(coroutineDispatcher) {
        notificationService.get().getApplications()
    }

    /**
     * limit caps each application's first page; the cursor for the next page comes back in each
     * application's lastTime and lastItemId.
     */
    suspend fun getUnreadApplicationsItems(
        isToMe: Boolean,
        limit: Int,
        notificationApplicationCode: NotificationApplicationCode,
    ): NotificationUnreadApplicationsItemsResponse = withContext(coroutineDispatcher) {
        notificationService.get().getUnreadApplicationsItems(
            isToMe = isToMe,
            limit = limit,
            applicationCode = notificationApplicationCode.value,
        )
    }

    /**
     * lastTime and lastItemId must be the cursor from the previous page's response. Both are
     * non-null here, so a caller holding a null cursor has no page to request.
     */
    suspend fun getUnreadApplicationsItemsMore(
        isToMe: Boolean,
        limit: Int,
        lastTime: Int,
        lastItemId: String,
        notificationApplicationCode: NotificationApplicationCode,
    ): NotificationItemsResponse = withContext(coroutineDispatcher) {
        notificationService.get().getUnreadApplicationsItemsMore(
            isToMe = isToMe,
            limit = limit,
            lastTime = lastTime,
            lastItemId = lastItemId,
            applicationCode = notificationApplicationCode.value,
        )
    }

    /**
     * Unlike the unread paging, lastTime is nullable here, while lastItemId is still a required
     * string.
     */
    suspend fun getReadItems(
        isToMe: Boolean,
        limit: Int,
        lastTime: Int?,
        lastItemId: String,
        notificationApplicationCode: NotificationApplicationCode,
    ): NotificationReadItemsResponse = withContext(coroutineDispatcher) {
        notificationService.get().getReadItems(
            isToMe = isToMe,
            limit = limit,
            lastTime = lastTime,
            lastItemId = lastItemId,
            applicationCode = notificationApplicationCode.value,
        )
    }

    /**
     * Returns the unread counts recomputed for notificationApplicationCode's filter, so callers
     * can update counts without refetching the lists.
     */
    suspend fun markAsRead(
        notificationIdentifier: NotificationIdentifier,
        notificationApplicationCode: NotificationApplicationCode,
        requestToken: String,
    ): NotificationUnreadCountResponse = withContext(coroutineDispatcher) {
        notificationService.get().markAsRead(
            createBody(notificationIdentifier, notificationApplicationCode, requestToken),
        )
    }

    /**
     * Same body as markAsRead; only the endpoint differs.
     */
    suspend fun markAsUnread(
        notificationIdentifier: NotificationIdentifier,
        notificationApplicationCode: NotificationApplicationCode,
        requestToken: String,
    ): NotificationUnreadCountResponse = withContext(coroutineDispatcher) {
        notificationService.get().markAsUnread(
            createBody(notificationIdentifier, notificationApplicationCode, requestToken),
        )
    }

    /**
     * requestToken goes into the __REQUEST_TOKEN__ field, and the identifier's module, submodule
     * and item are copied field for field.
     */
    private fun createBody(
        notificationIdentifier: NotificationIdentifier,
        notificationApplicationCode: NotificationApplicationCode,
        requestToken: String,
    ) = NotificationReadUnreadBody(
        __REQUEST_TOKEN__ = requestToken,
        module = notificationIdentifier.module,
        submodule = notificationIdentifier.submodule,
        item = notificationIdentifier.item,
        applicationCode = notificationApplicationCode.value,
    )
}
