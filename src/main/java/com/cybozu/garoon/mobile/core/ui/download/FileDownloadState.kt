/*
 * Parcelable download states: idle, or waiting for a save location for a known URL and file
 * format.
 */
package com.cybozu.garoon.mobile.core.ui.download

import android.os.Parcelable

import com.cybozu.garoon.mobile.core.model.download.FileFormat

import java.net.URL

import kotlinx.parcelize.Parcelize

sealed class FileDownloadState : Parcelable {
    @Parcelize
    data object Idling : FileDownloadState()

    @Parcelize
    data class SelectFile(
        val downloadUrl: URL,
        val fileFormat: FileFormat,
    ) : FileDownloadState()
}
