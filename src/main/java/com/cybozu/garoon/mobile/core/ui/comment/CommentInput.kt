/*
 * Builds a comment composer with up to three stacked rows: an optional strip of attachments, an
 * optional row holding a reply-target label and mention chips, and a bottom row with attach and
 * mention icons, a growing text field and a send control. CommentInput keeps no comment data of
 * its own. Text, attachments, mentions and the reply target all arrive as parameters, and edits,
 * removals and posts leave only through the callbacks, so the caller must pass the updated values
 * back for anything to change on screen. Its only local state is the attachment strip's scroll
 * position, a saved attachment count and a remembered event cutter. ImageAttachmentItem,
 * FileAttachmentChip and SelectedCommentMentionItem each render one item and report removal
 * through a callback.
 */
package com.cybozu.garoon.mobile.core.ui.comment

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.layout.ContentScale
import coil3.compose.AsyncImage
import com.cybozu.garoon.mobile.core.designsystem.R as DesignR
import com.cybozu.garoon.mobile.core.designsystem.component.MultipleEventsCutter
import com.cybozu.garoon.mobile.core.designsystem.theme.FontScale
import com.cybozu.garoon.mobile.core.designsystem.theme.GaroonMobileTheme
import com.cybozu.garoon.mobile.core.designsystem.theme.extendColors
import com.cybozu.garoon.mobile.core.designsystem.theme.limitedScale
import com.cybozu.garoon.mobile.core.domain.noBreak
import com.cybozu.garoon.mobile.core.model.UserId
import com.cybozu.garoon.mobile.core.model.fake.createFakeMemberUser
import com.cybozu.garoon.mobile.core.model.fake.createFakeMentionTarget
import com.cybozu.garoon.mobile.core.model.mention.MentionTarget
import com.cybozu.garoon.mobile.core.ui.attachment.AttachedFile
import com.cybozu.garoon.mobile.strings.R as StringsR
import kotlin.math.min

/**
 * A comment input field with post button.
 *
 * @param text The current text value.
 * @param isSending Whether a comment is being sent.
 * @param selectedMentions Mentions to embed on send. Rendered as chips above the text field
 *   with a delete icon. Pass an empty list when the feature is disabled or no mentions attached.
 * @param attachedFiles Files currently attached for upload with the next comment. Pass an empty
 *   list when the feature is disabled.
 * @param commentFocusRequester [FocusRequester] applied to the BasicTextField for programmatic focus.
 * @param onTextChange Called when the text value changes.
 * @param onPostClick Called when the post button is clicked.
 * @param onAttachClick Called when the attachment button is clicked.
 * @param onRemoveAttachment Called with the file id when the user dismisses an attached file.
 * @param onMentionClick Called when the mention button is clicked.
 * @param onMentionDelete Called when the user dismisses a selected `@member` chip.
 * @param replyTargetNumber Reply-target chip's `#N` number. `null` hides the chip.
 * @param onReplyTargetDelete Called when the user dismisses the chip.
 * @param canAttachFile When `false`, the file-attach icon is hidden. Defaults to `true`.
 */
@Suppress("LongParameterList", "LongMethod")
@Composable
fun CommentInput(
    text: String,
    isSending: Boolean,
    selectedMentions: List<MentionTarget>,
    attachedFiles: List<AttachedFile>,
    commentFocusRequester: FocusRequester,
    onTextChange: (String) -> Unit,
    onPostClick: () -> Unit,
    onAttachClick: () -> Unit,
    onRemoveAttachment: (String) -> Unit,
    onMentionClick: () -> Unit,
    onMentionDelete: (MentionTarget) -> Unit,
    replyTargetNumber: String?,
    onReplyTargetDelete: (() -> Unit)?,
    modifier: Modifier = Modifier,
    canAttachFile: Boolean = true
) {
    // Remembered, so one cutter instance survives recompositions. The send tap is routed through
    // its processEvent rather than calling onPostClick directly.
    val cutter = remember { MultipleEventsCutter() }
    // Created outside the attachment `if`, so the scroll state lives on while the LazyRow leaves
    // composition when the list empties, and it is reused when the row comes back.
    val listState = rememberLazyListState()
    // Holds the attachment count from the last effect run. rememberSaveable keeps it across
    // configuration changes, so a restored screen with the same count does not count as growth. It
    // starts at the current size, so the first composition never scrolls.
    val previousAttachedFilesSize = rememberSaveable { mutableIntStateOf(attachedFiles.size) }
    // Reruns only when the count changes. Example: 2 files become 3; since 3 > 2 the row jumps to
    // index 2, the new last item, and 3 is stored. Removing one (3 to 2) stores 2 without
    // scrolling. Growth implies at least one file, so lastIndex is never -1 here.
    LaunchedEffect(attachedFiles.size) {
        if (attachedFiles.size > previousAttachedFilesSize.intValue) {
            listState.scrollToItem(attachedFiles.lastIndex)
        }
        // Written on both growth and shrink, after the comparison, so the next run compares
        // against the latest count.
        previousAttachedFilesSize.intValue = attachedFiles.size
    }
    Column(modifier = modifier) {
        if (attachedFiles.isNotEmpty()) {
            // 12dp insets at both ends and 12dp gaps. Both item kinds get the same 120 by 40 dp
            // size, so thumbnails and file chips line up in one strip.
            LazyRow(
                modifier = Modifier.padding(bottom = 12.dp),
                state = listState,
                contentPadding = PaddingValues(12.dp, 0.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // Items are addressed by position, but removal reports file.fileId rather than the
                // index, so the callback names the file itself.
                items(attachedFiles.size) { index ->
                    val file = attachedFiles[index]
                    // Images show as thumbnails, other files as chips.
                    if (file.isImage) {
                        ImageAttachmentItem(
                            file = file,
                            onRemove = { onRemoveAttachment(file.fileId) },
                            modifier = Modifier.size(120.dp, 40.dp)
                        )
                    } else {
                        FileAttachmentChip(
                            file = file,
                            onRemove = { onRemoveAttachment(file.fileId) },
                            modifier = Modifier.size(120.dp, 40.dp)
                        )
                    }
                }
            }
        }
        // Shown when there is a reply target, at least one mention, or both. With neither, the row
        // takes no space at all.
        if (selectedMentions.isNotEmpty() || replyTargetNumber != null) {
            Row(
                modifier = Modifier.padding(bottom = 12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                if (replyTargetNumber != null) {
                    ReplyTargetLabel(
                        number = replyTargetNumber,
                        onDelete = onReplyTargetDelete,
                        modifier = Modifier.heightIn(min = 28.dp)
                    )
                }
                // The start inset drops to 0dp when the reply label precedes the chips. Without
                // the label, the chips get the same 12dp inset as the attachment strip.
                LazyRow(
                    contentPadding = PaddingValues(
                        start = if (replyTargetNumber != null) 0.dp else 12.dp,
                        end = 12.dp
                    ),
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    items(selectedMentions.size) { index ->
                        SelectedCommentMentionItem(
                            mention = selectedMentions[index],
                            onDelete = onMentionDelete
                        )
                    }
                }
            }
        }
        // Bottom alignment keeps the icons and the send control level with the last line as the
        // text field grows from 40dp towards 200dp.
        Row(
            modifier = Modifier.padding(horizontal = 8.dp),
            verticalAlignment = Alignment.Bottom
        ) {
            // The 40dp height matches the text field's minimum height, so the icons sit centered
            // beside a single-line field.
            Row(
                modifier = Modifier
                    .height(40.dp)
                    .padding(end = 4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Padding order matters here. The outer 4dp end padding is a gap outside the click
                // area, while the inner 4dp padding lies inside it, so the tap target is the icon
                // plus 4dp on every side. The mention icon below uses the same layout.
                if (canAttachFile) {
                    Icon(
                        painter = painterResource(DesignR.drawable.attach_file_24px),
                        contentDescription = stringResource(StringsR.string.bulletin_detail_comment_create_attached_file_button_content_description),
                        modifier = Modifier
                            .padding(end = 4.dp)
                            .clickable(onClick = onAttachClick)
                            .padding(4.dp),
                        tint = MaterialTheme.colorScheme.onSurfaceVariant
                    )
                }
                Icon(
                    painter = painterResource(DesignR.drawable.alternate_email_24px),
                    contentDescription = stringResource(StringsR.string.bulletin_detail_comment_mention_button_content_description),
                    modifier = Modifier
                        .padding(end = 4.dp)
                        .clickable(onClick = onMentionClick)
                        .padding(4.dp),
                    tint = MaterialTheme.colorScheme.onSurfaceVariant
                )
            }
            // weight(1f) gives the field all the width left after the icon row and the send box.
            // Its height grows with content between 40dp and 200dp. The background is applied
            // before the padding, so the rounded fill also covers the 12dp by 8dp inner padding.
            BasicTextField(
                value = text,
                onValueChange = onTextChange,
                modifier = Modifier
                    .weight(1f)
                    .heightIn(min = 40.dp, max = 200.dp)
                    .background(
                        color = MaterialTheme.extendColors.neutral7,
                        shape = RoundedCornerShape(16.dp)
                    )
                    .padding(horizontal = 12.dp, vertical = 8.dp)
                    .focusRequester(commentFocusRequester),
                textStyle = MaterialTheme.typography.bodyLarge.copy(
                    color = MaterialTheme.colorScheme.onSurface
                ),
                cursorBrush = SolidColor(MaterialTheme.colorScheme.primary),
                decorationBox = { innerTextField ->
                    Box(contentAlignment = Alignment.CenterStart) {
                        // The placeholder is drawn in the same Box before innerTextField, so typed
                        // text and the cursor draw over it. It disappears with the first
                        // character.
                        if (text.isEmpty()) {
                            Text(
                                text = stringResource(StringsR.string.bulletin_detail_comment_create_placeholder),
                                color = MaterialTheme.extendColors.neutral3,
                                style = MaterialTheme.typography.bodyLarge
                            )
                        }
                        innerTextField()
                    }
                }
            )
            // Same 40dp height as the icon row, so the send control also centers on a single-line
            // field.
            Box(
                modifier = Modifier
                    .height(40.dp)
                    .padding(start = 4.dp, end = 2.dp),
                contentAlignment = Alignment.Center
            ) {
                if (isSending) {
                    // The fixed 32dp box leaves the 24dp spinner 4dp of space on each side. While
                    // sending, no clickable exists in this slot, so no post can be triggered.
                    Box(
                        modifier = Modifier.size(32.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        CircularProgressIndicator(modifier = Modifier.size(24.dp))
                    }
                } else {
                    // Attachments alone enable sending, but mentions alone do not. Example: empty
                    // text with one file is enabled, while empty text with two mentions and no
                    // files is disabled. Any character, including a space, counts as text.
                    val enabled = text.isNotEmpty() || attachedFiles.isNotEmpty()
                    // The filled icon, full alpha and primary tint mark the enabled state. The
                    // outline icon at 0.3 alpha with the variant tint marks the disabled one.
                    val sendIcon = if (enabled) {
                        DesignR.drawable.send_fill_24px
                    } else {
                        DesignR.drawable.send_24px
                    }
                    Icon(
                        painter = painterResource(sendIcon),
                        contentDescription = stringResource(StringsR.string.bulletin_detail_comment_create_button_label),
                        modifier = Modifier
                            .clickable(enabled = enabled) {
                                cutter.processEvent {
                                    onPostClick()
                                }
                            }
                            .alpha(if (enabled) 1f else 0.3f)
                            .padding(4.dp),
                        tint = if (enabled) {
                            MaterialTheme.colorScheme.primary
                        } else {
                            MaterialTheme.colorScheme.onSurfaceVariant
                        }
                    )
                }
            }
        }
    }
}

/**
 * Shows the file's uri as a cropped thumbnail that fills the caller-given size with 8dp rounded
 * corners. A remove button is overlaid at the right edge, vertically centered, and calls onRemove
 * when tapped.
 */
@Composable
internal fun ImageAttachmentItem(
    file: AttachedFile,
    onRemove: () -> Unit,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        AsyncImage(
            model = file.uri,
            contentDescription = file.fileName,
            modifier = Modifier
                .matchParentSize()
                .clip(RoundedCornerShape(8.dp)),
            contentScale = ContentScale.Crop
        )

        // Resolved here, outside the semantics block, because stringResource is composable and the
        // semantics lambda is not.
        val desc = attachmentDeleteDescription(file.fileName)
        // Remove button: a filled circle drawn behind the cancel icon.
        Box(
            modifier = Modifier
                .padding(end = 3.dp)
                .align(Alignment.CenterEnd)
                .clickable(onClick = onRemove)
                .semantics {
                    // Role and description sit on the clickable Box, so accessibility services
                    // read one button named after the file. The icon's null description keeps that
                    // name from being announced twice.
                    this.role = Role.Button
                    contentDescription = desc
                },
            contentAlignment = Alignment.Center
        ) {
            // This 20dp circle in the background color is drawn before the icon, so the cancel
            // glyph stays visible over any image.
            Box(
                modifier = Modifier
                    .size(20.dp)
                    .background(MaterialTheme.colorScheme.background, CircleShape)
            )
            Icon(
                painter = painterResource(DesignR.drawable.cancel_20px),
                contentDescription = null,
                tint = MaterialTheme.colorScheme.onSurfaceVariant
            )
        }
    }
}

/**
 * Renders a non-image attachment as a rounded chip: a paperclip icon, the file name, and a cancel
 * icon that calls onRemove.
 */
@Composable
internal fun FileAttachmentChip(
    file: AttachedFile,
    onRemove: () -> Unit,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier
            .background(
                color = MaterialTheme.extendColors.neutral8,
                shape = RoundedCornerShape(8.dp)
            )
            .padding(start = 8.dp, top = 0.dp, end = 4.dp, bottom = 0.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(DesignR.drawable.attach_file_20px),
            contentDescription = null,
            tint = MaterialTheme.colorScheme.onSurfaceVariant
        )
        // Keyed on the file name, so noBreak runs again only when the name changes, not on every
        // recomposition.
        val fileName = remember(file.fileName) { file.fileName.noBreak() }
        // weight(1f) takes whatever width the two icons leave, so the cancel icon always stays
        // visible. Long names wrap to at most two lines, then end in an ellipsis.
        Text(
            text = fileName,
            modifier = Modifier
                .padding(start = 4.dp)
                .weight(1f),
            color = MaterialTheme.colorScheme.onSurface,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = MaterialTheme.typography.bodySmall.limitedScale(FontScale.Level3)
        )
        Icon(
            painter = painterResource(DesignR.drawable.cancel_20px),
            contentDescription = attachmentDeleteDescription(file.fileName),
            modifier = Modifier.clickable(onClick = onRemove),
            tint = MaterialTheme.colorScheme.onSurfaceVariant
        )
    }
}

/**
 * Shared by both attachment items, so image and file remove buttons announce the same formatted
 * text for a given file name.
 */
@Composable
private fun attachmentDeleteDescription(fileName: String): String = stringResource(
    StringsR.string.bulletin_detail_comment_create_attached_file_delete_button_content_description,
    fileName
)

@Composable
fun SelectedCommentMentionItem(
    mention: MentionTarget,
    modifier: Modifier = Modifier,
    onDelete: (MentionTarget) -> Unit = {}
) {
    // Read so the maximum chip width can follow the user's text size.
    val fontScale = LocalDensity.current.fontScale
    // Maximum width is 130dp times the smaller of the system font scale and
    // FontScale.Level3.value, so the chip widens with larger text only up to that cap. Example: at
    // font scale 1.0, if Level3.value is at least 1.0, the cap is 130dp.
    Row(
        modifier = modifier
            .background(
                color = MaterialTheme.extendColors.neutral8,
                shape = RoundedCornerShape(8.dp)
            )
            .padding(start = 8.dp, top = 4.dp, end = 4.dp, bottom = 4.dp)
            .widthIn(
                max = 130.dp * min(fontScale, FontScale.Level3.value)
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // With weight(1f, fill = false), a short name takes only the width it needs. A long name
        // shrinks to the leftover width and ends in an ellipsis on one line, keeping the delete
        // icon in view.
        Text(
            text = "@${mention.name}",
            modifier = Modifier.weight(1f, fill = false),
            color = MaterialTheme.colorScheme.onSurface,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.bodyMedium.limitedScale(FontScale.Level3)
        )
        // The tap hands back the whole MentionTarget, not just its name, so the caller can remove
        // that exact entry.
        Icon(
            painter = painterResource(DesignR.drawable.cancel_20px),
            contentDescription = stringResource(
                StringsR.string.bulletin_detail_comment_mention_delete_button_content_description,
                mention.name
            ),
            modifier = Modifier
                .padding(start = 4.dp)
                .clickable { onDelete(mention) },
            tint = MaterialTheme.colorScheme.onSurfaceVariant
        )
    }
}

/**
 * An empty Text that reserves at least one bodyMedium line, never under 20dp, plus 4dp padding on
 * every side, so it is at least 28dp tall.
 */
@Composable
fun SelectedCommentMentionItemPlaceholder(modifier: Modifier = Modifier) {
    Text(
        text = "",
        modifier = modifier
            .padding(4.dp)
            .heightIn(min = 20.dp),
        style = MaterialTheme.typography.bodyMedium
    )
}

/**
 * Non-empty text with no attachments, mentions or reply target, so the send icon shows in its
 * enabled state.
 */
@PreviewGroupForFontScale
@Composable
fun CommentInputPreview() {
    GaroonMobileTheme {
        CommentInput(
            text = "This is a comment text",
            isSending = false,
            selectedMentions = emptyList(),
            attachedFiles = emptyList(),
            commentFocusRequester = FocusRequester(),
            onTextChange = {},
            onPostClick = {},
            onAttachClick = {},
            onRemoveAttachment = {},
            onMentionClick = {},
            onMentionDelete = {},
            replyTargetNumber = null,
            onReplyTargetDelete = null
        )
    }
}

/**
 * Empty text and no attachments, so the placeholder shows and the send icon is disabled.
 */
@PreviewGroupForFontScale
@Composable
fun CommentInputEmptyPreview() {
    GaroonMobileTheme {
        CommentInput(
            text = "",
            isSending = false,
            selectedMentions = emptyList(),
            attachedFiles = emptyList(),
            commentFocusRequester = FocusRequester(),
            onTextChange = {},
            onPostClick = {},
            onAttachClick = {},
            onRemoveAttachment = {},
            onMentionClick = {},
            onMentionDelete = {},
            replyTargetNumber = null,
            onReplyTargetDelete = null
        )
    }
}

/**
 * isSending is true, so the spinner replaces the send icon and the post tap is unavailable.
 */
@PreviewGroupForFontScale
@Composable
fun CommentInputSendingPreview() {
    GaroonMobileTheme {
        CommentInput(
            text = "Sending this comment...",
            isSending = true,
            selectedMentions = emptyList(),
            attachedFiles = emptyList(),
            commentFocusRequester = FocusRequester(),
            onTextChange = {},
            onPostClick = {},
            onAttachClick = {},
            onRemoveAttachment = {},
            onMentionClick = {},
            onMentionDelete = {},
            replyTargetNumber = null,
            onReplyTargetDelete = null
        )
    }
}

/**
 * The image renders as a thumbnail, the PDF as a file chip.
 */
@PreviewGroupForFontScale
@Composable
fun CommentInputWithAttachmentsPreview() {
    // Two attachments make the strip appear above the text field. The send control is enabled even
    // though the text is empty.
    GaroonMobileTheme {
        CommentInput(
            text = "",
            isSending = false,
            selectedMentions = emptyList(),
            attachedFiles = listOf(
                AttachedFile(
                    fileName = "photo.png",
                    fileType = "image/png",
                    fileSize = 1024,
                    fileId = "1",
                    uri = Uri.EMPTY
                ),
                AttachedFile(
                    fileName = "document-with-a-very-long-name.pdf",
                    fileType = "application/pdf",
                    fileSize = 2048,
                    fileId = "2",
                    uri = Uri.EMPTY
                )
            ),
            commentFocusRequester = FocusRequester(),
            onTextChange = {},
            onPostClick = {},
            onAttachClick = {},
            onRemoveAttachment = {},
            onMentionClick = {},
            onMentionDelete = {},
            replyTargetNumber = null,
            onReplyTargetDelete = null
        )
    }
}

/**
 * A reply target of "3" with a non-null delete callback shows the label row. With no mentions, the
 * chips row after it starts at 0dp.
 */
@PreviewGroupForFontScale
@Composable
fun CommentInputReplyPreview() {
    GaroonMobileTheme {
        CommentInput(
            text = "",
            isSending = false,
            selectedMentions = emptyList(),
            attachedFiles = emptyList(),
            commentFocusRequester = FocusRequester(),
            replyTargetNumber = "3",
            onTextChange = {},
            onPostClick = {},
            onAttachClick = {},
            onRemoveAttachment = {},
            onMentionClick = {},
            onMentionDelete = {},
            onReplyTargetDelete = {}
        )
    }
}

/**
 * Two mentions and no reply target, so the chip row uses the 12dp start inset. Both chips are
 * shown together with empty text, so sending stays disabled.
 */
@PreviewGroupForFontScale
@Composable
fun CommentInputMentionPreview() {
    GaroonMobileTheme {
        CommentInput(
            text = "",
            isSending = false,
            selectedMentions = listOf(
                createFakeMentionTarget(member = createFakeMemberUser(id = UserId("u10"), name = "Alice")),
                createFakeMentionTarget(member = createFakeMemberUser(id = UserId("u20"), name = "田中"))
            ),
            attachedFiles = emptyList(),
            commentFocusRequester = FocusRequester(),
            onTextChange = {},
            onPostClick = {},
            onAttachClick = {},
            onRemoveAttachment = {},
            onMentionClick = {},
            onMentionDelete = {},
            replyTargetNumber = null,
            onReplyTargetDelete = null
        )
    }
}
