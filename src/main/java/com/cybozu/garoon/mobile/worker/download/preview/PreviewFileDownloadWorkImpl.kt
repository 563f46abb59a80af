/*
 * Schedules a one-time background job that runs PreviewFileDownloadWorker. The download
 * description is serialized to JSON and stored in the job's input data under WORK_DATA_KEY, which
 * is the same key the worker reads back. Each job gets a shared tag before it is enqueued.
 */
package com.cybozu.garoon.mobile.worker.download.preview

import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.cybozu.garoon.mobile.core.domain.work.PreviewDownloadWorkData
import com.cybozu.garoon.mobile.core.domain.work.PreviewFileDownloadWork
import com.cybozu.garoon.mobile.worker.download.preview.PreviewFileDownloadWorker.Companion.WORK_DATA_KEY
import javax.inject.Inject

class PreviewFileDownloadWorkImpl @Inject constructor(
    private val workManager: WorkManager,
) : PreviewFileDownloadWork {

    override fun start(data: PreviewDownloadWorkData) {
        val worker = OneTimeWorkRequestBuilder<PreviewFileDownloadWorker>()
            .setInputData(
                workDataOf(
                    WORK_DATA_KEY to data.toJson(),
                ),
            )
            .addTag(FILE_DOWNLOAD_WORKER_TAG)
            .build()
        workManager.enqueue(worker)
    }

    companion object {
        /**
         * Every preview download request carries this tag, so WorkManager can look up or cancel
         * them as a group.
         */
        const val FILE_DOWNLOAD_WORKER_TAG = "file_download_tag"
    }
}
