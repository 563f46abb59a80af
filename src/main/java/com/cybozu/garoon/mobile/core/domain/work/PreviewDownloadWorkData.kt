/*
 * Describes a preview download as a serializable value: a file name, a MIME type, a temporary
 * location and a save location. toJson and fromJson pass it around as JSON. Unlike
 * DownloadWorkData, it has a public constructor and holds no encoded fields.
 */
package com.cybozu.garoon.mobile.core.domain.work

import kotlin.time.Clock
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

@Serializable
public data class PreviewDownloadWorkData(
    public val fileName: String,
    public val mimeType: String,
    public val tempLocation: String,
    public val saveLocation: String
) {
    // Kept out of the primary constructor so equals/hashCode/copy ignore it
    public val notificationId: Int = Clock.System.now().toEpochMilliseconds().toInt()

    public fun toJson(): String {
        return Json.Default.encodeToString(serializer(), this)
    }

    public companion object {
        public fun fromJson(json: String): PreviewDownloadWorkData {
            return Json.Default.decodeFromString(serializer(), json)
        }
    }
}
