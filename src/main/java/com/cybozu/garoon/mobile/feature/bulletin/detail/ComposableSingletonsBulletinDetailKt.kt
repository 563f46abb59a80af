package com.cybozu.garoon.mobile.feature.bulletin.detail

import androidx.compose.material3.Icon
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.paging.LoadState
import androidx.paging.LoadStates
import androidx.paging.PagingData
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems

import com.cybozu.garoon.mobile.core.designsystem.R
import com.cybozu.garoon.mobile.core.model.bulletin.BulletinCommentId
import com.cybozu.garoon.mobile.core.model.fake.createFakeBulletinComment
import com.cybozu.garoon.mobile.core.model.fake.createFakeBulletinCommentId
import com.cybozu.garoon.mobile.core.model.fake.createFakeBulletinMention
import com.cybozu.garoon.mobile.core.model.fake.createFakeBulletinTopicDetail
import com.cybozu.garoon.mobile.core.model.favour.Favour
import com.cybozu.garoon.mobile.feature.bulletin.detail.fake.toFakeUiComment
import com.cybozu.garoon.mobile.feature.bulletin.detail.fake.toFakeUiTopic
import com.cybozu.garoon.mobile.feature.bulletin.topic.toGaroonUiError

import java.io.IOException

import kotlinx.coroutines.flow.flowOf

object ComposableSingletonsBulletinDetailKt {
    /**
     * Composable content that renders nothing.
     */
    internal val emptyScreenContent: @Composable () -> Unit = {}

    /**
     * Back navigation icon.
     */
    internal val backIcon: @Composable () -> Unit = {
        Icon(
            painterResource(R.drawable.arrow_back_24px),
            stringResource(com.cybozu.garoon.mobile.strings.R.string.common_go_back_button_content_description),
        )
    }

    /**
     * Detail screen with a loaded topic and sample comments.
     */
    internal val detailScreenPreview: @Composable () -> Unit = {
        val uiState: BulletinTopicDetailUiState = BulletinTopicDetailUiState.Success(
            createFakeBulletinTopicDetail().toFakeUiTopic(),
        )
        // All three load states are NotLoading with endOfPaginationReached set, so the list
        // reports a finished, fully loaded page and never asks for more. The third mention
        // repeats its text ten times to give one overlong mention. The favour values cover not
        // liked with 0, liked with 10, not liked with 10, not liked with 0, and null.
        val items = flowOf(
            value = PagingData.from(
                listOf(
                    createFakeBulletinComment(
                        mentions = listOf(
                            createFakeBulletinMention(),
                            createFakeBulletinMention(),
                            createFakeBulletinMention("長いメンション".repeat(10)),
                            createFakeBulletinMention(),
                        ),
                        favour = Favour(
                            isLiked = false,
                            likeCount = 0,
                        ),
                    ).toFakeUiComment(),
                    createFakeBulletinComment(
                        favour = Favour(
                            isLiked = true,
                            likeCount = 10,
                        ),
                    ).toFakeUiComment(),
                    createFakeBulletinComment(
                        favour = Favour(
                            isLiked = false,
                            likeCount = 10,
                        ),
                    ).toFakeUiComment(),
                    createFakeBulletinComment(
                        id = createFakeBulletinCommentId("20"),
                        favour = Favour(
                            isLiked = false,
                            likeCount = 0,
                        ),
                    ).toFakeUiComment(),
                    createFakeBulletinComment(
                        id = createFakeBulletinCommentId("20"),
                        favour = null,
                    ).toFakeUiComment(),
                ),
                LoadStates(
                    refresh = LoadState.NotLoading(endOfPaginationReached = true),
                    prepend = LoadState.NotLoading(endOfPaginationReached = true),
                    append = LoadState.NotLoading(endOfPaginationReached = true),
                ),
            ),
        ).collectAsLazyPagingItems()
        // The single entry is keyed by id "20", which both the fourth and the fifth comment
        // use. That gives one comment with its own Favour and one with null under the same
        // key.
        val favours: Map<BulletinCommentId, Favour> = mapOf(
            createFakeBulletinCommentId("20") to Favour(isLiked = true, likeCount = 1),
        )
        BulletinDetailScreenPreviewContent(uiState, items, favours)
    }

    /**
     * Detail screen in the error state.
     */
    internal val detailScreenErrorPreview: @Composable () -> Unit = {
        // The state wraps an IOException turned into a UI error.
        val uiState: BulletinTopicDetailUiState = BulletinTopicDetailUiState.Error(IOException("TEst").toGaroonUiError())
        // All three load states are errors over an empty list, so refresh, prepend and append
        // each report a failure.
        val items = flowOf(
            value = PagingData.from(
                emptyList<UiBulletinComment>(),
                LoadStates(
                    refresh = LoadState.Error(IOException()),
                    prepend = LoadState.Error(IOException()),
                    append = LoadState.Error(IOException()),
                ),
            ),
        ).collectAsLazyPagingItems()
        BulletinDetailScreenPreviewContent(uiState, items, emptyMap())
    }

    /**
     * Detail screen in the loading state.
     */
    internal val detailScreenLoadingPreview: @Composable () -> Unit = {
        val uiState: BulletinTopicDetailUiState = BulletinTopicDetailUiState.Loading
        // Every load state is Loading over an empty list, so the list shows its in-progress
        // state at all three ends.
        val items = flowOf(
            value = PagingData.from(
                emptyList<UiBulletinComment>(),
                LoadStates(
                    refresh = LoadState.Loading,
                    prepend = LoadState.Loading,
                    append = LoadState.Loading,
                ),
            ),
        ).collectAsLazyPagingItems()
        BulletinDetailScreenPreviewContent(uiState, items, emptyMap())
    }
}

/**
 * The screen as the three previews show it: no input, nothing attached or mentioned, the
 * read/unread menu enabled with its badge, and callbacks that do nothing.
 */
@Composable
private fun BulletinDetailScreenPreviewContent(
    uiState: BulletinTopicDetailUiState,
    items: LazyPagingItems<UiBulletinComment>,
    favours: Map<BulletinCommentId, Favour>,
) {
    BulletinDetailScreen(
        topicUiState = uiState,
        inputComment = "",
        isSendingComment = false,
        comments = items,
        updatedTopicFavour = null,
        updatedCommentFavours = favours,
        attachedFiles = emptyList(),
        mentionSearchKeyword = "",
        selectedMentions = emptyList(),
        selectableMentions = emptyList(),
        replyTargetComment = null,
        isNotificationRead = false,
        isReadUnreadMenuEnabled = true,
        showNotificationReadUnreadBadge = true,
        snackbarHostState = remember { SnackbarHostState() },
        onBackClick = {},
        onError = {},
        onFavourTopicClick = {},
        onFavourTopicUsersOpen = {},
        onFavourCommentClick = {},
        onFavourCommentUsersOpen = { _, _ -> },
        onSurveyOptionsChange = {},
        onSurveyResponseCountClick = {},
        onFileClick = {},
        onReplyClick = {},
        onCommentDelete = {},
        onCommentUrlCopy = {},
        onCommentChange = {},
        onCommentCreate = { _, _, _, _ -> },
        onAttachClick = {},
        onRemoveAttachment = {},
        onMentionSearchKeywordChange = {},
        onMentionMemberAdd = {},
        onMentionMemberDelete = {},
        onChangeNotificationRead = {},
        onTopicUrlCopy = {},
        onReplyTargetCommentDelete = {},
        onUrlClick = {},
        onHtmlViewerOpen = {},
    )
}
