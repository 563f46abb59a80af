package com.cybozu.garoon.mobile.feature.notification

import com.cybozu.garoon.mobile.core.model.download.FileFormat
import java.net.URL

/**
 * What a click on a notification's file leads to: a preview for formats the app can show,
 * otherwise a download to a location the user picks.
 */
sealed interface NotificationFileClickEvent {
    val url: URL
    val fileFormat: FileFormat

    data class Preview(
        override val url: URL,
        override val fileFormat: FileFormat,
    ) : NotificationFileClickEvent

    data class Download(
        override val url: URL,
        override val fileFormat: FileFormat,
    ) : NotificationFileClickEvent
}
