/*
 * Builds one bulletin comment card from a UiBulletinComment and sends every user action out
 * through callbacks. The only state kept here is whether the more menu and the delete dialog are
 * open. The body is handled by type: an HTML body goes to InlineHtmlContent, which gets the
 * caller's auth loaders and a height that the caller stores, while a text body is parsed from
 * markup into styled, selectable text with its own link handling. The header is always shown. Each
 * later section, including the whole action row, is left out when its data is absent.
 */
package com.cybozu.garoon.mobile.feature.bulletin.detail

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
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
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.LinkInteractionListener
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.cybozu.garoon.mobile.core.designsystem.component.Attachment
import com.cybozu.garoon.mobile.core.designsystem.component.FavourRow
import com.cybozu.garoon.mobile.core.designsystem.theme.cornerRadius
import com.cybozu.garoon.mobile.core.designsystem.theme.extendColors
import com.cybozu.garoon.mobile.core.domain.repository.auth.BasicAuth
import com.cybozu.garoon.mobile.core.domain.repository.auth.Identity
import com.cybozu.garoon.mobile.core.model.bulletin.BulletinRawBody
import com.cybozu.garoon.mobile.core.model.favour.Favour
import com.cybozu.garoon.mobile.core.model.file.AttachmentFile
import com.cybozu.garoon.mobile.core.ui.UserAvatar
import com.cybozu.garoon.mobile.core.ui.startActivitySafely
import com.cybozu.garoon.mobile.core.designsystem.R as DesignSystemR
import com.cybozu.garoon.mobile.strings.R as StringR
import java.net.MalformedURLException
import java.net.URL

/**
 * One comment card: the creator with the comment number and time, mentions, the body, attachments
 * and an action row with the favour row, the reply button and the more menu (copy URL, delete).
 * A formatted (HTML) body is rendered inline when [baseUrl] is given and can always be opened in
 * full. [updatedFavour], a favour made in this session, wins over the comment's own.
 */
@Composable
internal fun BulletinComment(
    comment: UiBulletinComment,
    favourName: String?,
    updatedFavour: Favour?,
    canReply: Boolean,
    modifier: Modifier = Modifier,
    onFavourClick: () -> Unit = {},
    onFavourUsersOpen: (String) -> Unit = {},
    onAttachmentClick: (AttachmentFile) -> Unit = {},
    onReplyClick: () -> Unit = {},
    onCommentDelete: () -> Unit = {},
    onCommentUrlCopy: () -> Unit = {},
    onUrlClick: (URL) -> Unit = {},
    onHtmlViewerOpen: (String) -> Unit = {},
    baseUrl: URL? = null,
    loadBasicAuth: () -> BasicAuth? = { null },
    loadIdentity: () -> Identity? = { null },
    htmlContentHeight: Int = 0,
    onHtmlContentHeightMeasured: (Int) -> Unit = {},
) {
    // The wrapper carries the domain comment and the preformatted creation time that the header
    // reads.
    val bulletinComment = comment.comment
    // The background is applied before the padding, so the 12 dp inset lies inside the rounded
    // card.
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
        // The header is always drawn; every section after it is optional.
        BulletinCommentHeader(comment)
        // Skipped when there are no mentions, so neither an empty block nor its 12 dp top padding
        // appears.
        if (bulletinComment.mentions.isNotEmpty()) {
            BulletinMentions(
                mentionNames = bulletinComment.mentions.map { it.name },
                key = bulletinComment.id,
                modifier = Modifier.padding(top = 12.dp),
            )
        }
        // Bound to a local so each branch gets a smart cast and can read the typed body.
        when (val rawBody = bulletinComment.rawBody) {
            is BulletinRawBody.Html -> {
                // With no baseUrl the inline view is skipped, and only the viewer button below is
                // shown.
                if (baseUrl != null) {
                    // The caller stores the height: the last measured value comes back in through
                    // htmlContentHeight, which defaults to 0, and each new measurement is reported
                    // through onContentHeightMeasured.
                    InlineHtmlContent(
                        htmlContent = rawBody.content,
                        baseUrl = baseUrl,
                        backgroundColor = MaterialTheme.extendColors.floatingItemBackground,
                        loadBasicAuth = loadBasicAuth,
                        loadIdentity = loadIdentity,
                        onLinkClick = onUrlClick,
                        contentHeight = htmlContentHeight,
                        onContentHeightMeasured = onHtmlContentHeightMeasured,
                        modifier = Modifier
                            .padding(top = 12.dp)
                            .fillMaxWidth(),
                    )
                }
                // Opens the whole formatted comment, whether or not it was rendered inline.
                TextButton(
                    onClick = { onHtmlViewerOpen(rawBody.content) },
                    modifier = Modifier.padding(top = 4.dp),
                    content = ComposableSingletonsBulletinCommentKt.viewFormattedCommentButtonContent,
                )
            }
            is BulletinRawBody.Text -> {
                // A body of only whitespace renders nothing.
                if (bulletinComment.body.isNotBlank()) {
                    // Only reached for a Text body, and it shows bulletinComment.body rather than
                    // the raw body's content.
                    BulletinCommentText(
                        body = bulletinComment.body,
                        onUrlClick = onUrlClick,
                    )
                }
            }
        }
        // The spacer is added once before the list, and each attachment adds its own 4 dp, so the
        // first attachment sits 12 + 4 = 16 dp below the body.
        if (bulletinComment.attachments.isNotEmpty()) {
            Spacer(Modifier.height(12.dp))
            for (attachment in bulletinComment.attachments) {
                // Each attachment reports itself to onAttachmentClick; its size is passed in
                // bytes.
                Attachment(
                    name = attachment.name,
                    sizeBytes = attachment.size,
                    onClick = { onAttachmentClick(attachment) },
                    modifier = Modifier.padding(top = 4.dp),
                )
            }
        }
        // For example, if the comment arrived with isLiked false and the user liked it in this
        // session, updatedFavour carries isLiked true, and that value is what FavourRow shows.
        val favour = updatedFavour ?: bulletinComment.favour
        // The menu is needed if either of its entries applies: copy URL needs a permalink, and
        // delete needs deletable.
        val hasMenu = bulletinComment.permalink != null || bulletinComment.deletable
        // When neither favour, reply nor menu applies, the row and its top padding are left out.
        if ((favour != null && favourName != null) || canReply || hasMenu) {
            // The order within the row is fixed: a weighted favour area first, then reply, then
            // the menu.
            Row(
                modifier = Modifier.padding(top = 16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // favourName must be known as well as favour; it is also passed on to
                // onFavourUsersOpen.
                if (favour != null && favourName != null) {
                    // weight(1f) gives the favour row the spare width, and wrapContentSize keeps
                    // it at its natural size at the start, which pushes reply and the menu to the
                    // end.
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
                    // Keeps the reply icon and the menu at the end of the row.
                    Spacer(Modifier.weight(1f))
                }
                // The 16 dp start padding separates the icon from the favour area; the 4 dp
                // padding after clickable lies inside the clickable area, which makes the tap
                // target larger than the icon.
                if (canReply) {
                    Icon(
                        painter = painterResource(DesignSystemR.drawable.reply_24px),
                        contentDescription = stringResource(StringR.string.bulletin_detail_comment_reply_button_content_description),
                        modifier = Modifier
                            .padding(start = 16.dp)
                            .clickable(onClick = onReplyClick)
                            .padding(4.dp),
                        tint = MaterialTheme.colorScheme.primary,
                    )
                }
                // The entries are chosen inside the menu; here it only matters that at least one
                // of them applies.
                if (hasMenu) {
                    BulletinCommentMoreMenu(
                        canCopyUrl = bulletinComment.permalink != null,
                        canDelete = bulletinComment.deletable,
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
 * Creator avatar, with the name and the comment number above the formatted creation time. An
 * unread comment gets a dot before the name.
 */
@Composable
private fun BulletinCommentHeader(
    comment: UiBulletinComment,
    modifier: Modifier = Modifier,
) {
    val bulletinComment = comment.comment
    // The 4 dp vertical padding is added after the caller's modifier, on top of whatever that
    // modifier sets.
    Row(
        modifier = modifier.padding(vertical = 4.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The creator's invalid-user and not-using-app flags go to UserAvatar, which decides how
        // to show them.
        UserAvatar(
            avatarUrl = bulletinComment.creator.avatarUrl,
            isInvalidUser = bulletinComment.creator.isInvalidUser,
            isNotUsingApp = bulletinComment.creator.isNotUsingApp,
            size = 32.dp,
        )
        // weight(1f) takes all the width the 32 dp avatar leaves; the column's own 8 dp start
        // padding makes the gap.
        Column(
            modifier = Modifier
                .padding(start = 8.dp)
                .weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The dot has a content description, so screen readers announce the unread state
                // that the colour alone shows.
                if (bulletinComment.isUnread) {
                    val unreadDescription = stringResource(StringR.string.bulletin_detail_comment_unread_content_description)
                    Box(
                        modifier = Modifier
                            .padding(end = 6.dp)
                            .size(8.dp)
                            .background(color = MaterialTheme.colorScheme.error, shape = CircleShape)
                            .semantics { contentDescription = unreadDescription },
                    )
                }
                // weight with fill = false lets a long name shrink and end in an ellipsis, while a
                // short name takes only its own width, so the number always stays right after it.
                Text(
                    text = bulletinComment.creator.name,
                    modifier = Modifier.weight(1f, fill = false),
                    color = MaterialTheme.colorScheme.onSurface,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.bodyMedium,
                )
                // For example, comment number 3 shows as #3.
                Text(
                    text = "#${bulletinComment.number}",
                    modifier = Modifier.padding(start = 8.dp),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    maxLines = 1,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
            // Shown exactly as formatted upstream and cut to one line.
            Text(
                text = comment.formattedCreatedAt,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
}

/**
 * The body as styled text. Links that parse as URL go to onUrlClick; any other link is handed to
 * the system as an ACTION_VIEW intent.
 */
@Composable
private fun BulletinCommentText(
    body: String,
    onUrlClick: (URL) -> Unit,
) {
    val context = LocalContext.current
    // Keyed on onUrlClick and context, so a new listener is built only when one of them changes,
    // not on every recomposition.
    val linkInteractionListener = remember(onUrlClick, context) {
        // Only LinkAnnotation.Url links are handled; any other annotation type does nothing.
        LinkInteractionListener { link ->
            (link as? LinkAnnotation.Url)?.let { url ->
                try {
                    // For a scheme that java.net.URL has no handler for, the constructor throws,
                    // and the link falls through to the intent below.
                    onUrlClick(URL(url.url))
                } catch (e: MalformedURLException) {
                    context.startActivitySafely(Intent(Intent.ACTION_VIEW, Uri.parse(url.url)))
                }
            }
        }
    }
    // Lets the user select and copy the body text.
    SelectionContainer {
        Text(
            text = AnnotatedString.fromHtml(body, linkInteractionListener = linkInteractionListener),
            modifier = Modifier.padding(top = 12.dp),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyLarge,
        )
    }
}

/**
 * Overflow menu with copy-URL and delete entries. Delete goes through a confirmation dialog.
 */
@Composable
private fun BulletinCommentMoreMenu(
    canCopyUrl: Boolean,
    canDelete: Boolean,
    onCommentDelete: () -> Unit,
    onCommentUrlCopy: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The two flags are separate, so the dialog stays up after the menu that opened it has closed.
    var isMenuExpanded by remember { mutableStateOf(false) }
    var isDeleteDialogShown by remember { mutableStateOf(false) }
    val focusManager = LocalFocusManager.current
    // The Box anchors the DropdownMenu to the icon.
    Box(modifier = modifier) {
        Icon(
            painter = painterResource(DesignSystemR.drawable.more_vert_24px),
            contentDescription = stringResource(StringR.string.bulletin_detail_comment_more_menu_content_description),
            modifier = Modifier
                .clickable {
                    // The input loses focus, so the keyboard does not cover the menu.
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
            // With no permalink there is no URL to copy, so the entry is left out.
            if (canCopyUrl) {
                // Copy runs at once, with no confirmation, and then the menu closes.
                DropdownMenuItem(
                    text = ComposableSingletonsBulletinCommentKt.copyUrlMenuItemText,
                    onClick = {
                        onCommentUrlCopy()
                        isMenuExpanded = false
                    },
                    leadingIcon = ComposableSingletonsBulletinCommentKt.copyUrlMenuItemIcon,
                )
            }
            if (canDelete) {
                // This only raises the dialog flag and closes the menu; nothing is deleted here.
                DropdownMenuItem(
                    text = ComposableSingletonsBulletinCommentKt.deleteMenuItemText,
                    onClick = {
                        isDeleteDialogShown = true
                        isMenuExpanded = false
                    },
                    leadingIcon = ComposableSingletonsBulletinCommentKt.deleteMenuItemIcon,
                )
            }
        }
    }
    // onCommentDelete runs only on confirm; dismissing just hides the dialog.
    if (isDeleteDialogShown) {
        // Shown as a dialog window above the screen, independent of the closed menu; its icon,
        // title, message and button labels are fixed content.
        AlertDialog(
            onDismissRequest = { isDeleteDialogShown = false },
            confirmButton = {
                TextButton(
                    onClick = {
                        onCommentDelete()
                        isDeleteDialogShown = false
                    },
                    content = ComposableSingletonsBulletinCommentKt.deleteDialogConfirmButtonLabel,
                )
            },
            dismissButton = {
                TextButton(
                    onClick = { isDeleteDialogShown = false },
                    content = ComposableSingletonsBulletinCommentKt.deleteDialogCancelButtonLabel,
                )
            },
            icon = ComposableSingletonsBulletinCommentKt.deleteDialogIcon,
            title = ComposableSingletonsBulletinCommentKt.deleteDialogTitle,
            text = ComposableSingletonsBulletinCommentKt.deleteDialogMessage,
        )
    }
}
