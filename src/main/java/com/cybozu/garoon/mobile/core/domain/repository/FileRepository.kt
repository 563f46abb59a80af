/*
 * Declares suspend file operations: fetching an upload token, uploading a stream with its name,
 * size and type, downloading a URL to a save location, and reading a URL's MIME type.
 */
package com.cybozu.garoon.mobile.core.domain.repository

import java.io.InputStream
import java.net.URL

interface FileRepository {
    suspend fun getUploadToken(): String

    /**
     * Takes an upload token, which getUploadToken supplies, together with the file's id, metadata
     * and open stream.
     */
    suspend fun upload(
        uploadToken: String,
        fileId: String,
        fileName: String,
        fileSize: Long,
        fileType: String,
        inputStream: InputStream,
    )

    suspend fun download(downloadUrl: URL, saveLocation: String)

    suspend fun getMimeType(downloadUrl: URL): String
}
