package com.cybozu.garoon.mobile.core.network.file_download

import com.cybozu.garoon.mobile.core.domain.isSameDomain
import com.cybozu.garoon.mobile.core.domain.replace
import com.cybozu.garoon.mobile.core.domain.model.GaroonEnvironment
import java.io.IOException
import java.io.InputStream
import java.net.URL
import javax.inject.Inject
import javax.inject.Provider

/**
 * Service class for file download
 */
class FileRemoteDataSource @Inject constructor(
    private val fileDownloadService: Provider<FileDownloadService>,
    private val garoonEnvironment: GaroonEnvironment,
) {
    /**
     * Download a file data
     *
     * @param downloadUrl url of the file
     *  Example. https://example.com/g/file.csp/1/1177/0/data
     *
     * @throws IOException Download url host is not same domain as the environment, or the body is null
     * @throws IllegalStateException If not authentication yet
     *
     * @return InputStream of the file
     */
    suspend fun downloadFile(downloadUrl: URL): InputStream {
        val requestUrl = createRequestUrl(downloadUrl)
        val response = fileDownloadService.get().downloadFile(requestUrl)
        // Retrofit leaves body() null for non-2xx responses, so server errors also surface as
        // "Body is null". The stream is returned open, and the caller must close it to release the
        // connection.
        return response.body()?.byteStream() ?: throw IOException("Body is null")
    }

    /**
     * Get an MIME type
     *
     * @param downloadUrl url of the file
     *  Example. https://example.com/g/file.csp/1/1177/0/data
     *
     * @throws IOException Download url host is not same domain as the environment
     * @throws IllegalStateException If not authentication yet
     *
     * @return MIME type of the file
     */
    suspend fun getMimeType(downloadUrl: URL): String {
        val requestUrl = createRequestUrl(downloadUrl)
        val response = fileDownloadService.get().getFileHead(requestUrl)
        // Only the media type before any parameters is kept, e.g. "text/plain; charset=UTF-8"
        // gives "text/plain". A missing header falls back to a generic binary type.
        return response.headers()["content-type"]?.split(";")?.firstOrNull() ?: "application/octet-stream"
    }

    private fun createRequestUrl(downloadUrl: URL): String {
        val baseUrl = checkNotNull(garoonEnvironment.baseUrl) { "Must be called after authentication" }
        // The domain check runs on the URL as given, before it is rewritten with the base URL's
        // protocol and host.
        if (!baseUrl.isSameDomain(downloadUrl)) {
            throw IOException("Download url host is not same domain as the environment")
        }
        return downloadUrl.replace(baseUrl.protocol, baseUrl.host)
    }
}
