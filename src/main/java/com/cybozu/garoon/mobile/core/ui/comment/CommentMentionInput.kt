/*
 * Builds the comment mention picker in Compose, with no selection or search state of its own
 * beyond scroll and focus handling. The first row shows an optional reply-target label and then a
 * horizontally scrolling list of chosen targets, where tapping a name removes it. The second row
 * holds a close label and a one-line search field, and a dropdown under the whole block lists
 * candidate targets, where tapping one adds it. Every change is reported through callbacks, so the
 * caller must feed the new searchKeyword, selected and selectable lists back in before anything on
 * screen changes. Candidate rows pick their icon from the target kind and the theme, and the
 * previews at the end use fake fixtures.
 */
package com.cybozu.garoon.mobile.core.ui.comment

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.PopupProperties
import coil3.compose.AsyncImage
import com.cybozu.garoon.mobile.core.designsystem.theme.GaroonMobileTheme
import com.cybozu.garoon.mobile.core.designsystem.theme.extendColors
import com.cybozu.garoon.mobile.core.designsystem.theme.isDarkTheme
import com.cybozu.garoon.mobile.core.model.fake.createFakeMemberOrganization
import com.cybozu.garoon.mobile.core.model.fake.createFakeMemberRole
import com.cybozu.garoon.mobile.core.model.fake.createFakeMemberUser
import com.cybozu.garoon.mobile.core.model.fake.createFakeMentionTarget
import com.cybozu.garoon.mobile.core.model.mention.MentionTarget
import com.cybozu.garoon.mobile.core.model.search.Member
import com.cybozu.garoon.mobile.strings.R

/**
 * A stateless composable. The caller owns searchKeyword, selected and selectable, and it usually
 * changes them in response to onSearchKeywordChange, onAdd and onDelete, since the composable
 * never changes these lists itself.
 */
@Composable
fun CommentMentionInput(
    searchKeyword: String,
    selected: List<MentionTarget>,
    selectable: List<MentionTarget>,
    replyTargetNumber: String?,
    modifier: Modifier = Modifier,
    onSearchKeywordChange: (String) -> Unit = {},
    onAdd: (MentionTarget) -> Unit = {},
    onDelete: (MentionTarget) -> Unit = {},
    onClose: () -> Unit = {}
) {
    val scrollState = rememberLazyListState()
    // Holds the last count it saw so that only a growing list triggers a scroll. Because it is
    // saveable, recreating the screen with the same count does not scroll again.
    var prevSelectedSize by rememberSaveable { mutableIntStateOf(selected.size) }
    // Keyed on the count alone, so swapping one target for another with the same size does not
    // rerun the effect. Example: going from 2 to 3 scrolls to index 2, while going from 3 to 2
    // only updates the stored count.
    LaunchedEffect(selected.size) {
        if (selected.size > prevSelectedSize) {
            // This is reached only after the list has grown, so it is non-empty and lastIndex is
            // at least 0. The step brings a newly added name into view at the end of the row.
            scrollState.scrollToItem(selected.lastIndex)
        }
        prevSelectedSize = selected.size
    }

    val focusRequester = remember { FocusRequester() }
    // The Unit key makes this run once when the composable enters composition. Effects run after
    // composition is applied, so the requester is already attached to the text field when focus is
    // requested.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }

    Box(
        contentAlignment = Alignment.TopStart,
        modifier = modifier.wrapContentSize(Alignment.TopStart)
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                modifier = Modifier.padding(bottom = 12.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // When a reply number is present, its label sits before the list, and the LazyRow
                // below drops its start padding from 12dp to 0.
                if (replyTargetNumber != null) {
                    ReplyTargetLabel(
                        replyTargetNumber,
                        null
                    )
                }
                // 選択済みリスト
                LazyRow(
                    state = scrollState,
                    contentPadding = PaddingValues(
                        start = if (replyTargetNumber == null) 12.dp else 0.dp,
                        end = 12.dp
                    ),
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // A tap only reports the target through onDelete. The name stays on screen
                    // until the caller passes a list without it.
                    items(selected) { mention ->
                        Text(
                            text = mention.name,
                            modifier = Modifier.clickable { onDelete(mention) },
                            color = MaterialTheme.colorScheme.onSurface,
                            style = MaterialTheme.typography.bodyLarge,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                    }

                    // With nothing selected, an empty placeholder keeps the row at its height.
                    if (selected.isEmpty()) {
                        item {
                            // Has no parameters, so its code alone sets the height the row keeps
                            // with nothing selected.
                            SelectedCommentMentionItemPlaceholder()
                        }
                    }
                }
            }

            Row(
                modifier = Modifier.padding(horizontal = 8.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The label reads as cancel with nothing selected and as apply otherwise. Both
                // versions call the same onClose.
                val closeButtonLabel = if (selected.isEmpty()) {
                    stringResource(R.string.bulletin_detail_comment_mention_cancel_button_label)
                } else {
                    stringResource(R.string.bulletin_detail_comment_mention_apply_button_label)
                }
                Text(
                    text = closeButtonLabel,
                    modifier = Modifier
                        .padding(start = 4.dp)
                        .clickable(onClick = onClose),
                    color = MaterialTheme.colorScheme.primary,
                    style = MaterialTheme.typography.bodyLarge
                )
                // weight(1f) gives the field all the width left after the close label. Modifier
                // order matters: background and border are drawn before the inner 12dp by 8dp
                // padding, so the text sits inside the border, and the focus requester is attached
                // here for the initial focus effect.
                BasicTextField(
                    value = searchKeyword,
                    onValueChange = onSearchKeywordChange,
                    textStyle = MaterialTheme.typography.bodyLarge.copy(
                        color = MaterialTheme.colorScheme.onSurface
                    ),
                    cursorBrush = SolidColor(MaterialTheme.colorScheme.primary),
                    modifier = Modifier
                        .padding(start = 16.dp)
                        .weight(1f)
                        .background(color = MaterialTheme.colorScheme.surface)
                        .border(
                            width = 1.dp,
                            color = MaterialTheme.extendColors.neutral5,
                            shape = RoundedCornerShape(8.dp)
                        )
                        .padding(horizontal = 12.dp, vertical = 8.dp)
                        .focusRequester(focusRequester),
                    singleLine = true,
                    decorationBox = { innerTextField ->
                        Box(contentAlignment = Alignment.CenterStart) {
                            // The hint is drawn only while the keyword is empty. innerTextField
                            // comes after it in the same Box, so the cursor and typed text are
                            // drawn on top.
                            if (searchKeyword.isEmpty()) {
                                Text(
                                    text = stringResource(R.string.bulletin_detail_comment_mention_placeholder),
                                    style = MaterialTheme.typography.bodyLarge,
                                    color = MaterialTheme.extendColors.neutral3
                                )
                            }
                            innerTextField()
                        }
                    }
                )
            }
        }

        // 選択可能
        DropdownMenu(
            expanded = selectable.isNotEmpty(),
            onDismissRequest = { /* keep visible */ },
            properties = PopupProperties(focusable = false),
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(max = 300.dp)
        ) {
            // The menu is open exactly while selectable is non-empty. Dismiss requests are
            // ignored, so only an empty list closes it. The popup is not focusable, so the search
            // field keeps keyboard focus while results are shown. Each row passes its own target
            // to onAdd.
            selectable.forEach { mentionTarget ->
                CommentMentionCandidateItem(
                    mention = mentionTarget,
                    onClick = { onAdd(mentionTarget) }
                )
            }
        }
    }
}

/**
 * One dropdown row: the target name, a second line for a user's primary group when there is one,
 * and a leading icon chosen by target kind.
 */
@Composable
fun CommentMentionCandidateItem(
    mention: MentionTarget,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {}
) {
    DropdownMenuItem(
        text = {
            Column(
                modifier = if (mention is MentionTarget.All) {
                    // For the All target only, the text column is drawn 4dp to the left of its
                    // normal position.
                    Modifier.offset(x = (-(4).dp))
                } else Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = mention.name,
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.bodyMedium,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                // The safe-cast chain gives null for All, organization and role targets, so only
                // users can show the second line. A blank group name is skipped as well.
                val memberGroupName =
                    ((mention as? MentionTarget.OfMember)?.member as? Member.User)?.primaryGroupName
                if (!memberGroupName.isNullOrBlank()) {
                    Text(
                        text = memberGroupName,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodySmall,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
            }
        },
        onClick = onClick,
        modifier = modifier,
        leadingIcon = {
            when (mention) {
                is MentionTarget.OfMember -> {
                    // Member targets get an avatar or group-type icon from the helper below.
                    CommentMentionMemberIcon(member = mention.member)
                }

                is MentionTarget.All -> {
                    // The All target uses a fixed 24dp at-sign drawable tinted with
                    // onSurfaceVariant instead of an avatar.
                    Icon(
                        painter = painterResource(
                            id = com.cybozu.garoon.mobile.core.designsystem.R.drawable.alternate_email_24px
                        ),
                        contentDescription = null,
                        modifier = Modifier.size(24.dp),
                        tint = MaterialTheme.colorScheme.onSurfaceVariant
                    )
                }
            }
        }
    )
}

/**
 * Picks a 32dp icon per member kind, choosing the dark or light drawable from isDarkTheme. Only
 * users load an image over the network.
 */
@Composable
private fun CommentMentionMemberIcon(member: Member) {
    when (member) {
        is Member.User -> {
            val fallbackAvatar = if (isDarkTheme()) {
                com.cybozu.garoon.mobile.core.designsystem.R.drawable.account_circle_full_fill_custom_40px_dark
            } else {
                com.cybozu.garoon.mobile.core.designsystem.R.drawable.account_circle_full_fill_custom_40px_light
            }
            // The avatar URL is requested in a larger size by swapping the SIZE_50 token for
            // SIZE_96_R. For example, a URL containing SIZE_50 ends up containing SIZE_96_R, and
            // URLs without the token pass through unchanged. The default avatar covers both
            // loading and load failure, and the image is cropped into a circle.
            AsyncImage(
                model = member.avatarUrl?.toString()?.replace("SIZE_50", "SIZE_96_R"),
                contentDescription = null,
                modifier = Modifier
                    .size(32.dp)
                    .clip(CircleShape),
                placeholder = painterResource(id = fallbackAvatar),
                error = painterResource(id = fallbackAvatar),
                alignment = Alignment.Center,
                contentScale = ContentScale.Crop
            )
        }

        is Member.Organization -> {
            // Organizations have no picture of their own, so a fixed themed organization icon is
            // shown.
            val organizationIcon = if (isDarkTheme()) {
                com.cybozu.garoon.mobile.core.designsystem.R.drawable.account_circle_full_fill_custom_organization_dark_32px
            } else {
                com.cybozu.garoon.mobile.core.designsystem.R.drawable.account_circle_full_fill_custom_organization_light_32px
            }
            Image(
                modifier = Modifier.size(32.dp),
                painter = painterResource(id = organizationIcon),
                contentDescription = null
            )
        }

        is Member.Role -> {
            // Roles likewise get a fixed themed role icon.
            val roleIcon = if (isDarkTheme()) {
                com.cybozu.garoon.mobile.core.designsystem.R.drawable.account_circle_full_fill_custom_role_dark_32px
            } else {
                com.cybozu.garoon.mobile.core.designsystem.R.drawable.account_circle_full_fill_custom_role_light_32px
            }
            Image(
                modifier = Modifier.size(32.dp),
                painter = painterResource(id = roleIcon),
                contentDescription = null
            )
        }
    }
}

/**
 * Shows three selected targets, a reply label for number 1 and an open dropdown, since selectable
 * has three entries, including the All target.
 */
@Preview
@Composable
fun CommentMentionInputPreview() {
    GaroonMobileTheme {
        CommentMentionInput(
            searchKeyword = "",
            selected = listOf(
                dummyOfOrganizationMemberData,
                dummyOfUserMemberData,
                dummyOfRoleMemberData
            ),
            selectable = listOf(
                dummyOfAllMemberData,
                dummyOfUserMemberData,
                dummyOfRoleMemberData
            ),
            replyTargetNumber = "1",
        )
    }
}

/**
 * With both lists empty, this preview shows the placeholder, the cancel label and no dropdown.
 */
@Preview
@Composable
fun CommentMentionInputNotSearchedPreview() {
    GaroonMobileTheme {
        CommentMentionInput(
            searchKeyword = "",
            selected = emptyList(),
            selectable = emptyList(),
            replyTargetNumber = null
        )
    }
}

/**
 * Passes empty lists with explicit type arguments and no reply target, giving the placeholder row,
 * the cancel label and a closed dropdown.
 */
@Preview
@Composable
fun CommentMentionInputEmptyPreview() {
    GaroonMobileTheme {
        CommentMentionInput(
            searchKeyword = "",
            selected = emptyList<MentionTarget>(),
            selectable = emptyList<MentionTarget>(),
            replyTargetNumber = null
        )
    }
}

/**
 * With a reply number but nothing selected, the label shows next to the placeholder and the list
 * loses its 12dp start padding.
 */
@Preview
@Composable
fun CommentMentionInputReplyPreview() {
    GaroonMobileTheme {
        CommentMentionInput(
            searchKeyword = "",
            selected = emptyList<MentionTarget>(),
            selectable = emptyList<MentionTarget>(),
            replyTargetNumber = "1"
        )
    }
}

/**
 * Fixtures shared by the previews. As top-level private vals they are created once, when the
 * file's class is initialized.
 */
private val dummyOfUserMemberData = createFakeMentionTarget(member = createFakeMemberUser())

private val dummyOfOrganizationMemberData = createFakeMentionTarget(member = createFakeMemberOrganization())

private val dummyOfRoleMemberData = createFakeMentionTarget(member = createFakeMemberRole())

/**
 * An All target built directly rather than through a fake factory, which exercises the at-sign
 * icon and the 4dp shift in the dropdown.
 */
private val dummyOfAllMemberData = MentionTarget.All(name = "All")
