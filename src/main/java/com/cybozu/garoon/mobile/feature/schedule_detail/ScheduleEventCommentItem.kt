/*
 * Renders one schedule event comment as a rounded card. The card has a header with the creator's
 * avatar, name and preformatted creation time, an optional mention list, the HTML body with
 * tappable links, attachment rows, and an action row. The public composable keeps no state of its
 * own: every user action goes out through a callback, and the favour it shows prefers the caller's
 * updated value over the comment's. The overflow menu keeps local flags for the dropdown and the
 * delete dialog, so onCommentDelete runs only after the dialog is confirmed. Previews at the end
 * render sample comments inside GaroonMobileTheme.
 */
package com.cybozu.garoon.mobile.feature.schedule_detail

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.LinkInteractionListener
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.cybozu.garoon.mobile.core.designsystem.R as DesignSystemR
import com.cybozu.garoon.mobile.core.designsystem.component.Attachment
import com.cybozu.garoon.mobile.core.designsystem.component.FavourRow
import com.cybozu.garoon.mobile.core.designsystem.component.MentionNames
import com.cybozu.garoon.mobile.core.designsystem.component.Mentions
import com.cybozu.garoon.mobile.core.designsystem.theme.FontScale
import com.cybozu.garoon.mobile.core.designsystem.theme.GaroonMobileTheme
import com.cybozu.garoon.mobile.core.designsystem.theme.cornerRadius
import com.cybozu.garoon.mobile.core.designsystem.theme.extendColors
import com.cybozu.garoon.mobile.core.designsystem.theme.limitedScale
import com.cybozu.garoon.mobile.core.model.favour.Favour
import com.cybozu.garoon.mobile.core.model.file.AttachmentFile
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventComment
import com.cybozu.garoon.mobile.core.ui.UserAvatar
import com.cybozu.garoon.mobile.core.ui.startActivitySafely
import com.cybozu.garoon.mobile.strings.R as StringR
import java.net.MalformedURLException
import java.net.URL

/**
 * Builds the card top to bottom in a fixed order: header, mentions, body, attachments, actions.
 * Every section after the header is skipped when its data is empty, so a comment with a blank
 * body, no mentions and no attachments shows only the header and possibly the action row. A
 * non-null allMentionsState carries the full mention list and the expanded flag. A null favourName
 * hides the favour control whatever the favour data holds.
 */
@Composable
fun ScheduleEventCommentItem(
    uiComment: UiScheduleEventComment,
    favourName: String?,
    updatedFavour: Favour?,
    allMentionsState: AllMentionsState?,
    canReply: Boolean,
    modifier: Modifier = Modifier,
    onFavourClick: () -> Unit = {},
    onFavourUsersOpen: (String) -> Unit = {},
    onMentionsExpandChange: (Boolean) -> Unit = {},
    onAttachmentClick: (AttachmentFile) -> Unit = {},
    onReplyClick: () -> Unit = {},
    onReplyAllClick: () -> Unit = {},
    onCommentDelete: () -> Unit = {},
    onCommentUrlCopy: () -> Unit = {},
    onUrlClick: (URL) -> Unit = {},
) {
    val comment = uiComment.comment
    Column(
        modifier = modifier
            .background(
                color = MaterialTheme.extendColors.floatingItemBackground,
                shape = RoundedCornerShape(MaterialTheme.cornerRadius.content),
            )
            .padding(12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        ScheduleEventCommentHeader(uiComment)
        if (comment.mentions.isNotEmpty()) {
            val loadedNames = comment.mentions.map { it.name }
            // Picks one of three mention states. If allMentionsState is present, its names become
            // the full list. Otherwise, if hasMoreMentions is set, the list is NotLoaded so
            // Mentions can ask for the rest. Otherwise the loaded names are already complete and
            // fill both slots. Example: mentions [A, B], hasMoreMentions true and allMentionsState
            // null give NotLoaded([A, B]).
            val allMentionsNames = if (allMentionsState != null) {
                MentionNames.Loaded(
                    collapsedMentionNames = loadedNames,
                    allMentionNames = allMentionsState.mentions.map { it.name },
                )
            } else if (comment.hasMoreMentions) {
                MentionNames.NotLoaded(collapsedMentionNames = loadedNames)
            } else {
                MentionNames.Loaded(
                    collapsedMentionNames = loadedNames,
                    allMentionNames = loadedNames,
                )
            }
            // isExpanded is false whenever allMentionsState is null, so a NotLoaded list always
            // starts collapsed; expand requests are only forwarded through onMentionsExpandChange.
            Mentions(
                mentionNames = allMentionsNames,
                isExpanded = allMentionsState?.isExpanded == true,
                onExpandChange = onMentionsExpandChange,
                modifier = Modifier.padding(top = 12.dp),
            )
        }
        // isNotBlank also rejects whitespace-only bodies, so they leave no empty 12dp gap.
        if (comment.body.isNotBlank()) {
            val context = LocalContext.current
            // Keyed on onUrlClick and context, so the listener is rebuilt only when one of them
            // changes and stays the same instance across other recompositions.
            val htmlTextLinkListener = remember(onUrlClick, context) {
                // Only LinkAnnotation.Url links are acted on; any other annotation type reaching
                // this listener does nothing.
                LinkInteractionListener { link ->
                    if (link is LinkAnnotation.Url) {
                        try {
                            // The java.net.URL constructor throws for a scheme that has no
                            // protocol handler, so such links skip onUrlClick and drop to the
                            // catch branch.
                            val url = URL(link.url)
                            onUrlClick(url)
                        } catch (@Suppress("SwallowedException") e: MalformedURLException) {
                            // SwallowedException: URLではないURIの場合はURI用のIntentで実行する
                            val uri = Uri.parse(link.url)
                            // Such a link is sent to the system as an ACTION_VIEW intent for the
                            // parsed Uri, letting an app that handles that scheme open it, rather
                            // than going through onUrlClick.
                            context.startActivitySafely(Intent(Intent.ACTION_VIEW, uri))
                        }
                    }
                }
            }
            // The selection container lets the user select and copy the rendered body; fromHtml
            // turns the HTML into styled text whose links report to the listener above.
            SelectionContainer {
                Text(
                    text = AnnotatedString.fromHtml(
                        htmlString = comment.body,
                        linkInteractionListener = htmlTextLinkListener,
                    ),
                    modifier = Modifier.padding(top = 12.dp),
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.bodyLarge,
                )
            }
        }
        // The spacer adds 12dp once above the group and each row adds its own 4dp, so the first
        // attachment sits 16dp below the previous section.
        if (comment.attachments.isNotEmpty()) {
            Spacer(Modifier.height(12.dp))
            for (attachment in comment.attachments) {
                Attachment(
                    name = attachment.name,
                    sizeBytes = attachment.size,
                    onClick = { onAttachmentClick(attachment) },
                    modifier = Modifier.padding(top = 4.dp),
                )
            }
        }
        // A favour supplied by the caller takes precedence over comment.favour; when both are null
        // no favour control is shown.
        val favour = updatedFavour ?: comment.favour
        // The row is composed only if at least one part would appear: the favour control (needs
        // both favour and favourName), the reply icons, or the more menu (needs permalink or
        // deletable). Otherwise the card ends without the 16dp top gap.
        if ((favour != null && favourName != null) || canReply || comment.permalink != null || comment.deletable) {
            Row(
                modifier = Modifier.padding(top = 16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // FavourRow takes weight 1 and aligns its content to the start, pushing the icons
                // to the trailing edge.
                if (favour != null && favourName != null) {
                    FavourRow(
                        favourName = favourName,
                        isLiked = favour.isLiked,
                        likeCount = favour.likeCount,
                        onFavourClick = onFavourClick,
                        onFavourUsersOpen = { onFavourUsersOpen(favourName) },
                        modifier = Modifier
                            .weight(1f)
                            .wrapContentSize(Alignment.CenterStart),
                    )
                } else {
                    // Without a favour control, this weighted spacer keeps the reply and menu
                    // icons at the trailing edge.
                    Spacer(Modifier.weight(1f))
                }
                // Reply and reply-all appear together. The padding before clickable sets the gap
                // between icons, and the 4dp after it widens the touch area around each 24px icon.
                if (canReply) {
                    Icon(
                        painter = painterResource(DesignSystemR.drawable.reply_24px),
                        contentDescription = stringResource(StringR.string.schedule_event_detail_comment_reply_button_content_description),
                        modifier = Modifier
                            .padding(start = 16.dp)
                            .clickable(onClick = onReplyClick)
                            .padding(4.dp),
                        tint = MaterialTheme.colorScheme.primary,
                    )
                    Icon(
                        painter = painterResource(DesignSystemR.drawable.reply_all_24px),
                        contentDescription = stringResource(StringR.string.schedule_event_detail_comment_reply_all_button_content_description),
                        modifier = Modifier
                            .padding(start = 8.dp)
                            .clickable(onClick = onReplyAllClick)
                            .padding(4.dp),
                        tint = MaterialTheme.colorScheme.primary,
                    )
                }
                // Uses the same two conditions as the menu's items, so the menu is never opened
                // with no entries.
                if (comment.permalink != null || comment.deletable) {
                    ScheduleEventCommentMoreMenu(
                        comment = comment,
                        onCommentDelete = onCommentDelete,
                        onCommentUrlCopy = onCommentUrlCopy,
                        modifier = Modifier.padding(start = 8.dp),
                    )
                }
            }
        }
    }
}

/**
 * Lays out the header: a 32dp avatar, then a column with the creator's name and
 * uiComment.formattedCreatedAt, each clipped to one line with an ellipsis.
 */
@Composable
private fun ScheduleEventCommentHeader(
    uiComment: UiScheduleEventComment,
    modifier: Modifier = Modifier,
) {
    val comment = uiComment.comment
    Row(
        modifier = modifier.padding(vertical = 4.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        UserAvatar(
            avatarUrl = comment.creator.avatarUrl,
            isInvalidUser = comment.creator.isInvalidUser,
            isNotUsingApp = comment.creator.isNotUsingApp,
            size = 32.dp,
        )
        Column(
            modifier = Modifier.padding(start = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = comment.creator.name,
                color = MaterialTheme.colorScheme.onSurface,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.bodyMedium,
            )
            // The timestamp style passes through limitedScale(FontScale.Level3), while the name
            // line above uses bodyMedium as is.
            Text(
                text = uiComment.formattedCreatedAt,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.bodySmall.limitedScale(FontScale.Level3),
            )
        }
    }
}

/**
 * Shows a more-vert icon that opens a dropdown whose items depend on the comment. Copy URL calls
 * onCommentUrlCopy at once and closes the menu. Delete only closes the menu and raises the
 * confirmation dialog, so deletion needs a second, explicit tap.
 */
@Composable
private fun ScheduleEventCommentMoreMenu(
    comment: ScheduleEventComment,
    onCommentDelete: () -> Unit,
    onCommentUrlCopy: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Held with remember, so the flag survives recomposition but resets once this menu leaves the
    // composition.
    var isMenuExpanded by remember { mutableStateOf(false) }
    // Set by the Delete item and cleared by either dialog action; the dialog is shown while it is
    // true.
    var isDeleteDialogShown by remember { mutableStateOf(false) }
    val focusManager = LocalFocusManager.current
    Box(
        modifier = modifier,
    ) {
        Icon(
            painter = painterResource(DesignSystemR.drawable.more_vert_24px),
            contentDescription = stringResource(StringR.string.schedule_event_detail_comment_more_menu_content_description),
            modifier = Modifier
                .clickable {
                    // Clears any current focus on the screen before the dropdown opens.
                    focusManager.clearFocus()
                    isMenuExpanded = true
                }
                .padding(4.dp),
            tint = MaterialTheme.colorScheme.primary,
        )
        DropdownMenu(
            expanded = isMenuExpanded,
            onDismissRequest = { isMenuExpanded = false },
        ) {
            // The copy entry is offered only when the comment has a permalink.
            if (comment.permalink != null) {
                DropdownMenuItem(
                    text = ComposableSingletonsScheduleEventCommentItemKt.copyUrlMenuText,
                    onClick = {
                        onCommentUrlCopy()
                        isMenuExpanded = false
                    },
                    leadingIcon = ComposableSingletonsScheduleEventCommentItemKt.copyUrlMenuIcon,
                )
            }
            // The delete entry is offered only when the comment is marked deletable.
            if (comment.deletable) {
                DropdownMenuItem(
                    text = ComposableSingletonsScheduleEventCommentItemKt.deleteMenuText,
                    onClick = {
                        isDeleteDialogShown = true
                        isMenuExpanded = false
                    },
                    leadingIcon = ComposableSingletonsScheduleEventCommentItemKt.deleteMenuIcon,
                )
            }
        }
    }

    // onCommentDelete fires only from the confirm button; confirm, cancel and outside dismissal
    // all reset the flag, which closes the dialog.
    if (isDeleteDialogShown) {
        DeleteConfirmDialog(
            onConfirmClick = {
                onCommentDelete()
                isDeleteDialogShown = false
            },
            onDismissClick = { isDeleteDialogShown = false },
        )
    }
}

/**
 * Asks for delete confirmation. A dismiss request, such as back or a tap outside, runs the same
 * onDismissClick as the cancel button, so only the confirm button triggers deletion.
 */
@Composable
private fun DeleteConfirmDialog(
    onConfirmClick: () -> Unit,
    onDismissClick: () -> Unit,
) {
    AlertDialog(
        onDismissRequest = onDismissClick,
        confirmButton = {
            TextButton(
                onClick = onConfirmClick,
                content = ComposableSingletonsScheduleEventCommentItemKt.deleteButtonText,
            )
        },
        dismissButton = {
            TextButton(
                onClick = onDismissClick,
                content = ComposableSingletonsScheduleEventCommentItemKt.cancelButtonText,
            )
        },
        icon = ComposableSingletonsScheduleEventCommentItemKt.deleteDialogIcon,
        title = ComposableSingletonsScheduleEventCommentItemKt.deleteDialogTitle,
        text = ComposableSingletonsScheduleEventCommentItemKt.deleteDialogMessage,
    )
}

/**
 * Renders the default sample comment inside GaroonMobileTheme for the IDE preview.
 */
@Preview(name = "スケジュール詳細 コメント", showBackground = true)
@Composable
fun ScheduleEventCommentItemPreview() {
    GaroonMobileTheme(content = ComposableSingletonsScheduleEventCommentItemKt.surfaceWithDefaultComment)
}

/**
 * Every section is shown: mentions, favour and an attachment.
 */
@Preview(name = "スケジュール詳細 コメント / 全項目", showBackground = true)
@Composable
fun ScheduleEventCommentItemFullPreview() {
    GaroonMobileTheme(content = ComposableSingletonsScheduleEventCommentItemKt.surfaceWithFullComment)
}

@Preview(name = "スケジュール詳細 コメント / 他人のコメント", showBackground = true)
@Composable
fun ScheduleEventCommentItemOthersPreview() {
    GaroonMobileTheme(content = ComposableSingletonsScheduleEventCommentItemKt.surfaceWithOthersComment)
}

/**
 * With canReply false, no reply icons are shown in the action row.
 */
@Preview(name = "スケジュール詳細 コメント / コメントアクションに情報が無い", showBackground = true)
@Composable
fun ScheduleEventCommentItemActionUnavailablePreview() {
    // Renders its sample through GaroonMobileTheme like the other previews; the KDoc above states
    // which part of the action row it leaves out.
    GaroonMobileTheme(content = ComposableSingletonsScheduleEventCommentItemKt.surfaceWithActionUnavailableComment)
}

/**
 * Neither a favour nor a favour name is given, so no favour row is shown.
 */
@Preview(name = "スケジュール詳細 コメント / いいねが更新されコメントリストに反映されていない", showBackground = true)
@Composable
fun ScheduleEventCommentItemIgnoreFavourPreview() {
    // Renders its sample through GaroonMobileTheme like the other previews; the KDoc above states
    // which part it leaves out.
    GaroonMobileTheme(content = ComposableSingletonsScheduleEventCommentItemKt.surfaceWithIgnoreFavourComment)
}

@Preview(name = "スケジュール詳細 コメント / 添付ファイルのみ", showBackground = true)
@Composable
fun ScheduleEventCommentItemAttachmentsOnlyPreview() {
    GaroonMobileTheme(content = ComposableSingletonsScheduleEventCommentItemKt.surfaceWithAttachmentsOnlyComment)
}

/**
 * Uses the PIXEL_4 device profile, so the header's one-line ellipsis is checked at a fixed screen
 * width.
 */
@Preview(name = "スケジュール詳細 コメント / 長い名前", device = Devices.PIXEL_4, showBackground = true)
@Composable
fun ScheduleEventCommentItemLongNamePreview() {
    GaroonMobileTheme(content = ComposableSingletonsScheduleEventCommentItemKt.surfaceWithLongNameComment)
}

@Preview(name = "スケジュール詳細 コメント / 長い名前が日本語の条件でる", device = Devices.PIXEL_4, showBackground = true)
@Composable
fun ScheduleEventCommentItemNotUsingAppPreview() {
    // Also pinned to PIXEL_4, giving the same fixed width as the preview above for comparison.
    GaroonMobileTheme(content = ComposableSingletonsScheduleEventCommentItemKt.surfaceWithNotUsingAppComment)
}
