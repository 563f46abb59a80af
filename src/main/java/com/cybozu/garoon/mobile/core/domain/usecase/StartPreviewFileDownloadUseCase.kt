/*
 * Starts the preview file download work with the file's name, MIME type, temporary location and
 * save location packed into one work data object.
 */
package com.cybozu.garoon.mobile.core.domain.usecase

import com.cybozu.garoon.mobile.core.domain.work.PreviewDownloadWorkData
import com.cybozu.garoon.mobile.core.domain.work.PreviewFileDownloadWork
import javax.inject.Inject

class StartPreviewFileDownloadUseCase @Inject constructor(
  private val previewFileDownloadWork: PreviewFileDownloadWork,
) {
  operator fun invoke(
    fileName: String,
    mimeType: String,
    tempLocation: String,
    saveLocation: String?,
  ) {
    // With no save location, the call does nothing and starts no work.
    if (saveLocation != null) {
      val previewDownloadWorkData =
        PreviewDownloadWorkData(fileName, mimeType, tempLocation, saveLocation)
      previewFileDownloadWork.start(previewDownloadWorkData)
    }
  }
}
