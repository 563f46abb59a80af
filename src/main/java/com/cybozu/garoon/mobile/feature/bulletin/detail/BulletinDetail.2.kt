package com.cybozu.garoon.mobile.feature.bulletin.detail

import android.content.Intent
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalClipboard
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems
import com.cybozu.garoon.mobile.core.model.bulletin.BulletinCommentId
import com.cybozu.garoon.mobile.core.model.bulletin.BulletinSurveyOption
import com.cybozu.garoon.mobile.core.model.bulletin.BulletinTopicId
import com.cybozu.garoon.mobile.core.model.download.FileFormat
import com.cybozu.garoon.mobile.core.ui.CollectAndShowSnackbar
import com.cybozu.garoon.mobile.core.ui.CollectFlow
import com.cybozu.garoon.mobile.core.ui.CreateDocumentContract
import com.cybozu.garoon.mobile.core.ui.FileChooserContract
import com.cybozu.garoon.mobile.core.ui.LaunchedEffectOnlyOnce
import com.cybozu.garoon.mobile.core.ui.MultipleOpen
import com.cybozu.garoon.mobile.core.ui.startActivitySafely
import com.cybozu.garoon.mobile.core.ui.download.FileDownloadViewModel
import java.net.URL

/**
 * Entry point for the bulletin topic detail screen. It gathers view-model state, wires launchers
 * and callbacks, and hands everything to BulletinDetailScreen.
 */
@Composable
internal fun BulletinDetailRoute(
    onBackClick: () -> Unit,
    onFilePreview: (URL, FileFormat) -> Unit,
    onSimpleBrowserOpen: (URL) -> Unit,
    onHtmlViewerOpen: (String, URL) -> Unit,
    modifier: Modifier = Modifier,
    viewModel: BulletinDetailViewModel = hiltViewModel(),
    downloadViewModel: FileDownloadViewModel = hiltViewModel(),
    onFavourUsersOpen: (String, BulletinTopicId, BulletinCommentId) -> Unit = { _, _, _ -> },
    onSurveyRespondentsOpen: (BulletinTopicId, BulletinSurveyOption) -> Unit = { _, _ -> },
    onUnauthenticated: () -> Unit,
) {
    // This check must stay ahead of every other state read, remember call and launcher below,
    // because the early return skips all of them while the user is signed out.
    val isUnauthenticated = viewModel.isUnauthenticated.collectAsStateWithLifecycle().value
    if (isUnauthenticated) {
        // The Unit key runs onUnauthenticated once while this branch stays in composition, not on
        // every recomposition.
        LaunchedEffect(Unit) {
            onUnauthenticated()
        }
        EmptyScreen(modifier = modifier)
        return
    }

    val topicUiState = viewModel.topicUiState.collectAsStateWithLifecycle().value
    val comments = viewModel.comments.collectAsLazyPagingItems()
    val topicFavour = viewModel.updatedTopicFavour.collectAsStateWithLifecycle().value
    val commentFavours = viewModel.updatedCommentFavours.collectAsStateWithLifecycle().value
    val snackbarHostState = remember { SnackbarHostState() }
    val lazyListState = rememberLazyListState()
    val context = LocalContext.current
    val focusManager = LocalFocusManager.current

    CollectAndShowSnackbar(
        snackbarEventFlow = viewModel.snackbarEvent,
        snackbarHostState = snackbarHostState,
        getMessage = { it.message(context) },
    )

    CollectFlow(viewModel.commentCreate) {
        // After a comment is posted, the list jumps back to the comments header. Focus is dropped
        // from the input so the draft field no longer holds it.
        scrollToItem(lazyListState, BulletinDetailSection.COMMENTS_HEADER)
        focusManager.clearFocus()
    }

    // コメント作成モードで開いた時はコメントセクションまでスクロールする
    LaunchedEffectOnlyOnce(
        enabled = viewModel.scrollToComment && topicUiState is BulletinTopicDetailUiState.Success && comments.itemCount > 0,
    ) {
        // This also waits for at least one comment item, so the scroll does not run against a list
        // that has not been filled yet.
        scrollToItem(lazyListState, BulletinDetailSection.COMMENTS_HEADER)
    }

    // アンケートの回答モードで開いた時はアンケートセクションまでスクロールする
    LaunchedEffectOnlyOnce(
        enabled = viewModel.scrollToSurvey && (topicUiState as? BulletinTopicDetailUiState.Success)?.uiTopicDetail?.topicDetail?.survey != null,
    ) {
        // This stays disabled for topics without a survey, so the scroll never targets a section
        // that is not shown.
        scrollToItem(lazyListState, BulletinDetailSection.SURVEY)
    }

    // Marking as read and logging wait until the topic has loaded and the comment refresh has
    // settled without error. They then fire only once, even if comments refresh again later.
    LaunchedEffectOnlyOnce(
        enabled = topicUiState is BulletinTopicDetailUiState.Success && comments.loadState.refresh is LoadState.NotLoading,
    ) {
        viewModel.markAsRead()
        viewModel.loggingOnOpenBulletinTopic()
    }

    // This holds the download between starting the save-location picker and receiving its result.
    // It is kept with remember, so it does not survive recreation of the activity.
    val pendingDownloadUri = remember { mutableStateOf<Uri?>(null) }

    // 添付ファイル保存先の選択ランチャー
    val attachmentSaveLauncher = rememberLauncherForActivityResult(
        contract = CreateDocumentContract(),
    ) { uri ->
        handleAttachment(downloadViewModel, pendingDownloadUri, uri)
    }

    val fileChooserLauncher = rememberLauncherForActivityResult(
        contract = FileChooserContract(context),
    ) { uris ->
        if (!uris.isNullOrEmpty()) {
            // A null or empty result means the picker was cancelled, so no files are added.
            viewModel.addFiles(uris.toList())
        }
    }

    val isSendingComment = viewModel.isSendingComment.collectAsStateWithLifecycle().value
    val mentionKeyword = viewModel.mentionSearchKeyword.collectAsStateWithLifecycle().value
    val selectableMentions = viewModel.selectableMentions.collectAsStateWithLifecycle().value
    val isNotificationRead = viewModel.isNotificationRead.collectAsStateWithLifecycle().value
    val shouldShowNotificationReadUnreadBadge = viewModel.shouldShowNotificationReadUnreadBadge.collectAsStateWithLifecycle().value
    val isReadUnreadMenuEnabled = viewModel.isReadUnreadMenuEnabled.collectAsStateWithLifecycle().value
    val commentDraft = viewModel.commentDraft.collectAsStateWithLifecycle().value
    val clipboard = LocalClipboard.current
    val scope = rememberCoroutineScope()
    // The copy runs in the composition's coroutine scope, since writing to the clipboard through
    // LocalClipboard is a suspending call.
    val onCopyPermalink: (URL) -> Unit = { copyPermalink(scope, clipboard, it) }

    BulletinDetailScreen(
        topicUiState = topicUiState,
        inputComment = commentDraft.inputComment,
        isSendingComment = isSendingComment,
        comments = comments,
        topicFavour = topicFavour,
        commentFavours = commentFavours,
        attachedFiles = commentDraft.attachedFiles,
        mentionKeyword = mentionKeyword,
        selectedMentions = commentDraft.selectedMentions,
        selectableMentions = selectableMentions,
        replyTargetComment = commentDraft.replyTargetComment,
        isNotificationRead = isNotificationRead,
        isReadUnreadMenuEnabled = isReadUnreadMenuEnabled,
        shouldShowNotificationReadUnreadBadge = shouldShowNotificationReadUnreadBadge,
        snackbarHostState = snackbarHostState,
        onBackClick = onBackClick,
        onLoadMore = viewModel::refreshWithError,
        onFavour = viewModel::favourTopic,
        onFavourSelect = { text -> sendComment(onFavourUsersOpen, viewModel, text) },
        onCommentFavour = viewModel::favourComment,
        onReplyFavourSelect = { text, comment -> sendReply(onFavourUsersOpen, viewModel, text, comment) },
        onSurveyAnswer = viewModel::answerSurvey,
        onSurveyRespondentsOpen = { option -> answerSurveyOption(onSurveyRespondentsOpen, viewModel, option) },
        onAttachmentDownload = { openAttachment(onFilePreview, downloadViewModel, attachmentSaveLauncher, pendingDownloadUri, it) },
        onCommentReply = viewModel::replyComment,
        onCommentDelete = viewModel::deleteComment,
        onCommentCopyPermalink = { comment -> comment.permalink?.let { onCopyPermalink(it) } },
        onInputCommentChange = viewModel::updateInputComment,
        onCreateComment = viewModel::createComment,
        onAttachFiles = { fileChooserLauncher.launch(MultipleOpen.Enable) },
        onAttachedFileRemove = viewModel::removeFile,
        onMentionKeywordChange = viewModel::updateMentionSearchKeyword,
        onMentionSelect = viewModel::addMention,
        onSelectedMentionDelete = viewModel::deleteMention,
        onNotificationReadChange = viewModel::changeNotificationRead,
        onPermalink = { topicLoaded(onCopyPermalink, viewModel, it) },
        onInputCommentReplyTargetDelete = viewModel::replyTargetCommentDelete,
        onOpenUrl = { url ->
            if (viewModel.shouldOpenInApp(url)) {
                // In-app URLs are rewritten to the configured host before they are opened in the
                // simple browser.
                onSimpleBrowserOpen(viewModel.adjustUrlToHost(url))
            } else {
                // Any other URL goes to whichever app handles ACTION_VIEW. startActivitySafely
                // covers the case where no app does.
                val uri = Uri.parse(url.toString())
                val intent = Intent(Intent.ACTION_VIEW, uri)
                startActivitySafely(context, intent)
            }
        },
        onOpenHtml = { openHtml(onHtmlViewerOpen, viewModel, it) },
        bulletinBaseUrl = viewModel.bulletinBaseUrl,
        loadBasicAuth = viewModel::loadBasicAuth,
        loadIdentity = viewModel::loadIdentity,
        modifier = modifier,
        lazyListState = lazyListState,
    )
}
