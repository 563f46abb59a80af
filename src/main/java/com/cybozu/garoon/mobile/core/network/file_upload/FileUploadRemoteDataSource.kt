/*
 * Uploads a file to the server's temporary file area through FileUploadService, taken from the
 * Provider on each call. getUploadToken returns the token string. uploadTemporaryFile streams the
 * InputStream as one multipart part, while the id, size, type, ticket and escaped name go in
 * headers. Both calls run on the injected IO dispatcher.
 */
package com.cybozu.garoon.mobile.core.network.file_upload

import com.cybozu.garoon.mobile.core.domain.Dispatcher
import com.cybozu.garoon.mobile.core.domain.GaroonDispatchers
import com.cybozu.garoon.mobile.core.network.ExtendedTimeout
import java.io.InputStream
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okio.BufferedSink
import okio.source

internal class FileUploadRemoteDataSource @Inject constructor(
    private val fileUploadService: Provider<FileUploadService>,
    @Dispatcher(garoonDispatcher = GaroonDispatchers.IO) private val coroutineDispatcher: CoroutineDispatcher,
) {
    suspend fun getUploadToken(): String = withContext(coroutineDispatcher) {
        fileUploadService.get().getUploadToken().token
    }

    suspend fun uploadTemporaryFile(
        fileId: String,
        fileName: String,
        fileSize: Long,
        fileType: String,
        uploadTicket: String,
        inputStream: InputStream,
    ) {
        withContext(coroutineDispatcher) {
            val requestBody = object : RequestBody() {
                override fun contentLength(): Long = fileSize
                override fun writeTo(sink: BufferedSink) {
                    // Copies the whole stream into the request, then closes it through use, so the
                    // caller's InputStream is consumed and closed after one send.
                    inputStream.source().use { sink.writeAll(it) }
                }

                override fun contentType(): MediaType? = null
                // One-shot because the stream can be read only once, so OkHttp must not write this
                // body a second time.
                override fun isOneShot(): Boolean = true
            }

            // The header copy is escaped so its value stays ASCII, while the multipart part keeps
            // the raw name.
            val escapedFileName = fileName.jsEscape()
            val multipartFile = MultipartBody.Part.createFormData("file", fileName, requestBody)

            fileUploadService.get().uploadTemporaryFile(
                fileId = fileId,
                fileName = escapedFileName,
                fileSize = fileSize,
                fileType = fileType,
                uploadTicket = uploadTicket,
                file = multipartFile,
                extendedTimeout = ExtendedTimeout,
            )
        }
    }

    /**
     * Escapes like JavaScript's escape(): keeps ASCII letters, digits and "@*_+-./",
     * writes every other char as %uXXXX.
     */
    private fun String.jsEscape(): String {
        val sb = StringBuilder()
        val safeChars = "@*_+-./"

        for (i in 0 until length) {
            val c = this[i]
            if (c in 'A'..'Z' || c in 'a'..'z' || c in '0'..'9' || c in safeChars) {
                sb.append(c)
            } else {
                sb.append("%u")
                // Each UTF-16 char becomes four upper-case hex digits: 'é' (0xE9) gives "e9",
                // padded to "%u00E9", and a space gives "%u0020".
                sb.append(c.code.toString(16).uppercase().padStart(4, '0'))
            }
        }

        return sb.toString()
    }
}
