/*
 * Retrofit endpoints for uploads: a GET for the upload token, and a multipart POST that carries
 * one file part, with its metadata and ticket sent as X-File headers.
 */
package com.cybozu.garoon.mobile.core.network.file_upload

import com.cybozu.garoon.mobile.core.network.ExtendedTimeout
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Tag

internal interface FileUploadService {

    @Headers("X-Requested-With: XMLHttpRequest")
    @GET("/g/api/internal/base/upload/token")
    suspend fun getUploadToken(): FileUploadTokenResponse

    @Multipart
    @POST("/g/grn/command_add_tmp_file.csp")
    suspend fun uploadTemporaryFile(
        @Header("X-File-Id") fileId: String,
        @Header("X-File-Name") fileName: String,
        @Header("X-File-Size") fileSize: Long,
        @Header("X-File-Type") fileType: String,
        @Header("X-File-Upload-Ticket") uploadTicket: String,
        @Part file: MultipartBody.Part,
        @Tag extendedTimeout: ExtendedTimeout,
    ): ResponseBody
}
