/*
 * A Dagger assisted factory that builds the paging source from the caller's filter values and load
 * callback, while the repositories are injected.
 */
package com.cybozu.garoon.mobile.feature.notification

import com.cybozu.garoon.mobile.core.model.notification.NotificationApplicationCode

import dagger.assisted.AssistedFactory

@AssistedFactory
interface NotificationReadItemsPagingSourceFactory {
    fun create(
        isToMe: Boolean,
        applicationCode: NotificationApplicationCode,
        onLoaded: () -> Unit,
    ): NotificationReadItemsPagingSource
}
