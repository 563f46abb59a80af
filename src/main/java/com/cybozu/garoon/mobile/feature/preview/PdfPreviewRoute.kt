package com.cybozu.garoon.mobile.feature.preview

import com.cybozu.garoon.mobile.core.model.download.FileFormat
import java.net.URL
import kotlinx.serialization.Serializable

/**
 * PDF preview route.
 *
 * @param urlString The file URL to load (maps to [url] for external callers).
 * @param fileName The file name to show in the top app bar.
 * @property mimeType File type.
 */
@Serializable
data class PdfPreviewRoute(
    private val urlString: String,
    val fileName: String,
) {
    /**
     * Fixed for every route; it is not a constructor parameter, so callers cannot change it.
     */
    val mimeType: String = "application/pdf"

    /**
     * Parsed on every read, so a malformed urlString throws here rather than when the route is
     * built.
     */
    val url: URL get() = URL(urlString)

    /**
     * Only the file name is taken from fileFormat; its type is not kept, since mimeType is fixed.
     */
    constructor(url: URL, fileFormat: FileFormat) : this(
        urlString = url.toString(),
        fileName = fileFormat.fileName,
    )
}
