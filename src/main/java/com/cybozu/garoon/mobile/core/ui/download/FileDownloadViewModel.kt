/*
 * Runs a two-step download through a SavedStateHandle. A request stores the URL and format as
 * SelectFile. The chosen save location is then either handed with them to FileDownloadWork or
 * dropped. Either way the state returns to Idling, so each request is acted on at most once.
 */
package com.cybozu.garoon.mobile.core.ui.download

import android.net.Uri

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import com.cybozu.garoon.mobile.core.domain.work.DownloadWorkData
import com.cybozu.garoon.mobile.core.domain.work.FileDownloadWork
import com.cybozu.garoon.mobile.core.model.download.FileFormat

import dagger.hilt.android.lifecycle.HiltViewModel

import java.net.URL

import javax.inject.Inject

import kotlinx.coroutines.flow.StateFlow

@HiltViewModel
class FileDownloadViewModel @Inject constructor(
    private val fileDownloadWork: FileDownloadWork,
    private val savedStateHandle: SavedStateHandle,
) : ViewModel() {
    companion object {
        const val downloadStateKey = "downloadState"
    }

    /**
     * Read from the saved state, so a pending SelectFile survives recreation of the ViewModel; it
     * starts as Idling.
     */
    internal val downloadState: StateFlow<FileDownloadState> = savedStateHandle.getStateFlow(
        downloadStateKey,
        FileDownloadState.Idling,
    )

    private fun setDownloadState(downloadState: FileDownloadState) {
        savedStateHandle[downloadStateKey] = downloadState
    }

    fun onFileDownloadRequested(url: URL, fileFormat: FileFormat) {
        setDownloadState(
            FileDownloadState.SelectFile(
                downloadUrl = url,
                fileFormat = fileFormat,
            ),
        )
    }

    fun onDownloadFileLocationSelected(uri: Uri?) {
        val currentDownloadState = downloadState.value
        // A null uri, or a call with no pending SelectFile, starts no work.
        if (currentDownloadState is FileDownloadState.SelectFile && uri != null) {
            val downloadWorkData = DownloadWorkData(
                currentDownloadState.fileFormat,
                currentDownloadState.downloadUrl,
                uri.toString(),
            )
            fileDownloadWork.start(downloadWorkData)
        }
        // The reset runs even when nothing started, so a later location result without a new
        // request is ignored.
        setDownloadState(FileDownloadState.Idling)
    }
}
