/*
 * Downloads the PDF at the route's URL into a temp file, opens it with PdfRenderer and publishes
 * Loading, Success or Error through PdfPreviewUiStateStore. The init block runs the download
 * through authRecoveryCall, delegated to reauthenticationLauncher. onCleared closes the current
 * renderer and then clears the temp files. The same temp file is also the source when the user
 * picks a save location.
 */
package com.cybozu.garoon.mobile.feature.preview.pdf

import android.graphics.pdf.PdfRenderer
import android.net.Uri
import android.os.ParcelFileDescriptor
import androidx.core.net.toFile
import androidx.core.net.toUri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import com.cybozu.garoon.mobile.core.domain.repository.FileRepository
import com.cybozu.garoon.mobile.core.domain.repository.PreviewTempFileRepository
import com.cybozu.garoon.mobile.core.domain.usecase.StartPreviewFileDownloadUseCase
import com.cybozu.garoon.mobile.core.ui.GaroonUiError
import com.cybozu.garoon.mobile.core.ui.auth.ReauthenticationLauncher
import com.cybozu.garoon.mobile.feature.preview.PdfPreviewRoute
import com.cybozu.garoon.mobile.feature.preview.PreviewFileOpenError
import dagger.hilt.android.lifecycle.HiltViewModel
import java.net.URL
import javax.inject.Inject
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock

@HiltViewModel
internal class PdfPreviewViewModel @Inject constructor(
    private val fileRepository: FileRepository,
    private val startPreviewFileDownloadUseCase: StartPreviewFileDownloadUseCase,
    savedStateHandle: SavedStateHandle,
    reauthenticationLauncher: ReauthenticationLauncher,
    private val previewTempFileRepository: PreviewTempFileRepository,
) : ViewModel(), ReauthenticationLauncher by reauthenticationLauncher {
    /**
     * Each property decodes the route from the saved state again. fileName and mimeType are public
     * and are also passed on when saving.
     */
    val fileName: String = savedStateHandle.toRoute<PdfPreviewRoute>().fileName
    val mimeType: String = savedStateHandle.toRoute<PdfPreviewRoute>().mimeType
    private val url: URL = savedStateHandle.toRoute<PdfPreviewRoute>().url
    /**
     * One temp file is taken at construction and reused by the download, the renderer and the save
     * call, so all three refer to the same bytes.
     */
    private val tempFile = previewTempFileRepository.file()

    private val _uiState = PdfPreviewUiStateStore()
    val uiState: StateFlow<PdfPreviewUiState> = _uiState.asStateFlow()

    init {
        viewModelScope.launch {
            authRecoveryCall(
                block = {
                    val uri = tempFile.toUri()
                    fileRepository.download(url, uri.toString())
                    uri
                },
                onStart = { _uiState.setValue(PdfPreviewUiState.Loading) },
                onError = { error ->
                    _uiState.setValue(PdfPreviewUiState.Error(GaroonUiError.General(error)))
                },
                collector = { uri ->
                    // PdfRenderer takes ownership of the descriptor and closes it when the renderer is closed
                    val descriptor = ParcelFileDescriptor.open(uri.toFile(), ParcelFileDescriptor.MODE_READ_ONLY)
                    _uiState.setValue(
                        runCatching {
                            // PdfRenderer's constructor throws if the file cannot be opened as a
                            // PDF. That case becomes PreviewFileOpenError instead of a failed
                            // coroutine.
                            PdfPreviewUiState.Success(PdfRenderer(descriptor))
                        }.getOrElse {
                            // Without a renderer nothing owns the descriptor, so it is closed here
                            // to avoid leaking it.
                            descriptor.close()
                            PdfPreviewUiState.Error(PreviewFileOpenError())
                        },
                    )
                },
            )
        }
    }

    override fun onCleared() {
        // NOTE: PdfRenderer を閉じる処理は pdfPreviewMutex で排他制御している
        // viewModelScope is already cancelled here; NonCancellable lets the block still run.
        viewModelScope.launch(NonCancellable) {
            pdfPreviewMutex.withLock {
                (uiState.value as? PdfPreviewUiState.Success)?.pdfRenderer?.close()
            }
            // Temp files are cleared only after the renderer is closed, so the descriptor is
            // released before its file is removed.
            previewTempFileRepository.clear()
        }
    }

    /**
     * A null uri is forwarded as null. The source is always the temp file written in init.
     */
    fun onDownloadFileLocationSelected(uri: Uri?) {
        startPreviewFileDownloadUseCase.invoke(
            fileName,
            mimeType,
            tempFile.toUri().toString(),
            uri?.toString(),
        )
    }

    /**
     * Going through setValue closes any Success renderer before the error is shown.
     */
    fun onPreviewError() {
        _uiState.setValue(PdfPreviewUiState.Error(PreviewFileOpenError()))
    }
}
