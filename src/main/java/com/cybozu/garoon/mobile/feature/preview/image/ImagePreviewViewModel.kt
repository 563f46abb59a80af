/*
 * Downloads the image named by the navigation route into the app cache and exposes loading,
 * success or error as a state flow. The download starts once, when the view model is created. The
 * same cached file is later passed to the download use case to be saved, and it is deleted when
 * the view model is cleared.
 */
package com.cybozu.garoon.mobile.feature.preview.image

import android.content.Context
import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import com.cybozu.garoon.mobile.core.domain.repository.FileRepository
import com.cybozu.garoon.mobile.core.domain.usecase.StartPreviewFileDownloadUseCase
import com.cybozu.garoon.mobile.core.ui.GaroonUiError
import com.cybozu.garoon.mobile.core.ui.auth.ReauthenticationLauncher
import com.cybozu.garoon.mobile.feature.preview.ImagePreviewRoute
import com.cybozu.garoon.mobile.feature.preview.PreviewFileOpenError
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
internal class ImagePreviewViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val fileRepository: FileRepository,
    private val startPreviewFileDownloadUseCase: StartPreviewFileDownloadUseCase,
    savedStateHandle: SavedStateHandle,
    reauthenticationLauncher: ReauthenticationLauncher
) : ViewModel(), ReauthenticationLauncher by reauthenticationLauncher {

    val fileName = savedStateHandle.toRoute<ImagePreviewRoute>().fileName
    val mimeType = savedStateHandle.toRoute<ImagePreviewRoute>().mimeType
    private val url = savedStateHandle.toRoute<ImagePreviewRoute>().url
    /**
     * Only the last path segment of the name is kept, so "a/b.png" is stored as b.png directly
     * under the cache directory.
     */
    private val tempFile = File(context.cacheDir, File(fileName).name)

    private val _uiState = MutableStateFlow<ImagePreviewUiState>(ImagePreviewUiState.Loading)
    val uiState = _uiState.asStateFlow()

    init {

        viewModelScope.launch {
            // The block writes the file and returns its file URI, which the collector turns into
            // Success; onError wraps any failure as a general error.
            authRecoveryCall(
                block = {
                    fileRepository.download(url, Uri.fromFile(tempFile).toString())
                    Uri.fromFile(tempFile)
                },
                onStart = {
                    _uiState.value = ImagePreviewUiState.Loading
                },
                onError = { error ->
                    _uiState.value = ImagePreviewUiState.Error(GaroonUiError.General(error))
                },
                collector = FlowCollector<Uri> { uri ->
                    _uiState.value = ImagePreviewUiState.Success(uri)
                }
            )
        }
    }

    override fun onCleared() {
        try {
            // delete returns false instead of throwing when the file is absent, so the catch only
            // sees exceptions such as SecurityException.
            tempFile.delete()
        } catch (_: Exception) {
            // Suppress exception, it doesn't matter
        }
    }

    /**
     * The source is always the cached file; a null destination is passed on as null.
     */
    fun onDownloadFileLocationSelected(uri: Uri?) {
        startPreviewFileDownloadUseCase(
            fileName,
            mimeType,
            Uri.fromFile(tempFile).toString(),
            uri?.toString()
        )
    }

    fun onPreviewError() {
        // This error keeps canDownload true, so the user can still save a file the screen could
        // not display.
        _uiState.value = ImagePreviewUiState.Error(PreviewFileOpenError())
    }
}
