/*
 * Posts the status notifications for one file download. An in-progress notification is posted at
 * the start, and a success or failure notification later replaces it because it uses the same tag
 * and the caller's ID. Every post first checks the POST_NOTIFICATIONS permission and does nothing
 * when it is not granted. Result notifications share one group and are followed by a reused
 * summary, while the in-progress one sits in a separate group. A success notification opens the
 * saved file when tapped, and shows it as a large icon when it decodes as an image.
 */
package com.cybozu.garoon.mobile.worker.download

import android.Manifest
import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.net.Uri
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.net.toUri
import com.cybozu.garoon.mobile.core.model.GaroonNotificationChannel
import com.cybozu.garoon.mobile.worker.R
import com.cybozu.garoon.mobile.strings.R as StringsR

/**
 * ファイルダウンロードの開始・結果をユーザーへ通知する。
 *
 * @see FileDownloadWorker
 *  ファイルダウンロード・キャッシュを実行するワーカー
 */
class DownloadNotificationManager(
    private val applicationContext: Context
) {
    /**
     * Wraps the system notification service, and all posts below go through it.
     */
    private val manager = NotificationManagerCompat.from(applicationContext)

    /**
     * Built once when the manager is constructed and reposted after every result, so the result
     * notifications appear bundled under it.
     */
    private val summaryNotification = setupSummaryNotification()

    /**
     * ダウンロード開始時に通知する。
     *
     * @param notificationId ダウンロードの結果を通知するための ID
     * @param filename ダウンロードするファイルの名前
     */
    fun notifyStart(notificationId: Int, filename: String) {
        // ダウンロード中の通知を行う
        val notification = setupLoadingNotification(filename)
        // Without the permission the start is simply not shown, and the worker still goes on to
        // download.
        if (ActivityCompat.checkSelfPermission(
                applicationContext,
                Manifest.permission.POST_NOTIFICATIONS
            ) ==
            PackageManager.PERMISSION_GRANTED
        ) {
            // Posting later with the same tag and ID lets the success or failure notification
            // replace this one in place.
            manager.notify(FILE_DOWNLOAD_TAG, notificationId, notification)
        }
    }

    /**
     * ダウンロード成功時に通知する。
     *
     * @param notificationId ダウンロードの結果を通知するための ID
     * @param filename ダウンロードするファイルの名前
     * @param mimeType ダウンロードするファイルの MIME タイプ
     * @param saveLocation ダウンロードするファイルのキャッシュ保存場所
     */
    fun notifySuccess(notificationId: Int, filename: String, mimeType: String, saveLocation: String) {
        // ダウンロード結果の通知を行う
        val notification = setupSuccessNotification(notificationId, filename, mimeType, saveLocation)
        with(manager) {
            if (ActivityCompat.checkSelfPermission(
                    applicationContext,
                    Manifest.permission.POST_NOTIFICATIONS
                ) ==
                PackageManager.PERMISSION_GRANTED
            ) {
                // Replaces the in-progress entry for this download, then reposts the summary with
                // ID 0 under the same tag, so a caller ID of 0 would overwrite the summary.
                notify(FILE_DOWNLOAD_TAG, notificationId, notification)
                notify(FILE_DOWNLOAD_TAG, FILE_DOWNLOAD_SUMMARY_ID, summaryNotification)
            }
        }
    }

    /**
     * ダウンロード失敗時に通知する。
     *
     * @param notificationId ダウンロードの結果を通知するための ID
     * @param filename ダウンロードするファイルの名前
     */
    fun notifyFailure(notificationId: Int, filename: String) {
        // ダウンロード結果の通知を行う
        val notification = setupFailureNotification(filename)
        with(manager) {
            if (ActivityCompat.checkSelfPermission(
                    applicationContext,
                    Manifest.permission.POST_NOTIFICATIONS
                ) ==
                PackageManager.PERMISSION_GRANTED
            ) {
                // Same replacement and summary repost as on success, but this entry has no tap
                // action or auto-cancel.
                notify(FILE_DOWNLOAD_TAG, notificationId, notification)
                notify(FILE_DOWNLOAD_TAG, FILE_DOWNLOAD_SUMMARY_ID, summaryNotification)
            }
        }
    }

    /**
     * サマリ用の Notification を作成する。
     *
     * @return 作成した Notification
     */
    private fun setupSummaryNotification(): Notification {
        // Carries only icon, brand color and the group-summary flag, with no title or text of its
        // own.
        return NotificationCompat.Builder(applicationContext, GaroonNotificationChannel.FileDownload.id)
            .setSmallIcon(R.drawable.notification_icon)
            .setColor(
                ResourcesCompat.getColor(applicationContext.resources, R.color.brand, null)
            )
            .setGroup(FILE_DOWNLOAD_RESULT_GROUP)
            .setGroupSummary(true)
            .build()
    }

    /**
     * ダウンロード中に使う Notification を作成する。
     *
     * @param filename ダウンロードするファイルの名前
     * @return 作成した Notification
     */
    private fun setupLoadingNotification(filename: String): Notification {
        val contentText = applicationContext.getString(
            StringsR.string.file_download_notification_downloading_label
        )
        // A separate group keeps in-progress entries out of the result bundle headed by the
        // summary.
        return NotificationCompat.Builder(applicationContext, GaroonNotificationChannel.FileDownload.id)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setSmallIcon(android.R.drawable.stat_sys_download)
            .setContentTitle(filename)
            .setContentText(contentText)
            .setGroup(FILE_DOWNLOAD_LOADING_GROUP)
            .build()
    }

    /**
     * ダウンロード成功時に使う Notification を作成する。
     *
     * @param notificationId ダウンロードの結果を通知するための ID
     * @param filename ダウンロードするファイルの名前
     * @param mimeType ダウンロードするファイルの MIME タイプ
     * @param saveLocation ダウンロードするファイルのキャッシュ保存場所
     * @return 作成した Notification
     */
    private fun setupSuccessNotification(
        notificationId: Int,
        filename: String,
        mimeType: String,
        saveLocation: String
    ): Notification {
        // Opens the saved file in an app that handles its MIME type, granting that app read access
        // to the URI.
        val intent = Intent(Intent.ACTION_VIEW)
        intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        // saveLocation is parsed as a URI string, so it must carry a scheme such as content or
        // file rather than being a bare path.
        val fileUri = saveLocation.toUri()
        intent.setDataAndType(fileUri, mimeType)
        // Using notificationId as the request code gives each download its own PendingIntent.
        // FLAG_UPDATE_CURRENT refreshes it if an ID is reused, and FLAG_IMMUTABLE stops the
        // receiving app from altering it.
        val pendingIntent = PendingIntent.getActivity(
            applicationContext,
            notificationId,
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )

        // Decodes the file a second time from the same URI, and a non-image file yields null,
        // leaving the notification without a large icon.
        val largeIcon = getCapturedImage(saveLocation.toUri())

        val contentText = applicationContext.getString(
            StringsR.string.file_download_notification_download_complete_label
        )
        // Auto-cancel removes the notification once the user taps it to open the file.
        return NotificationCompat.Builder(applicationContext, GaroonNotificationChannel.FileDownload.id)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setSmallIcon(android.R.drawable.stat_sys_download_done)
            .setContentTitle(filename)
            .setContentText(contentText)
            .setContentIntent(pendingIntent)
            .setLargeIcon(largeIcon)
            .setAutoCancel(true)
            .setGroup(FILE_DOWNLOAD_RESULT_GROUP)
            .build()
    }

    /**
     * ダウンロード失敗時に使う Notification を作成する。
     *
     * @param filename ダウンロードするファイルの名前
     * @return 作成した Notification
     */
    private fun setupFailureNotification(
        filename: String
    ): Notification {
        val contentText = applicationContext.getString(
            StringsR.string.file_download_notification_download_error_label
        )
        return NotificationCompat.Builder(applicationContext, GaroonNotificationChannel.FileDownload.id)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setSmallIcon(android.R.drawable.stat_notify_error)
            .setContentTitle(filename)
            .setContentText(contentText)
            .setGroup(FILE_DOWNLOAD_RESULT_GROUP)
            .build()
    }

    /**
     * ダウンロードしたファイルをキャプチャした Bitmap を返す。
     *
     * @param uri ダウンロードしたファイルの URI
     * @return キャプチャした Bitmap（デコードできない場合は null）
     */
    private fun getCapturedImage(uri: Uri): Bitmap? {
        // Any decoding failure, such as an unsupported format or an unreadable URI, is caught and
        // reported as null.
        return try {
            val contentResolver = applicationContext.contentResolver
            val decode = ImageDecoder.createSource(contentResolver, uri)
            ImageDecoder.decodeBitmap(decode)
        } catch (e: Exception) {
            null
        }
    }

    companion object {
        /**
         * One tag for every notification this manager posts, so IDs only need to differ between
         * downloads. It is unrelated to the WorkManager tag with the same text in
         * FileDownloadWorkImpl.
         */
        private const val FILE_DOWNLOAD_TAG = "file_download_tag"

        /**
         * ダウンロードした結果のサマリを表す ID
         */
        private const val FILE_DOWNLOAD_SUMMARY_ID = 0

        /**
         * Group key shared by the success and failure notifications and the summary.
         */
        private const val FILE_DOWNLOAD_RESULT_GROUP = "file_download_result"

        private const val FILE_DOWNLOAD_LOADING_GROUP = "file_download_loading"
    }
}
