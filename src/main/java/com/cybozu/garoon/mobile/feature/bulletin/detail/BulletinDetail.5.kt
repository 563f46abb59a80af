package com.cybozu.garoon.mobile.feature.bulletin.detail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.res.stringResource
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import com.cybozu.garoon.mobile.core.designsystem.component.GaroonHorizontalDivider
import com.cybozu.garoon.mobile.core.designsystem.component.GaroonTopAppBar
import com.cybozu.garoon.mobile.core.designsystem.theme.extendColors
import com.cybozu.garoon.mobile.core.model.bulletin.BulletinComment
import com.cybozu.garoon.mobile.core.model.bulletin.BulletinTopicDetail
import com.cybozu.garoon.mobile.core.model.mention.MentionTarget
import com.cybozu.garoon.mobile.core.model.search.Member
import com.cybozu.garoon.mobile.core.ui.comment.CommentInputBar
import com.cybozu.garoon.mobile.strings.R

// This file shows part of the bulletin detail screen: the top bar, the comment
// input area and the snackbar host, together with small state helpers they use.

private fun isInputShown(state: MutableState<Boolean>) = state.value
private fun setInputShown(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun commentCount(state: MutableIntState) = state.intValue

private fun mentionCounts(state: MutableState<Map<String, Int>>) = state.value

@Composable
private fun BulletinDetailTopBar(
    onBack: () -> Unit,
    state: BulletinTopicDetailUiState,
    isEditable: Boolean,
    isDeletable: Boolean,
    isShareable: Boolean,
    onMenuAction: (String) -> Unit,
    onDetailAction: (BulletinTopicDetail) -> Unit,
) {
    GaroonTopAppBar(
        title = stringResource(R.string.bulletin_detail_title),
        navigationIcon = {
            IconButton(
                onClick = onBack,
                content = {
                    Icon(
                        imageVector = Icons.AutoMirrored.Default.ArrowBack,
                        contentDescription = "Back",
                    )
                },
            )
        },
        actions = {
            val successState = state as? BulletinTopicDetailUiState.Success
            val topicDetail = successState?.uiTopicDetail?.topicDetail
            if (isEditable || topicDetail != null) {
                // Remembered on topicDetail and onDetailAction so the menu receives the same
                // lambda across recompositions until either changes.
                val onMenuClick: () -> Unit = remember(topicDetail, onDetailAction) {
                    {
                        // The menu can also show when isEditable is true but the state is not
                        // Success; topicDetail is then null and this click does nothing.
                        if (topicDetail != null) {
                            onDetailAction(topicDetail)
                        }
                    }
                }

                // hasTopicDetail lets the menu tell whether onDetailAction has a topic to act on.
                BulletinDetailMenu(
                    isEditable = isEditable,
                    isDeletable = isDeletable,
                    isShareable = isShareable,
                    onMenuAction = onMenuAction,
                    hasTopicDetail = topicDetail != null,
                    onDetailAction = onMenuClick,
                )
            }
        },
    )
}

/**
 * The parameter count exceeds the LongParameterList rule, which is suppressed here.
 */
@Suppress("LongParameterList")
@Composable
private fun BulletinDetailCommentArea(
    state: BulletinTopicDetailUiState,
    commentPagingItems: LazyPagingItems<BulletinComment>,
    mentionAddedMembers: List<Member>,
    mentionRemovedMembers: List<Member>,
    isShowInputBar: MutableState<Boolean>,
    commentBody: String,
    files: List<Any>,
    isCommentPosting: Boolean,
    currentComment: BulletinComment?,
    onBack: () -> Unit,
    commentErrorMsg: String,
    focusRequester: FocusRequester,
    onBodyChanged: (String) -> Unit,
    onFileAdded: () -> Unit,
    onAttachedFileDelete: (Int) -> Unit,
    onInputActionEvent: (InputActionEvent) -> Unit,
    onSelectMention: (Member) -> Unit,
    onCancelMention: (Member) -> Unit,
    onPostClick: (String, List<Any>, List<Member>, String?) -> Unit,
) {
    // The comment area renders nothing unless posting is allowed and the comment list's refresh
    // has finished without error; while refresh is Loading or Error the input bar is removed
    // entirely.
    val isCommentContentVisible = state.canPostComment &&
        commentPagingItems.loadState.refresh is LoadState.NotLoading
    if (!isCommentContentVisible) return

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        GaroonHorizontalDivider(color = MaterialTheme.extendColors.neutral9)

        // Members are wrapped as MentionTarget.OfMember for the input bar. Only OfMember targets
        // are passed back to onSelectMention and onCancelMention; any other target kind is
        // ignored.
        val addedTargets = remember(mentionAddedMembers) {
            mentionAddedMembers.map { MentionTarget.OfMember(it) }
        }
        val removedTargets = remember(mentionRemovedMembers) {
            mentionRemovedMembers.map { MentionTarget.OfMember(it) }
        }
        // Every callback below is remembered, and onPostClick lists each value it reads as a key.
        // A key left out would let a post send a stale body, file list or mention list.
        CommentInputBar(
            isShowInputBar = isInputShown(isShowInputBar),
            onInputBarVisibilityChanged = remember(isShowInputBar) {
                { setInputShown(isShowInputBar, it) }
            },
            commentBody = commentBody,
            imageFileList = files,
            isPostable = isCommentPosting,
            shouldInputFocus = true,
            currentCommentId = currentComment?.number,
            groupMembers = addedTargets,
            mentionRemovedTargets = removedTargets,
            currentCommentErrorMsg = commentErrorMsg,
            focusRequester = focusRequester,
            onBodyChanged = onBodyChanged,
            onFileAdded = onFileAdded,
            onFileDelete = onAttachedFileDelete,
            onInputActionEvent = onInputActionEvent,
            onPostCancel = onBack,
            onMentionAdded = remember(onSelectMention) {
                {
                    (it as? MentionTarget.OfMember)?.member?.let(onSelectMention)
                }
            },
            onMentionRemoved = remember(onCancelMention) {
                {
                    (it as? MentionTarget.OfMember)?.member?.let(onCancelMention)
                }
            },
            onPostClick = remember(
                onPostClick,
                commentBody,
                files,
                mentionAddedMembers,
                currentComment,
            ) {
                {
                    // The last argument is null when there is no current comment. currentCommentId
                    // above uses number, while this passes id.
                    onPostClick(commentBody, files, mentionAddedMembers, currentComment?.id)
                }
            },
            modifier = Modifier.fillMaxWidth(),
        )
    }
}

@Composable
private fun BulletinDetailSnackbar(state: SnackbarHostState) {
    SnackbarHost(state)
}
