/*
 * Describes a file to upload, whose content comes from calling the openInputStream function on
 * demand.
 */
package com.cybozu.garoon.mobile.core.model.file

import java.io.InputStream

data class UploadFile(
    val fileId: String,
    val fileName: String,
    val fileSize: Long,
    val fileType: String,
    val openInputStream: () -> InputStream,
)
