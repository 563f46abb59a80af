/*
 * Moves file data between the network and local storage. Every call is switched onto the
 * dispatcher injected under GaroonDispatchers.IO. A download fetches data from the remote source
 * and hands it to the local source to write at the given location. An upload takes a token and
 * forwards it to the remote source as its upload ticket; getUploadToken is how this repository
 * obtains one. The class holds no state beyond its injected sources, so calls do not depend on
 * each other except through the token.
 */
package com.cybozu.garoon.mobile.core.data.repository

import com.cybozu.garoon.mobile.core.domain.Dispatcher
import com.cybozu.garoon.mobile.core.domain.GaroonDispatchers
import com.cybozu.garoon.mobile.core.domain.repository.FileRepository
import com.cybozu.garoon.mobile.core.network.file_download.FileRemoteDataSource
import com.cybozu.garoon.mobile.core.network.file_upload.FileUploadRemoteDataSource
import com.cybozu.garoon.mobile.database.FileLocalDataSource

import java.io.InputStream
import java.net.URL

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * ファイル操作に関する[FileRepository]
 */
internal class FileRepositoryImpl @Inject constructor(
    private val fileRemoteDataSource: FileRemoteDataSource,
    private val fileUploadRemoteDataSource: FileUploadRemoteDataSource,
    private val fileLocalDataSource: FileLocalDataSource,
    @Dispatcher(GaroonDispatchers.IO) private val coroutineDispatcher: CoroutineDispatcher
) : FileRepository {
    /**
     * [RemoteDataSource][com.cybozu.garoon.mobile.core.network.file_download.FileRemoteDataSource]と
     * [LocalDataSource][com.cybozu.garoon.mobile.database.FileLocalDataSource]から
     * ファイルをダウンロードして保存する
     *
     * @param downloadUrl ダウンロードするファイルのURL
     * @param saveLocation 保存場所のURI（文字列表現）
     */
    override suspend fun download(downloadUrl: URL, saveLocation: String) = withContext(coroutineDispatcher) {
        // save runs only after downloadFile returns. If the download throws, save is never called
        // and the exception propagates out of withContext to the caller.
        val data = fileRemoteDataSource.downloadFile(downloadUrl = downloadUrl)
        fileLocalDataSource.save(data = data, saveLocation = saveLocation)
    }

    /**
     * [RemoteDataSource][com.cybozu.garoon.mobile.core.network.file_download.FileRemoteDataSource]から
     * ファイルのMIMEタイプを取得する
     *
     * @param downloadUrl ダウンロードするファイルのURL
     * @return ファイルのMIMEタイプ
     */
    override suspend fun getMimeType(downloadUrl: URL): String = withContext(coroutineDispatcher) {
        // This repository does not cache the result, so each call goes to the remote source again.
        return@withContext fileRemoteDataSource.getMimeType(downloadUrl)
    }

    /**
     * [RemoteDataSource][com.cybozu.garoon.mobile.core.network.file_upload.FileUploadRemoteDataSource]から
     * アップロード用のトークンを取得する
     *
     * @return アップロード用トークン
     */
    override suspend fun getUploadToken(): String = withContext(coroutineDispatcher) {
        // A fresh token is requested on every call; this repository does not keep or reuse one.
        return@withContext fileUploadRemoteDataSource.getUploadToken()
    }

    /**
     * [RemoteDataSource][com.cybozu.garoon.mobile.core.network.file_upload.FileUploadRemoteDataSource]から
     * ファイルをアップロードする
     *
     * @param uploadToken アップロード用トークン
     * @param fileId ファイルID
     * @param fileName ファイル名
     * @param fileSize ファイルサイズ
     * @param fileType ファイルの種類
     * @param inputStream アップロードするファイルの内容
     */
    override suspend fun upload(
        uploadToken: String,
        fileId: String,
        fileName: String,
        fileSize: Long,
        fileType: String,
        inputStream: InputStream
    ) = withContext(coroutineDispatcher) {
        // The parameter uploadToken is passed on as uploadTicket. The stream is consumed on the IO
        // dispatcher. This method neither closes the stream nor checks fileSize against its
        // contents.
        fileUploadRemoteDataSource.uploadTemporaryFile(
            fileId = fileId,
            fileName = fileName,
            fileSize = fileSize,
            fileType = fileType,
            uploadTicket = uploadToken,
            inputStream = inputStream
        )
    }
}
