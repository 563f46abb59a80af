/*
 * Retrofit endpoints that take a full URL: a streamed GET whose body is not buffered in memory,
 * and a HEAD that fetches only headers.
 */
package com.cybozu.garoon.mobile.core.network.file_download

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.HEAD
import retrofit2.http.Streaming
import retrofit2.http.Url

interface FileDownloadService {
    @Streaming
    @GET
    suspend fun downloadFile(@Url filePath: String): Response<ResponseBody>

    @HEAD
    suspend fun getFileHead(@Url filePath: String): Response<Void>
}
