/*
 * Holds ready-made composable lambdas for the bulletin comment screen: slot content for the
 * view-formatted-comment button, the copy-URL and delete menu items and the delete confirmation
 * dialog, plus sample renderings of BulletinComment. Each slot lambda takes no arguments and reads
 * only string resources, drawables and MaterialTheme, so one stored instance can be passed to any
 * matching slot. Each sample builds a fake comment with createFakeBulletinComment, converts it
 * with toFakeUiComment and renders it through BulletinComment with the same favourName string. The
 * samples vary favour, updatedFavour, mentions, attachments, body, rawBody and canReply. No state
 * is shared between the lambdas, so they can be used in any order.
 */
package com.cybozu.garoon.mobile.feature.bulletin.detail

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.cybozu.garoon.mobile.core.designsystem.R
import com.cybozu.garoon.mobile.core.model.fake.createFakeAttachmentFile
import com.cybozu.garoon.mobile.core.model.fake.createFakeBulletinComment
import com.cybozu.garoon.mobile.core.model.fake.createFakeBulletinMention
import com.cybozu.garoon.mobile.core.model.fake.createFakeBulletinRawBodyText
import com.cybozu.garoon.mobile.core.model.favour.Favour
import com.cybozu.garoon.mobile.feature.bulletin.detail.fake.toFakeUiComment
import com.cybozu.garoon.mobile.strings.R.string

/**
 * Every member is a val, so each access returns the same lambda instance. Lambdas typed with a
 * RowScope receiver fit slots whose content is laid out in a row, such as the button labels here.
 */
internal object ComposableSingletonsBulletinCommentKt {
    // Content of the button that shows the formatted comment
    internal val viewFormattedCommentButtonContent: @Composable RowScope.() -> Unit =
        {
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The icon's contentDescription is null because the Text beside it carries the
                // accessible label; both use the primary color so the pair reads as one control.
                Icon(
                    painter = painterResource(R.drawable.palette_20px),
                    contentDescription = null /* decorative */,
                    tint = MaterialTheme.colorScheme.primary
                )
                // The 8.dp start padding puts a gap between the icon and the label within the
                // vertically centered Row.
                Text(
                    text = stringResource(id = string.bulletin_detail_comment_view_formatted_comment_button_label),
                    modifier = Modifier.padding(start = 8.dp),
                    color = MaterialTheme.colorScheme.primary,
                    style = MaterialTheme.typography.labelLarge
                )
            }
        }

    /**
     * The menu item labels use onSurface with bodyLarge, while their icons use the softer
     * onSurfaceVariant tint.
     */
    internal val copyUrlMenuItemText: @Composable () -> Unit =
        {
            Text(
                text = stringResource(id = string.bulletin_detail_comment_more_menu_copy_url_button_label),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodyLarge
            )
        }

    /**
     * This icon is decorative because the paired copy-URL text supplies the meaning.
     */
    internal val copyUrlMenuItemIcon: @Composable () -> Unit =
        {
            Icon(
                painter = painterResource(R.drawable.link_24px),
                contentDescription = null /* decorative */,
                tint = MaterialTheme.colorScheme.onSurfaceVariant
            )
        }

    /**
     * This is the label for the menu entry that leads to deletion, and it is styled like the
     * copy-URL label.
     */
    internal val deleteMenuItemText: @Composable () -> Unit =
        {
            Text(
                text = stringResource(id = string.bulletin_detail_comment_more_menu_delete_button_label),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodyLarge
            )
        }

    /**
     * This icon uses the same tint and null contentDescription as the copy-URL icon so the two
     * menu rows match.
     */
    internal val deleteMenuItemIcon: @Composable () -> Unit =
        {
            Icon(
                painter = painterResource(R.drawable.delete_24px),
                contentDescription = null /* decorative */,
                tint = MaterialTheme.colorScheme.onSurfaceVariant
            )
        }

    /**
     * No tint is passed, so the icon takes Icon's default tint from the surrounding content color.
     */
    internal val deleteDialogIcon: @Composable () -> Unit =
        {
            Icon(
                painter = painterResource(R.drawable.warning_24px),
                contentDescription = null /* decorative */
            )
        }

    /**
     * The delete dialog's title and message are separate lambdas so each can fill its own dialog
     * slot.
     */
    internal val deleteDialogTitle: @Composable () -> Unit =
        {
            Text(
                text = stringResource(id = string.bulletin_detail_comment_confirm_delete_dialog_title)
            )
        }

    /**
     * This is the body text of the delete confirmation, shown below the title.
     */
    internal val deleteDialogMessage: @Composable () -> Unit =
        {
            Text(
                text = stringResource(id = string.bulletin_detail_comment_confirm_delete_dialog_message)
            )
        }

    /**
     * The delete dialog's confirm label uses a RowScope receiver, matching the signature of button
     * content.
     */
    internal val deleteDialogConfirmButtonLabel: @Composable RowScope.() -> Unit =
        {
            Text(
                text = stringResource(id = string.bulletin_detail_comment_confirm_delete_dialog_delete_button_label)
            )
        }

    /**
     * The cancel label reads a common string resource rather than one specific to bulletin
     * comments.
     */
    internal val deleteDialogCancelButtonLabel: @Composable RowScope.() -> Unit =
        {
            Text(
                text = stringResource(id = string.common_dialog_cancel_button_label)
            )
        }

    /**
     * This sample has four mentions, and the third one's text is repeated ten times. It also has
     * two attachments, and the second one has a long repeated file name. Default-length items sit
     * beside the long ones, and favour is unliked with zero likes.
     */
    internal val longMentionsAndAttachmentsPreview: @Composable () -> Unit =
        {
            val comment = createFakeBulletinComment(
                mentions = listOf(
                    createFakeBulletinMention(),
                    createFakeBulletinMention(),
                    createFakeBulletinMention(
                        "長いメンション".repeat(10)
                    ),
                    createFakeBulletinMention()
                ),
                favour = Favour(
                    isLiked = false,
                    likeCount = 0
                ),
                attachments = listOf(
                    createFakeAttachmentFile(),
                    createFakeAttachmentFile(
                        "長い".repeat(20) + "ファイル名.jpg"
                    )
                )
            ).toFakeUiComment()
            BulletinComment(
                comment = comment,
                favourName = "いいね！",
                updatedFavour = null,
                canReply = true,
                onFavourClick = {}
            )
        }

    /**
     * Comment that the viewer has liked, with ten likes.
     */
    internal val likedPreview: @Composable () -> Unit =
        {
            val comment = createFakeBulletinComment(
                favour = Favour(
                    isLiked = true,
                    likeCount = 10
                )
            ).toFakeUiComment()
            BulletinComment(
                comment = comment,
                favourName = "いいね！",
                updatedFavour = null,
                canReply = true,
                onFavourClick = {}
            )
        }

    /**
     * The count is the same as in likedPreview, but isLiked is false, so the likes come only from
     * other users.
     */
    internal val likedByOthersPreview: @Composable () -> Unit =
        {
            val comment = createFakeBulletinComment(
                favour = Favour(
                    isLiked = false,
                    likeCount = 10
                )
            ).toFakeUiComment()
            BulletinComment(
                comment = comment,
                favourName = "いいね！",
                updatedFavour = null,
                canReply = true,
                onFavourClick = {}
            )
        }

    /**
     * The comment's own favour is unliked with 0 likes, while updatedFavour is liked with 1. This
     * shows BulletinComment receiving a newer favour than the one the comment carries.
     */
    internal val updatedFavourPreview: @Composable () -> Unit =
        {
            val comment = createFakeBulletinComment(
                favour = Favour(
                    isLiked = false,
                    likeCount = 0
                )
            ).toFakeUiComment()
            BulletinComment(
                comment = comment,
                favourName = "いいね！",
                updatedFavour = Favour(
                    isLiked = true,
                    likeCount = 1
                ),
                canReply = true,
                onFavourClick = {}
            )
        }

    /**
     * A null favour renders the comment with no favour data at all.
     */
    internal val noFavourPreview: @Composable () -> Unit =
        {
            val comment = createFakeBulletinComment(
                favour = null
            ).toFakeUiComment()
            BulletinComment(
                comment = comment,
                favourName = "いいね！",
                updatedFavour = null,
                canReply = true,
                onFavourClick = {}
            )
        }

    /**
     * The body is an empty string and there are two attachments. onFavourClick is omitted, so
     * BulletinComment's default for that parameter is used.
     */
    internal val emptyBodyWithAttachmentsPreview: @Composable () -> Unit =
        {
            val comment = createFakeBulletinComment(
                body = "",
                favour = Favour(
                    isLiked = false,
                    likeCount = 0
                ),
                attachments = listOf(
                    createFakeAttachmentFile(),
                    createFakeAttachmentFile()
                )
            ).toFakeUiComment()
            BulletinComment(
                comment = comment,
                favourName = "いいね！",
                updatedFavour = null,
                canReply = true
            )
        }

    /**
     * The only sample here with canReply false; it also sets a plain-text raw body.
     */
    internal val cannotReplyPreview: @Composable () -> Unit =
        {
            val comment = createFakeBulletinComment(
                rawBody = createFakeBulletinRawBodyText(),
                favour = null
            ).toFakeUiComment()
            BulletinComment(
                comment = comment,
                favourName = "いいね！",
                updatedFavour = null,
                canReply = false,
                onFavourClick = {}
            )
        }
}
