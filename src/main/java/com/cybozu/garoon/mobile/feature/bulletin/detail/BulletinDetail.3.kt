package com.cybozu.garoon.mobile.feature.bulletin.detail

import android.content.ClipData
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ClipEntry
import androidx.compose.ui.platform.Clipboard
import com.cybozu.garoon.mobile.core.model.bulletin.BulletinComment
import com.cybozu.garoon.mobile.core.model.bulletin.BulletinSurveyOption
import com.cybozu.garoon.mobile.core.model.bulletin.BulletinTopicDetail
import com.cybozu.garoon.mobile.core.model.download.FileFormat
import com.cybozu.garoon.mobile.core.model.file.AttachmentFile
import com.cybozu.garoon.mobile.core.ui.download.FileDownloadViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.net.URL

private fun readAttachmentState(state: MutableState<AttachmentFile?>): AttachmentFile? = state.value

private fun onDownloadLocationSelected(
    model: FileDownloadViewModel,
    selectedAttachment: MutableState<AttachmentFile?>,
    uri: Uri?,
) {
    // Cleared before forwarding, even when uri is null, so the guard in onAttachmentClicked
    // accepts the next click.
    setSelectedAttachment(selectedAttachment, null)
    model.onDownloadFileLocationSelected(uri)
}

private fun copyUrlToClipboard(
    scope: CoroutineScope,
    clipboard: Clipboard,
    url: URL,
) {
    val text = url.toString()
    // setClipEntry is a suspend call, so it runs in the given scope. The string is built
    // beforehand.
    scope.launch {
        clipboard.setClipEntry(ClipEntry(ClipData.newPlainText("url", text)))
    }
}

private fun onFavourRequested(
    onFavour: (String, String, String?) -> Unit,
    model: BulletinDetailViewModel,
    action: String,
) {
    // A null comment id marks a favour on the topic itself. Comment favours pass the comment's id
    // instead.
    onFavour(action, model.topicId, null)
}

private fun onCommentFavourRequested(
    onFavour: (String, String, String?) -> Unit,
    model: BulletinDetailViewModel,
    action: String,
    comment: BulletinComment,
) {
    onFavour(action, model.topicId, comment.id)
}

private fun onSurveyOptionSelected(
    onSelectSurveyOption: (String, BulletinSurveyOption) -> Unit,
    model: BulletinDetailViewModel,
    selectedOption: BulletinSurveyOption,
) {
    onSelectSurveyOption(model.topicId, selectedOption)
}

private fun onAttachmentClicked(
    onAttachmentDisplay: (url: String, fileFormat: FileFormat) -> Unit,
    model: FileDownloadViewModel,
    downloadFileResultLauncher: ManagedActivityResultLauncher<FileFormat, Uri?>,
    selectedAttachment: MutableState<AttachmentFile?>,
    attachment: AttachmentFile,
) {
    // Ignore clicks while another attachment is still being handled
    if (readAttachmentState(selectedAttachment) == null) {
        // Set before previewing or downloading so repeated clicks are ignored until the selection
        // is cleared.
        setSelectedAttachment(selectedAttachment, attachment)
        val fileFormat = FileFormat(
            mediaType = attachment.contentType,
            fileName = attachment.name,
        )
        if (fileFormat.canPreview) {
            onAttachmentDisplay(
                attachment.url,
                fileFormat
            )
        } else {
            // Registered with the model before the picker opens so that a pending download exists
            // when the chosen location reaches onDownloadFileLocationSelected.
            model.onFileDownloadRequested(
                originUrl = attachment.url,
                fileFormat = fileFormat,
            )
            downloadFileResultLauncher.launch(fileFormat)
        }
    }
}

private fun onCopyUrlRequested(
    copyUrl: (String) -> Unit,
    model: BulletinDetailViewModel,
    topicDetail: BulletinTopicDetail,
) {
    copyUrl(model.getCopyableUrl(topicDetail))
}

private fun onHtmlContentLoaded(
    openHtmlContent: (String, String) -> Unit,
    model: BulletinDetailViewModel,
    htmlContent: String,
) {
    openHtmlContent(htmlContent, model.bulletinBaseUrl)
}

@Composable
private fun EmptyScreen(
    modifier: Modifier = Modifier,
) {
    // The content is empty, so this only fills the screen with the theme background.
    Surface(
        modifier = modifier.fillMaxSize(),
        color = MaterialTheme.colorScheme.background,
    ) {}
}
