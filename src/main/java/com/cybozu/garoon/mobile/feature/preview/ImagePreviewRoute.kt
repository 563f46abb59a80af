/*
 * Serializable description of an image to preview: URL text, file name and MIME type.
 */
package com.cybozu.garoon.mobile.feature.preview

import com.cybozu.garoon.mobile.core.model.download.FileFormat
import java.net.URL
import kotlinx.serialization.Serializable

@Serializable
data class ImagePreviewRoute(
    private val urlString: String,
    val fileName: String,
    val mimeType: String,
) {
    /**
     * Parsed again on every access, and java.net.URL throws MalformedURLException for invalid
     * text.
     */
    val url: URL
        get() = URL(urlString)

    constructor(url: URL, fileFormat: FileFormat) : this(
        url.toString(),
        fileFormat.fileName,
        fileFormat.mimeType
    )
}
