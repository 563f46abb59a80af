/*
 * Describes one file download as a serializable value that travels as a JSON string through toJson
 * and fromJson. Callers pass a URL to the public constructor. The URL is stored as the string that
 * encode returns, and the downloadUrl getter decodes that string again.
 */
package com.cybozu.garoon.mobile.core.domain.work

import com.cybozu.garoon.mobile.core.domain.decode
import com.cybozu.garoon.mobile.core.domain.encode
import com.cybozu.garoon.mobile.core.model.download.FileFormat
import java.net.URL
import kotlin.time.Clock
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

@Serializable
public data class DownloadWorkData private constructor(
    public val fileFormat: FileFormat,
    private val _downloadUrl: String,
    public val saveLocation: String
) {
    // Kept out of the primary constructor so equals/hashCode/copy ignore it
    public val notificationId: Int = Clock.System.now().toEpochMilliseconds().toInt()

    /**
     * Runs decode on every read, and nothing is cached.
     */
    public val downloadUrl: URL
        get() = decode(_downloadUrl)

    public fun toJson(): String {
        return Json.Default.encodeToString(serializer(), this)
    }

    public companion object {
        public fun fromJson(json: String): DownloadWorkData {
            return Json.Default.decodeFromString(serializer(), json)
        }
    }

    /**
     * This is the only public way to build an instance, because the primary constructor is
     * private.
     */
    public constructor(
        fileFormat: FileFormat,
        downloadUrl: URL,
        saveLocation: String
    ) : this(
        fileFormat,
        _downloadUrl = encode(downloadUrl),
        saveLocation
    )
}
