/*
 * Enqueues a one-time WorkManager request that runs FileDownloadWorker with the download
 * description serialized to JSON. Each call enqueues a new request, and nothing here deduplicates
 * repeated calls for the same file.
 */
package com.cybozu.garoon.mobile.worker.download.file

import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.cybozu.garoon.mobile.core.domain.work.DownloadWorkData
import com.cybozu.garoon.mobile.core.domain.work.FileDownloadWork
import javax.inject.Inject

/**
 * ファイルダウンロードを行うワーカーを操作する。
 *
 * @param workManager ファイルダウンロードサービスを操作するクラス
 * @see DownloadWorkData
 */
class FileDownloadWorkImpl @Inject constructor(
    private val workManager: WorkManager
) : FileDownloadWork {

    /**
     * ダウンロードワーカーを開始する。
     *
     * @param data ダウンロードワーカーへ渡すデータ
     */
    override fun start(data: DownloadWorkData) {
        // The JSON goes under the worker's own WORK_DATA_KEY, the key the worker reads back.
        val fileDownloadWorkRequest =
            OneTimeWorkRequestBuilder<FileDownloadWorker>().setInputData(
                workDataOf(FileDownloadWorker.WORK_DATA_KEY to data.toJson())
            ).addTag(FILE_DOWNLOAD_WORKER_TAG).build()
        workManager.enqueue(fileDownloadWorkRequest)
    }

    /**
     * The tag lets these requests be queried or cancelled together through WorkManager.
     */
    companion object {
        /**
         * ファイルダウンロードを行うワーカーのタグ
         */
        internal const val FILE_DOWNLOAD_WORKER_TAG = "file_download_tag"
    }
}
