/*
 * Singleton hub that turns openBrowser calls into events for the browser view model. Each call
 * emits the URL and then the notification identifier, on two separate flows. Each flow replays its
 * latest value to new subscribers.
 */
package com.cybozu.garoon.mobile.feature.browser

import com.cybozu.garoon.mobile.core.model.notification.NotificationIdentifier

import java.net.URL

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

@Singleton
class BrowsingEventDelegate @Inject constructor() :
    BrowsingEventLauncher,
    BrowsingEventReceiver {
    override fun openBrowser(url: URL, notificationIdentifier: NotificationIdentifier?) {
        _url.tryEmit(url)
        _notificationIdentifier.tryEmit(notificationIdentifier)
    }

    /**
     * With replay 1 and DROP_OLDEST, tryEmit never fails, and only the newest value is kept.
     */
    private val _url = MutableSharedFlow<URL>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    private val _notificationIdentifier = MutableSharedFlow<NotificationIdentifier?>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    override val url: SharedFlow<URL> = _url.asSharedFlow()
    override val notificationIdentifier: SharedFlow<NotificationIdentifier?> = _notificationIdentifier.asSharedFlow()
}
