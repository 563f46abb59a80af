package com.cybozu.garoon.mobile.feature.bulletin.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.paging.compose.itemKey
import com.cybozu.garoon.mobile.core.designsystem.theme.GaroonMobileTheme
import com.cybozu.garoon.mobile.core.model.bulletin.BulletinComment
import com.cybozu.garoon.mobile.core.model.bulletin.BulletinCommentId
import com.cybozu.garoon.mobile.core.model.favour.Favour
import com.cybozu.garoon.mobile.core.model.file.AttachmentFile
import com.cybozu.garoon.mobile.core.model.search.Member
import com.cybozu.garoon.mobile.feature.bulletin.R
import java.net.URL
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch

/**
 * Draws the bulletin topic for one of three UI states. Success, and Loading with a known topic,
 * share the same reversed list. List index 0 sits at the visual bottom, so from bottom to top the
 * order is spacer, comments, then the topic header.
 */
@Composable
private fun BulletinDetailScreen(
    state: BulletinTopicDetailUiState,
    commentText: String,
    showRefreshIndicator: Boolean,
    commentsPagingItems: LazyPagingItems<UiBulletinComment>,
    topicFavour: Favour?,
    activeLikes: Map<BulletinCommentId, Favour>,
    attachmentFiles: List<AttachmentFile>,
    mentionQuery: String,
    mentionCandidates: List<Member>,
    selectedMembers: List<Member>,
    editingComment: BulletinComment?,
    isCommentDialogVisible: Boolean,
    isPostingComment: Boolean,
    isSearchingMembers: Boolean,
    snackbarHostState: SnackbarHostState,
    onRefresh: () -> Unit,
    onCommentTextChange: (String) -> Unit,
    onNavigationIconClick: () -> Unit,
    onTopicFavourClick: (Favour?) -> Unit,
    onCommentClick: (BulletinComment) -> Unit,
    onLike: (BulletinComment, Favour?) -> Unit,
    onReply: (BulletinComment) -> Unit,
    onOpenCommentDialog: (BulletinComment?) -> Unit,
    onEdit: (BulletinComment) -> Unit,
    onDelete: (BulletinComment) -> Unit,
    onShare: (BulletinComment) -> Unit,
    onReport: (BulletinComment) -> Unit,
    onOpenAttachment: (AttachmentFile) -> Unit,
    onPostComment: (String, List<AttachmentFile>, List<Member>, BulletinComment?) -> Unit,
    onEditTopic: () -> Unit,
    onAddAttachment: (AttachmentFile) -> Unit,
    onRemoveAttachment: (AttachmentFile) -> Unit,
    onMentionQueryChange: (String) -> Unit,
    onSelectMember: (Member) -> Unit,
    onRemoveMember: (Member) -> Unit,
    onCommentDialogVisibleChange: (Boolean) -> Unit,
    onShowTopicActions: () -> Unit,
    onDownloadAttachment: (AttachmentFile) -> Unit,
    onShowMessage: (String) -> Unit,
    baseUrl: URL,
    onMention: () -> Unit,
    onOpenLink: () -> Unit,
    modifier: Modifier = Modifier,
    listState: LazyListState = rememberLazyListState(),
) {
    // derivedStateOf makes readers recompose only when the Boolean flips, not on every change of
    // scroll offset.
    val isNearBottom by remember { derivedStateOf { listState.isNearBottom() } }

    // Key of the comment at paging index 0 seen by the last effect run. It starts null, so the
    // first non-null key always counts as a change.
    var prevCommentsFirstItemKey by remember { mutableStateOf<String?>(null) }
    // When set, the next change of the first comment key scrolls to index 0 whatever the position,
    // then it is cleared, so it acts once.
    var pendingScrollToTop by remember { mutableStateOf(false) }
    val commentsFirstItemKey = commentsPagingItems.firstCommentKey()

    // Restarts when either key changes, but the guard below skips runs where only isNearBottom
    // changed, so scrolling follows a change of the first comment only. Example: first keys A, A,
    // B while isNearBottom is true scroll once, at B.
    LaunchedEffect(commentsFirstItemKey, isNearBottom) {
        if (prevCommentsFirstItemKey == commentsFirstItemKey) return@LaunchedEffect
        prevCommentsFirstItemKey = commentsFirstItemKey
        // The null key is still stored above, so when comments load again the first real key
        // differs and may trigger a scroll.
        if (commentsFirstItemKey == null) return@LaunchedEffect
        when {
            pendingScrollToTop -> {
                listState.scrollToItem(0)
                pendingScrollToTop = false
            }
            // Without a pending request, follow a new first comment only if the user was already
            // near index 0; otherwise the scroll position is left alone.
            isNearBottom -> {
                listState.scrollToItem(0)
            }
        }
    }

    val scope = rememberCoroutineScope()
    val focusRequester = remember { FocusRequester() }
    // The header's comment action resets this to 0 before opening the dialog for the topic itself.
    var focusTargetCommentDepth by remember { mutableIntStateOf(0) }

    // Per-comment display value keyed by the comment id.
    var commentDisplayStates by remember { mutableStateOf(mapOf<String, Int>()) }

    // The caller's modifier comes first. The background is applied before navigationBarsPadding,
    // so the surface colour also fills the inset area.
    val contentModifier = modifier
        .background(
            GaroonMobileTheme.colorScheme.surfacePrimary,
        )
        .navigationBarsPadding()
        .fillMaxSize()

    when (state) {
        is BulletinTopicDetailUiState.Success -> {
            BulletinDetailPullToRefresh(
                isRefreshing = showRefreshIndicator,
                onRefresh = onRefresh,
                modifier = contentModifier,
            ) {
                val entity = state.uiTopicDetail.topicDetail
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    state = listState,
                    reverseLayout = true,
                ) {
                    // Index 0 of the reversed list: a gap below the comments and the item that
                    // scrollToItem(0) above lands on.
                    item { Spacer(Modifier.height(16.dp)) }
                    // Keys must be unique within the LazyColumn or it throws. itemKey also
                    // supplies a key for placeholder slots.
                    items(
                        count = commentsPagingItems.itemCount,
                        key = commentsPagingItems.itemKey { it.comment.key },
                    ) { i ->
                        val keyboardController = LocalSoftwareKeyboardController.current
                        // Indexing LazyPagingItems also reports the accessed position to Paging,
                        // which drives loading of further pages. A null is a placeholder not yet
                        // loaded, and its slot renders nothing.
                        val item = commentsPagingItems[i] ?: return@items
                        // This comment's display value lives in commentDisplayStates, outside the
                        // item, so it survives the item scrolling off screen. Ids with no entry
                        // read as 0. Each change replaces the whole map so that the state write is
                        // observed.
                        BulletinComment(
                            comment = item,
                            nickName = state.uiTopicDetail.topicDetail.favourName,
                            myLikes = activeLikes[item.comment.id],
                            canPostComment = state.canPostComment,
                            modifier = Modifier
                                .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 24.dp)
                                .fillMaxWidth(),
                            onClick = { onCommentClick(item.comment) },
                            onReply = onReply,
                            onLike = onLike,
                            onFocus = remember(keyboardController, onOpenCommentDialog, item.comment, scope, listState, i) {
                                {
                                    // Focus and keyboard come first, then the dialog callback,
                                    // then the scroll. The scroll runs in a coroutine because
                                    // scrollToItem suspends. The remember keys include i, so the
                                    // lambda is rebuilt if this item's index shifts.
                                    focusRequester.requestFocus()
                                    keyboardController?.show()
                                    onOpenCommentDialog(item.comment)
                                    scope.launch { listState.scrollToItem(i) }
                                }
                            },
                            onEdit = remember(onEdit, item.comment) {
                                { onEdit(item.comment) }
                            },
                            onDelete = remember(onDelete, item.comment) {
                                { onDelete(item.comment) }
                            },
                            onShare = onShare,
                            onReport = onReport,
                            baseUrl = baseUrl,
                            onMention = onMention,
                            onOpenLink = onOpenLink,
                            displayState = commentDisplayStates[item.comment.id.id] ?: 0,
                            onDisplayStateChange = { value ->
                                commentDisplayStates = commentDisplayStates + (item.comment.id.id to value)
                            },
                        )
                    }
                    // Added last, so with reverseLayout the topic header is drawn at the visual
                    // top, above every comment. Its comment action passes null, meaning the dialog
                    // has no target comment.
                    item {
                        BulletinDetailScreenHeader(
                            bulletinDetail = entity,
                            onEditTopic = onEditTopic,
                            onShowTopicActions = onShowTopicActions,
                            onOpenCommentDialog = {
                                focusTargetCommentDepth = 0
                                onOpenCommentDialog(null)
                            },
                            modifier = Modifier
                                .fillMaxWidth()
                                .background(color = GaroonMobileTheme.colorScheme.surfacePrimary),
                        )
                    }
                }
            }
        }

        is BulletinTopicDetailUiState.Error -> {
            // verticalScroll lets the error content scroll when it is taller than the screen.
            Box(
                modifier = contentModifier.verticalScroll(rememberScrollState()),
                contentAlignment = Alignment.Center,
            ) {
                // Retry reuses onRefresh.
                ErrorContentWithScaffold(
                    errorMessage = state.message,
                    contentDescription = stringResource(id = R.string.bulletin_detail_error_description),
                    buttonText = stringResource(id = R.string.bulletin_detail_error_button),
                    onClickNavigationIcon = onNavigationIconClick,
                    onClickActionButton = { onRefresh() },
                )
            }
        }

        is BulletinTopicDetailUiState.Loading -> {
            val loadingLayout = commentsPagingItems.loadState
            // True while a prepend load runs in either the paging source or the remote mediator,
            // or while the topic is known but no comment has arrived yet. The mediator state is
            // null when no remote mediator is configured.
            val topFeedWaiting =
                loadingLayout.source.prepend is LoadState.Loading ||
                    loadingLayout.mediator?.prepend is LoadState.Loading ||
                    (commentsPagingItems.itemCount == 0 && state.uiTopicDetail != null)
            // The indicator shows only while a prepend or first load is waiting and the caller
            // also asks for it.
            BulletinDetailPullToRefresh(
                isRefreshing = topFeedWaiting && showRefreshIndicator,
                onRefresh = onRefresh,
                modifier = contentModifier,
            ) {
                // With a known topic, the topic and any comments already loaded stay visible, with
                // an inline spinner. If the topic is null, or no top-end load is waiting, this
                // falls back to a full-screen spinner.
                if (topFeedWaiting && state.uiTopicDetail != null) {
                    val entity = state.uiTopicDetail.topicDetail
                    LazyColumn(
                        modifier = Modifier.fillMaxSize(),
                        state = listState,
                        reverseLayout = true,
                    ) {
                        item { Spacer(Modifier.height(16.dp)) }
                        // Sits just above the bottom spacer, next to where prepended comments
                        // appear. Its fixed key must never equal a comment key.
                        item(key = "Preloading") {
                            Column(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .wrapContentHeight(),
                                horizontalAlignment = Alignment.CenterHorizontally,
                            ) {
                                CircularProgressIndicator(
                                    modifier = Modifier
                                        .size(24.dp)
                                        .padding(2.dp),
                                    strokeWidth = 2.dp,
                                    color = GaroonMobileTheme.colorScheme.fillPrimary,
                                )
                            }
                        }
                        // Renders comments the same way as the Success branch, so a change made
                        // there has to be repeated here.
                        items(
                            count = commentsPagingItems.itemCount,
                            key = commentsPagingItems.itemKey { it.comment.key },
                        ) { i ->
                            val keyboardController = LocalSoftwareKeyboardController.current
                            val item = commentsPagingItems[i] ?: return@items
                            BulletinComment(
                                comment = item,
                                nickName = entity.favourName,
                                myLikes = activeLikes[item.comment.id],
                                canPostComment = state.canPostComment,
                                modifier = Modifier
                                    .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 24.dp)
                                    .fillMaxWidth(),
                                onClick = { onCommentClick(item.comment) },
                                onReply = onReply,
                                onLike = onLike,
                                onFocus = remember(keyboardController, onOpenCommentDialog, item.comment, scope, listState, i) {
                                    {
                                        focusRequester.requestFocus()
                                        keyboardController?.show()
                                        onOpenCommentDialog(item.comment)
                                        scope.launch { listState.scrollToItem(i) }
                                    }
                                },
                                onEdit = remember(onEdit, item.comment) {
                                    { onEdit(item.comment) }
                                },
                                onDelete = remember(onDelete, item.comment) {
                                    { onDelete(item.comment) }
                                },
                                onShare = onShare,
                                onReport = onReport,
                                baseUrl = baseUrl,
                                onMention = onMention,
                                onOpenLink = onOpenLink,
                                displayState = commentDisplayStates[item.comment.id.id] ?: 0,
                                onDisplayStateChange = { value ->
                                    commentDisplayStates = commentDisplayStates + (item.comment.id.id to value)
                                },
                            )
                        }
                        item {
                            BulletinDetailScreenHeader(
                                bulletinDetail = entity,
                                onEditTopic = onEditTopic,
                                onShowTopicActions = onShowTopicActions,
                                onOpenCommentDialog = {
                                    focusTargetCommentDepth = 0
                                    onOpenCommentDialog(null)
                                },
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .background(color = GaroonMobileTheme.colorScheme.surfacePrimary),
                            )
                        }
                    }
                } else {
                    // 初回または追加読み込み中。
                    Box(
                        modifier = contentModifier.verticalScroll(rememberScrollState()),
                        contentAlignment = Alignment.Center,
                    ) {
                        CircularProgressIndicator()
                    }
                }
            }
        }
    }
}

@Preview
@Composable
fun BulletinDetailScreenPreview() {
    GaroonMobileTheme {
        // Success with an empty topic and an empty PagingData: only the spacer and the header
        // render.
        BulletinDetailScreen(
            state = BulletinTopicDetailUiState.Success(
                uiTopicDetail = UiTopicDetail.Empty,
                canPostComment = true,
            ),
            commentText = "",
            showRefreshIndicator = false,
            commentsPagingItems = flowOf(PagingData.empty<UiBulletinComment>()).collectAsLazyPagingItems(),
            topicFavour = null,
            activeLikes = emptyMap(),
            attachmentFiles = emptyList(),
            mentionQuery = "",
            mentionCandidates = emptyList(),
            selectedMembers = emptyList(),
            editingComment = null,
            isCommentDialogVisible = false,
            isPostingComment = false,
            isSearchingMembers = false,
            snackbarHostState = remember { SnackbarHostState() },
            onRefresh = {},
            onCommentTextChange = {},
            onNavigationIconClick = {},
            onTopicFavourClick = {},
            onCommentClick = {},
            onLike = { _, _ -> },
            onReply = {},
            onOpenCommentDialog = {},
            onEdit = {},
            onDelete = {},
            onShare = {},
            onReport = {},
            onOpenAttachment = {},
            onPostComment = { _, _, _, _ -> },
            onEditTopic = {},
            onAddAttachment = {},
            onRemoveAttachment = {},
            onMentionQueryChange = {},
            onSelectMember = {},
            onRemoveMember = {},
            onCommentDialogVisibleChange = {},
            onShowTopicActions = {},
            onDownloadAttachment = {},
            onShowMessage = {},
            baseUrl = URL("https://garoon.example/"),
            onMention = {},
            onOpenLink = {},
        )
    }
}

@Preview
@Composable
fun BulletinDetailScreenErrorPreview() {
    GaroonMobileTheme {
        // Error state: shows the message with a retry button. The paging items are never read in
        // this branch.
        BulletinDetailScreen(
            state = BulletinTopicDetailUiState.Error(message = "Failed to load the topic."),
            commentText = "",
            showRefreshIndicator = false,
            commentsPagingItems = flowOf(PagingData.empty<UiBulletinComment>()).collectAsLazyPagingItems(),
            topicFavour = null,
            activeLikes = emptyMap(),
            attachmentFiles = emptyList(),
            mentionQuery = "",
            mentionCandidates = emptyList(),
            selectedMembers = emptyList(),
            editingComment = null,
            isCommentDialogVisible = false,
            isPostingComment = false,
            isSearchingMembers = false,
            snackbarHostState = remember { SnackbarHostState() },
            onRefresh = {},
            onCommentTextChange = {},
            onNavigationIconClick = {},
            onTopicFavourClick = {},
            onCommentClick = {},
            onLike = { _, _ -> },
            onReply = {},
            onOpenCommentDialog = {},
            onEdit = {},
            onDelete = {},
            onShare = {},
            onReport = {},
            onOpenAttachment = {},
            onPostComment = { _, _, _, _ -> },
            onEditTopic = {},
            onAddAttachment = {},
            onRemoveAttachment = {},
            onMentionQueryChange = {},
            onSelectMember = {},
            onRemoveMember = {},
            onCommentDialogVisibleChange = {},
            onShowTopicActions = {},
            onDownloadAttachment = {},
            onShowMessage = {},
            baseUrl = URL("https://garoon.example/"),
            onMention = {},
            onOpenLink = {},
        )
    }
}

@Preview
@Composable
fun BulletinDetailScreenLoadingPreview() {
    GaroonMobileTheme {
        // With uiTopicDetail null and an empty PagingData, no prepend load is reported and the
        // second condition fails, so topFeedWaiting is false and the full-screen spinner shows.
        BulletinDetailScreen(
            state = BulletinTopicDetailUiState.Loading(uiTopicDetail = null),
            commentText = "",
            showRefreshIndicator = false,
            commentsPagingItems = flowOf(PagingData.empty<UiBulletinComment>()).collectAsLazyPagingItems(),
            topicFavour = null,
            activeLikes = emptyMap(),
            attachmentFiles = emptyList(),
            mentionQuery = "",
            mentionCandidates = emptyList(),
            selectedMembers = emptyList(),
            editingComment = null,
            isCommentDialogVisible = false,
            isPostingComment = false,
            isSearchingMembers = false,
            snackbarHostState = remember { SnackbarHostState() },
            onRefresh = {},
            onCommentTextChange = {},
            onNavigationIconClick = {},
            onTopicFavourClick = {},
            onCommentClick = {},
            onLike = { _, _ -> },
            onReply = {},
            onOpenCommentDialog = {},
            onEdit = {},
            onDelete = {},
            onShare = {},
            onReport = {},
            onOpenAttachment = {},
            onPostComment = { _, _, _, _ -> },
            onEditTopic = {},
            onAddAttachment = {},
            onRemoveAttachment = {},
            onMentionQueryChange = {},
            onSelectMember = {},
            onRemoveMember = {},
            onCommentDialogVisibleChange = {},
            onShowTopicActions = {},
            onDownloadAttachment = {},
            onShowMessage = {},
            baseUrl = URL("https://garoon.example/"),
            onMention = {},
            onOpenLink = {},
        )
    }
}
