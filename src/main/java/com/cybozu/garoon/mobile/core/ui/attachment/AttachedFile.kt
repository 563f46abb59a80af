/*
 * Turns a content Uri into an attachment record, then into an upload payload. toAttachedFile reads
 * the name and size from the provider's first row and gives each record a fresh random id.
 * toUploadFile waits to open the stream until the upload reads it, so the Uri must still be
 * readable at that time.
 */
package com.cybozu.garoon.mobile.core.ui.attachment

import android.content.ContentResolver
import android.net.Uri
import android.provider.OpenableColumns
import com.cybozu.garoon.mobile.core.model.file.UploadFile
import java.util.UUID

data class AttachedFile(
    val fileId: String,
    val fileName: String,
    val fileSize: Long,
    val fileType: String,
    val uri: Uri,
) {
    /**
     * Set once when the object is built, from the MIME prefix; for example, "image/png" gives
     * true.
     */
    val isImage: Boolean = fileType.startsWith("image/")
}

fun Uri.toAttachedFile(contentResolver: ContentResolver): AttachedFile? {
    val cursor = contentResolver.query(this, null, null, null, null) ?: return null
    return cursor.use {
        // An empty cursor gives null, the same as a failed query.
        if (!it.moveToFirst()) return@use null
        val nameIndex = it.getColumnIndex(OpenableColumns.DISPLAY_NAME)
        val sizeIndex = it.getColumnIndex(OpenableColumns.SIZE)
        // If a column is missing, the name falls back to "unknown" and the size to 0 instead of
        // failing.
        val fileName = if (nameIndex >= 0) it.getString(nameIndex) else "unknown"
        val fileSize = if (sizeIndex >= 0) it.getLong(sizeIndex) else 0L
        val fileType = contentResolver.getType(this) ?: "application/octet-stream"
        AttachedFile(
            fileId = UUID.randomUUID().toString(),
            fileName = fileName,
            fileSize = fileSize,
            fileType = fileType,
            uri = this,
        )
    }
}

/**
 * The stream opens on each call to openInputStream, and a null stream throws
 * IllegalStateException.
 */
fun AttachedFile.toUploadFile(contentResolver: ContentResolver): UploadFile = UploadFile(
    fileId = fileId,
    fileName = fileName,
    fileSize = fileSize,
    fileType = fileType,
    openInputStream = {
        contentResolver.openInputStream(uri)
            ?: error("Failed to open input stream for attached file")
    },
)
