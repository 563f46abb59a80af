/*
 * Renders the attachment section of a schedule form: an attach icon, one row per attached file,
 * and a text button that opens a file chooser with multiple selection enabled. Files picked in the
 * chooser go up through onAddFiles, and removals go up through onRemoveFile with the file's id.
 * The caller therefore owns the attachment list, and these composables only display what they are
 * given. Each row shows the file name and a short formatted size, plus a cropped thumbnail for
 * images or an empty box of the same size for other files.
 */
package com.cybozu.garoon.mobile.feature.schedule_registry

import android.net.Uri
import android.text.format.Formatter
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.core.net.toUri
import coil3.compose.AsyncImage
import com.cybozu.garoon.mobile.core.designsystem.theme.GaroonMobileTheme
import com.cybozu.garoon.mobile.core.ui.FileChooserContract
import com.cybozu.garoon.mobile.core.ui.MultipleOpen
import com.cybozu.garoon.mobile.core.ui.attachment.AttachedFile
import com.cybozu.garoon.mobile.core.designsystem.R as CoreDesignR
import com.cybozu.garoon.mobile.strings.R as StringsR

/**
 * Shows the attachments in the order the list gives them. After an add or remove, it only changes
 * once the caller passes a new list.
 */
@Composable
fun ScheduleAttachments(
    attachments: List<AttachedFile>,
    onAddFiles: (List<Uri>) -> Unit,
    onRemoveFile: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    // The launcher is remembered across recompositions. A null or empty result, such as when the
    // user cancels the chooser, is dropped, so onAddFiles never receives an empty list.
    val launcher = rememberLauncherForActivityResult(
        contract = FileChooserContract(context),
        onResult = { uris ->
            if (!uris.isNullOrEmpty()) onAddFiles(uris.toList())
        },
    )
    // An empty list gets 24dp vertical padding instead of 12dp, so the section keeps a similar
    // height when only the add label is shown.
    Row(
        modifier = modifier.padding(
            horizontal = 16.dp,
            vertical = if (attachments.isEmpty()) 24.dp else 12.dp,
        ),
        horizontalArrangement = Arrangement.Start,
    ) {
        Icon(
            painter = painterResource(CoreDesignR.drawable.attach_file_24px),
            contentDescription = stringResource(StringsR.string.bulletin_detail_comment_attachment_icon_content_description),
            tint = MaterialTheme.colorScheme.onSurfaceVariant,
        )
        Column(
            modifier = Modifier.padding(start = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Each row reports its removal by fileId rather than by position, so the caller can
            // find the entry no matter where it sits in the list.
            attachments.forEach { file ->
                AttachmentItem(
                    file = file,
                    onRemove = { onRemoveFile(file.fileId) },
                )
            }
            // The add label has no top padding when the list is empty, which keeps it level with
            // the attach icon. Otherwise it sits 8dp below the last row. Clicking it launches the
            // chooser with multiple selection.
            Text(
                text = stringResource(
                    StringsR.string.schedule_registry_attachment_file_add_button_label,
                ),
                modifier = Modifier
                    .padding(top = if (attachments.isEmpty()) 0.dp else 8.dp)
                    .clickable(
                        onClick = {
                            launcher.launch(MultipleOpen.Enable)
                        },
                    ),
                color = MaterialTheme.colorScheme.primary,
                style = MaterialTheme.typography.bodyLarge,
            )
        }
    }
}

@Composable
private fun AttachmentItem(
    file: AttachedFile,
    onRemove: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    Row(
        modifier = modifier.padding(top = 4.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // This cancel icon is the row's only removal control. Its content description includes the
        // file name, so a screen reader can tell the rows apart.
        Icon(
            painter = painterResource(CoreDesignR.drawable.cancel_20px),
            contentDescription = stringResource(
                StringsR.string.bulletin_detail_comment_mention_delete_button_content_description,
                file.fileName,
            ),
            modifier = Modifier.clickable(onClick = onRemove),
            tint = MaterialTheme.colorScheme.onSurfaceVariant,
        )

        // weight(1f) lets the text column take all the width the icon and the 40dp slot leave
        // free. A long name is then shortened in the middle, which keeps its start and end visible
        // on one line.
        Column(
            modifier = Modifier
                .padding(start = 4.dp)
                .weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = file.fileName,
                color = MaterialTheme.colorScheme.onSurface,
                overflow = TextOverflow.MiddleEllipsis,
                maxLines = 1,
                style = MaterialTheme.typography.bodyMedium,
            )
            // The byte count is turned into a short, locale-aware size string using the current
            // context.
            Text(
                text = Formatter.formatShortFileSize(context, file.fileSize),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )
        }

        // Only files flagged as images load a preview from their uri, cropped to a 40dp square
        // with rounded corners.
        if (file.isImage) {
            AsyncImage(
                model = file.uri,
                contentDescription = file.fileName,
                modifier = Modifier
                    .padding(start = 12.dp)
                    .size(40.dp)
                    .clip(RoundedCornerShape(8.dp)),
                contentScale = ContentScale.Crop,
            )
        } else {
            // An empty box takes the thumbnail's place for other files, so every row reserves the
            // same 40dp at its end.
            Box(
                modifier = modifier
                    .padding(start = 12.dp)
                    .size(40.dp),
            )
        }
    }
}

@Preview
@Composable
fun ScheduleAttachmentsPreview() {
    // The three sample files differ in size by several orders of magnitude, so the preview shows
    // how the size formatter scales its units.
    val attachments = listOf(
        AttachedFile(
            uri = "content://preview/1".toUri(),
            fileName = "001.png",
            fileId = "preview-1",
            fileSize = 1234,
            fileType = "image/png",
        ),
        AttachedFile(
            uri = "content://preview/2".toUri(),
            fileName = "002.png",
            fileId = "preview-2",
            fileSize = 12345,
            fileType = "image/png",
        ),
        AttachedFile(
            uri = "content://preview/3".toUri(),
            fileName = "003.png",
            fileId = "preview-3",
            fileSize = 12345678,
            fileType = "image/png",
        ),
    )
    GaroonMobileTheme {
        ScheduleAttachments(
            attachments = attachments,
            onAddFiles = {},
            onRemoveFile = {},
        )
    }
}

@Preview
@Composable
fun ScheduleAttachmentsEmptyPreview() {
    // Shows the empty state, with the taller padding and the add label level with the icon.
    GaroonMobileTheme {
        ScheduleAttachments(
            attachments = emptyList(),
            onAddFiles = {},
            onRemoveFile = {},
        )
    }
}
