package com.cybozu.garoon.mobile.core.network.file_upload

/**
 * The ticket that a temporary file upload sends in its X-File-Upload-Ticket header.
 */
internal data class FileUploadTokenResponse(
    val token: String,
)
