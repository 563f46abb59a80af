/*
 * Runs one file download in the background. It decodes the JSON input written by
 * FileDownloadWorkImpl, shows an in-progress notification and asks FileRepository to download the
 * URL to the save location. It then replaces the notification with a success or failure one. It
 * never returns Result.retry, and ordinary errors end in Result.failure.
 */
package com.cybozu.garoon.mobile.worker.download.file

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.cybozu.garoon.mobile.core.domain.repository.FileRepository
import com.cybozu.garoon.mobile.core.domain.work.DownloadWorkData
import com.cybozu.garoon.mobile.worker.download.DownloadNotificationManager
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.util.concurrent.CancellationException

/**
 * ダウンロードの開始と成功・失敗の通知を行う。
 *
 * @param appContext アプリケーションコンテキスト（自動で設定される）
 * @param workerParams ワーカーのパラメーター（自動で設定される）
 * @param fileRepository ファイルのダウンロードを行うモジュール
 */
@HiltWorker
class FileDownloadWorker @AssistedInject constructor(
    @Assisted appContext: Context,
    @Assisted workerParams: WorkerParameters,
    private val fileRepository: FileRepository
) : CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): Result {
        val downloadParametersString = inputData.getString(WORK_DATA_KEY)
        // If the key is absent or fromJson returns null, the work fails before any notification is
        // posted.
        val downloadParameters =
            downloadParametersString?.let { DownloadWorkData.fromJson(it) }
                ?: return Result.failure()

        // A fresh manager per run, holding only the system service and its summary notification.
        val notificationManager = DownloadNotificationManager(applicationContext)
        notificationManager.notifyStart(downloadParameters.notificationId, downloadParameters.fileFormat.fileName)

        // notifySuccess sits inside the try, so an exception while posting success is reported as
        // a failure too.
        return try {
            // ダウンロードする
            fileRepository.download(downloadParameters.downloadUrl, downloadParameters.saveLocation)
            // ダウンロードした結果を通知する
            notificationManager.notifySuccess(
                downloadParameters.notificationId,
                downloadParameters.fileFormat.fileName,
                downloadParameters.fileFormat.mimeType,
                downloadParameters.saveLocation
            )
            Result.success()
        } catch (e: CancellationException) {
            // Rethrown so that stopping or cancelling the work does not post a failure
            // notification. The in-progress notification is left as it was.
            throw e
        } catch (e: Exception) {
            // ネットワークエラーなどを通知する
            notificationManager.notifyFailure(
                downloadParameters.notificationId,
                downloadParameters.fileFormat.fileName
            )
            Result.failure()
        }
    }

    companion object {
        /**
         * ワーカーの入力データを識別するキー
         */
        const val WORK_DATA_KEY = "WORK_DATA_KEY"
    }
}
