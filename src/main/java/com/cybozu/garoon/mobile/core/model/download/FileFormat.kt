package com.cybozu.garoon.mobile.core.model.download

import java.net.URL
import java.net.URLDecoder
import kotlinx.serialization.Serializable

@Serializable
data class FileFormat(
    val mimeType: String,
    val fileName: String,
) : java.io.Serializable {
    // Uses the last path segment of the URL, percent-decoded, as the file name
    constructor(mimeType: String, url: URL) : this(
        mimeType,
        URLDecoder.decode(
            url.path.split("/").last(),
            "utf-8",
        ),
    )

    val canPreview: Boolean = mimeType.startsWith("image/") or mimeType.startsWith("application/pdf")
}
