/*
 * Builds an AttachmentFile with every field defaulted, so a caller overrides only the fields under
 * test; size may also be passed as null.
 */
package com.cybozu.garoon.mobile.core.model.fake

import com.cybozu.garoon.mobile.core.model.file.AttachmentFile
import java.net.URL

fun createFakeAttachmentFile(
    name: String = "Attachment.jpg",
    url: URL = URL("https://company.example/g/file_download.csp"),
    contentType: String = "image/jpeg",
    size: Long? = 10000,
) = AttachmentFile(
    name = name,
    url = url,
    contentType = contentType,
    size = size,
)
