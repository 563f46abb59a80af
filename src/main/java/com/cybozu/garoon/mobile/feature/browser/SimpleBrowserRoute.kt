/*
 * Serializable browser route holding an optional URL, stored as an encoded string, and an optional
 * notification identifier.
 */
package com.cybozu.garoon.mobile.feature.browser

import com.cybozu.garoon.mobile.core.model.notification.NotificationIdentifier
import kotlinx.serialization.Serializable
import java.net.URL

@Serializable
data class SimpleBrowserRoute private constructor(
    private val _url: String? = null,
    val notificationIdentifier: NotificationIdentifier? = null,
) {
    /**
     * Public entry point; a null URL leaves the stored string null.
     */
    constructor(url: URL?, notificationIdentifier: NotificationIdentifier?) : this(
        _url = url?.let { encode(it) },
        notificationIdentifier = notificationIdentifier,
    )

    val url: URL?
        get() = _url?.let { decode(it) }
}
