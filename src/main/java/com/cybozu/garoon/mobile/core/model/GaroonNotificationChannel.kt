package com.cybozu.garoon.mobile.core.model

/**
 * Garoon アプリの通知チャンネル。
 */
enum class GaroonNotificationChannel(val id: String) {
    /**
     * ファイルのダウンロードに使用されるチャンネル。
     */
    FileDownload("file_download_channel"),

    /**
     * アラームに使用されるチャンネル。
     */
    Alarm("alarm_channel"),

    /**
     * プッシュ通知に使用されるチャンネル。
     */
    Push("push_channel"),
}
