/*
 * Background job that copies a file from a temporary content URI to the chosen save location and
 * reports the outcome through system notifications. It decodes the JSON that
 * PreviewFileDownloadWorkImpl stored under WORK_DATA_KEY, then shows a start notification and
 * streams the bytes. Finally it posts a success or failure notification under the same
 * notification id.
 */
package com.cybozu.garoon.mobile.worker.download.preview

import android.content.Context
import androidx.core.net.toUri
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.cybozu.garoon.mobile.core.domain.work.PreviewDownloadWorkData
import com.cybozu.garoon.mobile.worker.download.DownloadNotificationManager
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.util.concurrent.CancellationException

class PreviewFileDownloadWorker @AssistedInject constructor(
    @Assisted appContext: Context,
    @Assisted workerParams: WorkerParameters,
) : CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): Result {
        // If the input string is missing, or fromJson yields null, the job fails before any
        // notification is shown.
        val workData = inputData.getString(WORK_DATA_KEY)
            ?.let { PreviewDownloadWorkData.fromJson(it) } ?: return Result.failure()

        val manager = DownloadNotificationManager(applicationContext)
        manager.notifyStart(workData.notificationId, workData.fileName)

        return try {
            val contentResolver = applicationContext.contentResolver
            // Both streams are closed by use, even when the copy throws; the output stream is
            // opened only after the input stream opens successfully.
            contentResolver.openInputStream(workData.tempLocation.toUri())?.use { inputStream ->
                contentResolver.openOutputStream(workData.saveLocation.toUri())?.use { outputStream ->
                    inputStream.copyTo(outputStream)
                }
            }

            manager.notifySuccess(
                notificationId = workData.notificationId,
                filename = workData.fileName,
                mimeType = workData.mimeType,
                saveLocation = workData.saveLocation,
            )

            Result.success()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            manager.notifyFailure(workData.notificationId, workData.fileName)
            Result.failure()
        }
    }

    companion object {
        const val WORK_DATA_KEY = "WORK_DATA_KEY"
    }
}
