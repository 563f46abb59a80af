/*
 * Renders the bulletin topic detail screen with Jetpack Compose. BulletinDetailRoute collects
 * state and one-shot events from BulletinDetailViewModel and FileDownloadViewModel, then hands
 * plain values and callbacks to BulletinDetailScreen, which arranges a top bar, a comment input
 * bar and a scrolling list. The list is built from BulletinDetailSection in declaration order, so
 * each fixed section's ordinal is its list index; the route relies on this to scroll to the survey
 * or the comments header. BulletinDetailScreenContent picks a spinner, an error view or that list
 * from the topic state and the comments' paging load state, and user actions travel back up as
 * callbacks.
 */
package com.cybozu.garoon.mobile.feature.bulletin.detail

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.listSaver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.ClipEntry
import androidx.compose.ui.platform.Clipboard
import androidx.compose.ui.platform.LocalClipboard
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.paging.compose.itemContentType
import androidx.paging.compose.itemKey
import com.cybozu.garoon.mobile.core.designsystem.component.GaroonErrorContent
import com.cybozu.garoon.mobile.core.designsystem.component.GaroonHorizontalDivider
import com.cybozu.garoon.mobile.core.designsystem.component.GaroonTopAppBar
import com.cybozu.garoon.mobile.core.designsystem.theme.GaroonMobileTheme
import com.cybozu.garoon.mobile.core.designsystem.theme.extendColors
import com.cybozu.garoon.mobile.core.domain.repository.auth.BasicAuth
import com.cybozu.garoon.mobile.core.domain.repository.auth.Identity
import com.cybozu.garoon.mobile.core.model.bulletin.BulletinComment
import com.cybozu.garoon.mobile.core.model.bulletin.BulletinCommentId
import com.cybozu.garoon.mobile.core.model.bulletin.BulletinSurveyOption
import com.cybozu.garoon.mobile.core.model.bulletin.BulletinTopicDetail
import com.cybozu.garoon.mobile.core.model.bulletin.BulletinTopicId
import com.cybozu.garoon.mobile.core.model.download.FileFormat
import com.cybozu.garoon.mobile.core.model.favour.Favour
import com.cybozu.garoon.mobile.core.model.file.AttachmentFile
import com.cybozu.garoon.mobile.core.model.mention.MentionTarget
import com.cybozu.garoon.mobile.core.model.search.Member
import com.cybozu.garoon.mobile.core.ui.CollectAndShowSnackbar
import com.cybozu.garoon.mobile.core.ui.CollectFlow
import com.cybozu.garoon.mobile.core.ui.CreateDocumentContract
import com.cybozu.garoon.mobile.core.ui.FileChooserContract
import com.cybozu.garoon.mobile.core.ui.GaroonUiError
import com.cybozu.garoon.mobile.core.ui.LaunchedEffectOnlyOnce
import com.cybozu.garoon.mobile.core.ui.MultipleOpen
import com.cybozu.garoon.mobile.core.ui.attachment.AttachedFile
import com.cybozu.garoon.mobile.core.ui.comment.CommentInputBar
import com.cybozu.garoon.mobile.core.ui.download.FileDownloadViewModel
import com.cybozu.garoon.mobile.core.ui.startActivitySafely
import com.cybozu.garoon.mobile.strings.R
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Order of the sections of the detail list. Each fixed section is one list item, so a section's
 * position in this enum is its list index; the comments follow the last fixed section.
 */
enum class BulletinDetailSection {
    TOPIC_BODY,
    SURVEY,
    TOPIC_FOOTER,
    COMMENTS_HEADER,
    /**
     * COMMENTS is the one section that expands into many items. Its ordinal 4 is the index of the
     * first comment, so the comment at paging index n sits at list index 4 + n.
     */
    COMMENTS,
}

/**
 * [LazyListState] の [LazyListState.scrollToItem] を使って [section] へスクロールする.
 *
 * `section.ordinal` と `offset` を加算してインデックスを計算する.
 *
 * @param state 対象の [LazyListState].
 * @param section スクロール先のセクション.
 * @param offset スクロール先に加算するアイテム数オフセット.
 */
suspend fun LazyListState.scrollToItem(
    section: BulletinDetailSection,
    offset: Int = 0,
) {
    // This scrolls at once, without animation. For example, COMMENTS_HEADER has ordinal 3, so the
    // default offset gives index 3, and COMMENTS with offset 2 gives index 6, the third comment.
    // The index only matches when the list is laid out by addBulletinDetailSections, which emits
    // one item per fixed section.
    scrollToItem(index = section.ordinal + offset)
}

/**
 * Collects the view model streams, runs the one-shot effects and passes plain values and callbacks
 * to BulletinDetailScreen. Navigation to file preview, the simple browser, the HTML viewer, the
 * favour users and the survey respondents is left to the caller's lambdas.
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
    onFavourUsersOpen: (String, BulletinTopicId, BulletinCommentId?) -> Unit = { _, _, _ -> },
    onSurveyRespondentsOpen: (BulletinTopicId, BulletinSurveyOption) -> Unit = { _, _ -> },
    onUnauthenticated: () -> Unit,
) {
    // This is checked first. When the user is unauthenticated, the function returns before any
    // other stream is collected or any launcher is registered.
    val isUnauthenticated = viewModel.isUnauthenticated.collectAsStateWithLifecycle().value
    if (isUnauthenticated) {
        // The effect is keyed on Unit, so onUnauthenticated runs once while this branch stays in
        // the composition, not on every recomposition.
        LaunchedEffect(Unit) {
            onUnauthenticated()
        }
        // A blank background fills the screen while the caller reacts to onUnauthenticated.
        EmptyScreen(modifier = modifier)
        return
    }

    val topicUiState = viewModel.topicUiState.collectAsStateWithLifecycle().value
    // These paging items drive the spinner, the error view, the read marking below and whether the
    // bottom bar shows.
    val comments = viewModel.comments.collectAsLazyPagingItems()
    // Favour changes made on this screen are kept apart from the loaded topic and comments and are
    // passed down beside them. CommentListItem looks each comment up in the map by its id.
    val topicFavour = viewModel.updatedTopicFavour.collectAsStateWithLifecycle().value
    val commentFavours = viewModel.updatedCommentFavours.collectAsStateWithLifecycle().value
    // One host serves both the view model's snackbar events and the paging error message shown in
    // BulletinDetailScreenContent.
    val snackbarHostState = remember { SnackbarHostState() }
    // The state is created here rather than inside the screen, so the effects below scroll the
    // same list that BulletinDetailScreenContent shows.
    val lazyListState = rememberLazyListState()
    val context = LocalContext.current
    val focusManager = LocalFocusManager.current

    CollectAndShowSnackbar(
        sharedFlow = viewModel.snackbarEvent,
        snackbarHostState = snackbarHostState,
        getMessage = { it.message(context) },
    )

    // After each comment-create event, the list jumps to the comments header (index 3) and focus
    // leaves the input bar.
    CollectFlow(viewModel.commentCreate) {
        lazyListState.scrollToItem(BulletinDetailSection.COMMENTS_HEADER)
        focusManager.clearFocus()
    }

    // コメント作成モードで開いた時はコメントセクションまでスクロールする
    LaunchedEffectOnlyOnce(
        condition = viewModel.scrollToComment && topicUiState is BulletinTopicDetailUiState.Success && comments.itemCount > 0,
    ) {
        // The condition also needs Success and at least one comment. The list only exists in the
        // Success state, and the header item renders nothing while there are no comments.
        lazyListState.scrollToItem(BulletinDetailSection.COMMENTS_HEADER)
    }

    // アンケートの回答モードで開いた時はアンケートセクションまでスクロールする
    LaunchedEffectOnlyOnce(
        condition = viewModel.scrollToSurvey && (topicUiState as? BulletinTopicDetailUiState.Success)?.uiTopicDetail?.topicDetail?.survey != null,
    ) {
        // The survey item is present even for topics without a survey, but then it renders
        // nothing. That is why the condition checks survey != null before scrolling to index 1.
        lazyListState.scrollToItem(BulletinDetailSection.SURVEY)
    }

    // Marks the topic read and logs the open once the topic has loaded and the first comments load
    // has finished. A failed comments refresh is LoadState.Error, not NotLoading, so in that case
    // neither call is made.
    LaunchedEffectOnlyOnce(
        condition = topicUiState is BulletinTopicDetailUiState.Success && comments.loadState.refresh is LoadState.NotLoading,
    ) {
        viewModel.markAsRead()
        viewModel.loggingOnOpenBulletinTopic()
    }

    // This holds the attachment between starting the save-location picker and receiving its
    // result. It is kept with remember, so it does not survive recreation of the activity.
    val selectedAttachment = remember { mutableStateOf<AttachmentFile?>(null) }

    // 添付ファイル保存先の選択ランチャー
    val attachmentSaveLauncher = rememberLauncherForActivityResult(
        contract = CreateDocumentContract(),
    ) { uri ->
        onDownloadLocationSelected(downloadViewModel, selectedAttachment, uri)
    }

    // The attach button starts the chooser with MultipleOpen.Enable. A null or empty result, as
    // after a cancel, leaves the attachments unchanged.
    val fileChooserLauncher = rememberLauncherForActivityResult(
        contract = FileChooserContract(context),
    ) { uris ->
        if (!uris.isNullOrEmpty()) {
            viewModel.addFiles(uris.toList())
        }
    }

    // commentDraft bundles the input text, attached files, selected mentions and reply target,
    // which are read from it one by one below.
    val isSendingComment = viewModel.isSendingComment.collectAsStateWithLifecycle().value
    val mentionKeyword = viewModel.mentionSearchKeyword.collectAsStateWithLifecycle().value
    val selectableMentions = viewModel.selectableMentions.collectAsStateWithLifecycle().value
    val isNotificationRead = viewModel.isNotificationRead.collectAsStateWithLifecycle().value
    val shouldShowNotificationReadUnreadBadge = viewModel.shouldShowNotificationReadUnreadBadge.collectAsStateWithLifecycle().value
    val isReadUnreadMenuEnabled = viewModel.isReadUnreadMenuEnabled.collectAsStateWithLifecycle().value
    val commentDraft = viewModel.commentDraft.collectAsStateWithLifecycle().value
    val clipboard = LocalClipboard.current
    val scope = rememberCoroutineScope()
    // Copying runs in a coroutine, so the lambda captures this composition's scope and clipboard.
    // The same lambda serves topic URLs and comment permalinks.
    val onCopyPermalink: (URL) -> Unit = { copyUrlToClipboard(scope, clipboard, it) }

    // Comment URL copy does nothing when a comment has no permalink. Topic URL copy first goes
    // through getCopyableUrl on the view model.
    BulletinDetailScreen(
        topicUiState = topicUiState,
        inputComment = commentDraft.inputComment,
        isSendingComment = isSendingComment,
        comments = comments,
        updatedTopicFavour = topicFavour,
        updatedCommentFavours = commentFavours,
        attachedFiles = commentDraft.attachedFiles,
        mentionSearchKeyword = mentionKeyword,
        selectedMentions = commentDraft.selectedMentions,
        selectableMentions = selectableMentions,
        replyTargetComment = commentDraft.replyTargetComment,
        isNotificationRead = isNotificationRead,
        isReadUnreadMenuEnabled = isReadUnreadMenuEnabled,
        showNotificationReadUnreadBadge = shouldShowNotificationReadUnreadBadge,
        snackbarHostState = snackbarHostState,
        onBackClick = onBackClick,
        onError = viewModel::refreshWithError,
        onFavourTopicClick = viewModel::favourTopic,
        onFavourTopicUsersOpen = { favourName -> onFavourRequested(onFavourUsersOpen, viewModel, favourName) },
        onFavourCommentClick = viewModel::favourComment,
        onFavourCommentUsersOpen = { favourName, comment -> onCommentFavourRequested(onFavourUsersOpen, viewModel, favourName, comment) },
        onSurveyOptionsChange = viewModel::answerSurvey,
        onSurveyResponseCountClick = { option -> onSurveyOptionSelected(onSurveyRespondentsOpen, viewModel, option) },
        onFileClick = { onAttachmentClicked(onFilePreview, downloadViewModel, attachmentSaveLauncher, selectedAttachment, it) },
        onReplyClick = viewModel::replyComment,
        onCommentDelete = viewModel::deleteComment,
        onCommentUrlCopy = { comment -> comment.permalink?.let { onCopyPermalink(it) } },
        onCommentChange = viewModel::updateInputComment,
        onCommentCreate = viewModel::createComment,
        onAttachClick = { fileChooserLauncher.launch(MultipleOpen.Enable) },
        onRemoveAttachment = viewModel::removeFile,
        onMentionSearchKeywordChange = viewModel::updateMentionSearchKeyword,
        onMentionMemberAdd = viewModel::addMention,
        onMentionMemberDelete = viewModel::deleteMention,
        onChangeNotificationRead = viewModel::changeNotificationRead,
        onTopicUrlCopy = { onCopyUrlRequested(onCopyPermalink, viewModel, it) },
        onReplyTargetCommentDelete = viewModel::replyTargetCommentDelete,
        onUrlClick = { url ->
            if (viewModel.shouldOpenInApp(url)) {
                // URLs that the view model accepts for in-app display are rewritten by
                // adjustUrlToHost and opened in the simple browser. Any other URL goes to an
                // external app through an ACTION_VIEW intent.
                onSimpleBrowserOpen(viewModel.adjustUrlToHost(url))
            } else {
                // The java.net.URL is converted to an Android Uri through its string form, because
                // the Intent takes a Uri.
                val uri = Uri.parse(url.toString())
                val intent = Intent(Intent.ACTION_VIEW, uri)
                context.startActivitySafely(intent)
            }
        },
        onHtmlViewerOpen = { onHtmlContentLoaded(onHtmlViewerOpen, viewModel, it) },
        baseUrl = viewModel.bulletinBaseUrl,
        loadBasicAuth = viewModel::loadBasicAuth,
        loadIdentity = viewModel::loadIdentity,
        modifier = modifier,
        lazyListState = lazyListState,
    )
}

/**
 * Reads the pending attachment; null means no save-location picker is waiting.
 */
private fun readAttachmentState(state: MutableState<AttachmentFile?>): AttachmentFile? = state.value

/**
 * Sets or clears the pending attachment. onAttachmentClicked sets it and
 * onDownloadLocationSelected clears it.
 */
private fun setSelectedAttachment(state: MutableState<AttachmentFile?>, attachment: AttachmentFile?) {
    state.value = attachment
}

/**
 * Handles the result of the save-location picker. The selection is cleared before the model is
 * told, so the next attachment click is accepted whether a location was chosen or the picker was
 * cancelled with a null uri.
 */
private fun onDownloadLocationSelected(
    model: FileDownloadViewModel,
    selectedAttachment: MutableState<AttachmentFile?>,
    uri: Uri?,
) {
    setSelectedAttachment(selectedAttachment, null)
    // The uri, which may be null, goes to the same download model that received
    // onFileDownloadRequested just before the picker opened.
    model.onDownloadFileLocationSelected(uri)
}

/**
 * Converts the URL to text before launching, then writes it through the two-argument
 * copyUrlToClipboard inside the coroutine, because writing to a Compose Clipboard is a suspending
 * call.
 */
private fun copyUrlToClipboard(
    scope: CoroutineScope,
    clipboard: Clipboard,
    url: URL,
) {
    val text = url.toString()
    scope.launch {
        copyUrlToClipboard(clipboard, text)
    }
}

/**
 * Opens the favour users of the topic itself, so the comment id argument is null.
 * onCommentFavourRequested passes a comment's id instead.
 */
private fun onFavourRequested(
    onFavour: (String, BulletinTopicId, BulletinCommentId?) -> Unit,
    model: BulletinDetailViewModel,
    action: String,
) {
    onFavour(action, model.topicId, null)
}

private fun onCommentFavourRequested(
    onFavour: (String, BulletinTopicId, BulletinCommentId?) -> Unit,
    model: BulletinDetailViewModel,
    action: String,
    comment: BulletinComment,
) {
    // The target is the same as for the topic, but it is narrowed to one comment through the
    // comment's id.
    onFavour(action, model.topicId, comment.id)
}

private fun onSurveyOptionSelected(
    onSelectSurveyOption: (BulletinTopicId, BulletinSurveyOption) -> Unit,
    model: BulletinDetailViewModel,
    selectedOption: BulletinSurveyOption,
) {
    // Adds the view model's topic id to the tapped option for onSelectSurveyOption.
    onSelectSurveyOption(model.topicId, selectedOption)
}

/**
 * Chooses between preview and download for a clicked attachment. A FileFormat built from the
 * content type and file name decides it: previewable files go to onAttachmentDisplay, and the
 * others start a download whose target file the user picks.
 */
private fun onAttachmentClicked(
    onAttachmentDisplay: (url: URL, fileFormat: FileFormat) -> Unit,
    model: FileDownloadViewModel,
    downloadFileResultLauncher: ManagedActivityResultLauncher<FileFormat, Uri?>,
    selectedAttachment: MutableState<AttachmentFile?>,
    attachment: AttachmentFile,
) {
    // Ignore clicks while another attachment is waiting for its save location
    if (readAttachmentState(selectedAttachment) == null) {
        val fileFormat = FileFormat(
            mimeType = attachment.contentType,
            fileName = attachment.name,
        )
        if (fileFormat.canPreview) {
            onAttachmentDisplay(
                attachment.url,
                fileFormat
            )
        } else {
            // Set before the picker opens so repeated clicks are ignored until the chosen location
            // (or a cancel) clears the selection in onDownloadLocationSelected.
            setSelectedAttachment(selectedAttachment, attachment)
            // The download request is registered with the model before the picker opens. The
            // chosen location arrives later through onDownloadLocationSelected.
            model.onFileDownloadRequested(
                url = attachment.url,
                fileFormat = fileFormat,
            )
            // The FileFormat is the input of the create-document contract. Its Uri result, or null
            // on cancel, is delivered to onDownloadLocationSelected.
            downloadFileResultLauncher.launch(fileFormat)
        }
    }
}

private fun onCopyUrlRequested(
    copyUrl: (URL) -> Unit,
    model: BulletinDetailViewModel,
    topicDetail: BulletinTopicDetail,
) {
    // The view model builds the URL to copy from the topic detail, then it is passed to the
    // clipboard lambda.
    copyUrl(model.getCopyableUrl(topicDetail))
}

private fun onHtmlContentLoaded(
    openHtmlContent: (String, URL) -> Unit,
    model: BulletinDetailViewModel,
    htmlContent: String,
) {
    // Pairs the HTML with bulletinBaseUrl, so the viewer receives both the content and the base
    // URL.
    openHtmlContent(htmlContent, model.bulletinBaseUrl)
}

/**
 * Shown instead of the screen while the user is unauthenticated. It only fills the area with the
 * theme background.
 */
@Composable
private fun EmptyScreen(
    modifier: Modifier = Modifier,
) {
    Surface(
        modifier = modifier.fillMaxSize(),
        color = MaterialTheme.colorScheme.background,
        content = ComposableSingletonsBulletinDetailKt.emptyScreenContent,
    )
}

// Saves the comment HTML content heights as alternating id/height entries and restores them.
private val commentHtmlContentHeightsSaver: Saver<Map<String, Int>, Any> =
  listSaver(
    save = { commentHtmlContentHeights ->
      commentHtmlContentHeights.flatMap { (commentId, contentHeight) ->
        listOf(commentId, contentHeight)
      }
    },
    restore = { saved ->
      saved
        .chunked(2)
        .mapNotNull { entry ->
          val commentId = entry.getOrNull(0) as? String ?: return@mapNotNull null
          // The second element of each chunk must be an Int. A last chunk holding only an id, as
          // from an odd-length list, yields null here and is dropped. For example, ["10", 120,
          // "11", 80] is chunked into two pairs and restores to {10=120, 11=80}.
          val contentHeight = entry.getOrNull(1) as? Int ?: return@mapNotNull null
          commentId to contentHeight
        }
        .toMap()
    },
  )

/**
 * Topic, comment and input data come from the caller and user actions go back through callbacks.
 * Only the mention mode of the input, the topic HTML height and comment HTML heights are held
 * here.
 */
@Composable
fun BulletinDetailScreen(
  topicUiState: BulletinTopicDetailUiState,
  inputComment: String,
  isSendingComment: Boolean,
  comments: LazyPagingItems<UiBulletinComment>,
  updatedTopicFavour: Favour?,
  updatedCommentFavours: Map<BulletinCommentId, Favour>,
  attachedFiles: List<AttachedFile>,
  mentionSearchKeyword: String,
  selectedMentions: List<Member>,
  selectableMentions: List<Member>,
  replyTargetComment: BulletinComment?,
  isNotificationRead: Boolean,
  isReadUnreadMenuEnabled: Boolean,
  showNotificationReadUnreadBadge: Boolean,
  snackbarHostState: SnackbarHostState,
  onBackClick: () -> Unit,
  onError: (Throwable) -> Unit,
  onFavourTopicClick: () -> Unit,
  onFavourTopicUsersOpen: (String) -> Unit,
  onFavourCommentClick: (BulletinComment) -> Unit,
  onFavourCommentUsersOpen: (String, BulletinComment) -> Unit,
  onSurveyOptionsChange: (List<BulletinSurveyOption>) -> Unit,
  onSurveyResponseCountClick: (BulletinSurveyOption) -> Unit,
  onFileClick: (AttachmentFile) -> Unit,
  onReplyClick: (BulletinComment) -> Unit,
  onCommentDelete: (BulletinComment) -> Unit,
  onCommentUrlCopy: (BulletinComment) -> Unit,
  onCommentChange: (String) -> Unit,
  onCommentCreate: (String, List<AttachedFile>, List<Member>, BulletinCommentId?) -> Unit,
  onAttachClick: () -> Unit,
  onRemoveAttachment: (String) -> Unit,
  onMentionSearchKeywordChange: (String) -> Unit,
  onMentionMemberAdd: (Member) -> Unit,
  onMentionMemberDelete: (Member) -> Unit,
  onChangeNotificationRead: (Boolean) -> Unit,
  onTopicUrlCopy: (BulletinTopicDetail) -> Unit,
  // Removes the selected reply target.
  onReplyTargetCommentDelete: () -> Unit,
  onUrlClick: (URL) -> Unit,
  onHtmlViewerOpen: (String) -> Unit,
  baseUrl: URL? = null,
  loadBasicAuth: () -> BasicAuth? = { null },
  loadIdentity: () -> Identity? = { null },
  modifier: Modifier = Modifier,
  lazyListState: LazyListState = rememberLazyListState(),
) {
  // コメント入力欄へのフォーカスを移すための参照
  val focusRequester = remember { FocusRequester() }

  // 詳細画面のうえで起動する操作をまとめて持つ
  val coroutineScope = rememberCoroutineScope()
  // This screen owns the value, the bottom bar switches it through onMentionModeChange, and it is
  // kept across recreation.
  var isMentionMode by rememberSaveable { mutableStateOf(false) }
  // Holds 0 until the topic body reports its measured HTML height through
  // onTopicHtmlContentHeightChange, and is kept across recreation.
  var topicHtmlContentHeight by rememberSaveable { mutableIntStateOf(0) }
  // Keys are comment id strings. Every height report replaces the map with a copy plus the new
  // entry, so the state sees a new value. The custom saver flattens the map for saving across
  // recreation. A comment with no entry gets height 0 in CommentListItem.
  var commentHtmlContentHeights by
    rememberSaveable(stateSaver = commentHtmlContentHeightsSaver) {
      mutableStateOf<Map<String, Int>>(emptyMap())
    }

  // The top bar holds the menu and the bottom bar the comment input. The content receives
  // innerPadding, so the list is not hidden under either bar.
  Scaffold(
    modifier = modifier,
    topBar = {
      BulletinDetailTopBar(
        onBackClick = onBackClick,
        topicUiState = topicUiState,
        isReadUnreadMenuEnabled = isReadUnreadMenuEnabled,
        isNotificationRead = isNotificationRead,
        showNotificationReadUnreadBadge = showNotificationReadUnreadBadge,
        onChangeNotificationRead = onChangeNotificationRead,
        onTopicUrlCopy = onTopicUrlCopy,
      )
    },
    bottomBar = {
      BulletinDetailCommentArea(
        topicUiState = topicUiState,
        comments = comments,
        selectedMentions = selectedMentions,
        selectableMentions = selectableMentions,
        isMentionMode = isMentionMode,
        onMentionModeChange = { isMentionMode = it },
        commentInput = inputComment,
        attachedFiles = attachedFiles,
        isSendingComment = isSendingComment,
        replyTarget = replyTargetComment,
        onReplyTargetCommentDelete = onReplyTargetCommentDelete,
        mentionSearchKeyword = mentionSearchKeyword,
        commentFocusRequester = focusRequester,
        onCommentChange = onCommentChange,
        onAttachClick = onAttachClick,
        onRemoveAttachment = onRemoveAttachment,
        onMentionSearchKeywordChange = onMentionSearchKeywordChange,
        onMentionMemberAdd = onMentionMemberAdd,
        onMentionMemberDelete = onMentionMemberDelete,
        onCommentCreate = onCommentCreate,
      )
    },
    snackbarHost = {
      BulletinDetailSnackbar(snackbarHostState)
    },
    containerColor = MaterialTheme.colorScheme.background,
  ) { innerPadding ->
    BulletinDetailScreenContent(
      baseUrl = baseUrl,
      loadBasicAuth = loadBasicAuth,
      loadIdentity = loadIdentity,
      topicUiState = topicUiState,
      commentPagingItems = comments,
      topicHtmlContentHeight = topicHtmlContentHeight,
      commentHtmlContentHeights = commentHtmlContentHeights,
      // 添付ファイルを開くアクションを受け取る。
      onFileClick = onFileClick,
      onUrlClick = onUrlClick,
      onHtmlViewerOpen = onHtmlViewerOpen,
      onSurveyOptionSelected = onSurveyOptionsChange,
      onSurveyResponseCountClick = onSurveyResponseCountClick,
      updatedFavour = updatedTopicFavour,
      updatedCommentFavours = updatedCommentFavours,
      onFavourTopicClick = onFavourTopicClick,
      onFavourTopicUsersOpen = onFavourTopicUsersOpen,
      onFavourCommentClick = onFavourCommentClick,
      onFavourCommentUsersOpen = onFavourCommentUsersOpen,
      onError = onError,
      // メッセージ表示
      snackbarHostState = snackbarHostState,
      onReplyClick = onReplyClick,
      // コルーチンスコープ
      coroutineScope = coroutineScope,
      // コメント削除用のコールバック
      onCommentDelete = onCommentDelete,
      onCommentUrlCopy = onCommentUrlCopy,
      onTopicHtmlContentHeightChange = { topicHtmlContentHeight = it },
      onCommentHtmlContentHeightChanged = { commentId, contentHeight ->
        commentHtmlContentHeights = commentHtmlContentHeights + (commentId to contentHeight)
      },
      commentFocusRequester = focusRequester,
      lazyListState = lazyListState,
      paddingValues = innerPadding,
    )
  }
}

// This file shows part of the bulletin detail screen: the top bar, the comment
// input area and the snackbar host, together with small state helpers they use.

private fun isInputShown(state: MutableState<Boolean>) = state.value
private fun setInputShown(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun commentCount(state: MutableIntState) = state.intValue

private fun mentionCounts(state: MutableState<Map<String, Int>>) = state.value

/**
 * The title and back button always show. The action menu shows only when the read/unread entry is
 * enabled or a topic detail has loaded.
 */
@Composable
private fun BulletinDetailTopBar(
    onBackClick: () -> Unit,
    topicUiState: BulletinTopicDetailUiState,
    isReadUnreadMenuEnabled: Boolean,
    isNotificationRead: Boolean,
    showNotificationReadUnreadBadge: Boolean,
    onChangeNotificationRead: (Boolean) -> Unit,
    onTopicUrlCopy: (BulletinTopicDetail) -> Unit,
) {
    GaroonTopAppBar(
        title = stringResource(R.string.bulletin_detail_title),
        navigationIcon = {
            IconButton(
                onClick = onBackClick,
                content = ComposableSingletonsBulletinDetailKt.backIcon,
            )
        },
        actions = {
            val successState = topicUiState as? BulletinTopicDetailUiState.Success
            val topicDetail = successState?.uiTopicDetail?.topicDetail
            if (isReadUnreadMenuEnabled || topicDetail != null) {
                // Remembered on topicDetail and onTopicUrlCopy so the menu receives the same
                // lambda across recompositions until either changes.
                val onCopyUrlClick: () -> Unit = remember(topicDetail, onTopicUrlCopy) {
                    {
                        // The menu can also show when only the read/unread entry is enabled and
                        // the state is not Success; topicDetail is then null and this click does
                        // nothing.
                        if (topicDetail != null) {
                            onTopicUrlCopy(topicDetail)
                        }
                    }
                }

                // hasTopicDetail lets the menu tell whether the copy entry has a topic to act on.
                BulletinDetailMenu(
                    isReadUnreadMenuEnabled = isReadUnreadMenuEnabled,
                    isNotificationRead = isNotificationRead,
                    showNotificationReadUnreadBadge = showNotificationReadUnreadBadge,
                    hasTopicDetail = topicDetail != null,
                    onChangeNotificationRead = onChangeNotificationRead,
                    onCopyUrlClick = onCopyUrlClick,
                )
            }
        },
    )
}

/**
 * The whole area stays hidden until the topic allows posting and the comments' first load has
 * finished. Its contents come from the parameters, and mention mode is owned by the caller.
 */
@Suppress("LongParameterList")
@Composable
private fun BulletinDetailCommentArea(
    topicUiState: BulletinTopicDetailUiState,
    comments: LazyPagingItems<UiBulletinComment>,
    selectedMentions: List<Member>,
    selectableMentions: List<Member>,
    isMentionMode: Boolean,
    onMentionModeChange: (Boolean) -> Unit,
    commentInput: String,
    attachedFiles: List<AttachedFile>,
    isSendingComment: Boolean,
    replyTarget: BulletinComment?,
    onReplyTargetCommentDelete: () -> Unit,
    mentionSearchKeyword: String,
    commentFocusRequester: FocusRequester,
    onCommentChange: (String) -> Unit,
    onAttachClick: () -> Unit,
    onRemoveAttachment: (String) -> Unit,
    onMentionSearchKeywordChange: (String) -> Unit,
    onMentionMemberAdd: (Member) -> Unit,
    onMentionMemberDelete: (Member) -> Unit,
    onCommentCreate: (String, List<AttachedFile>, List<Member>, BulletinCommentId?) -> Unit,
) {
    // canPostComment is read from the topic state whatever that state is. The refresh check keeps
    // the bar away while comments load or after they fail. For example, a topic that allows
    // comments but whose comments are still loading shows no bar until refresh becomes NotLoading.
    val isCommentContentVisible = topicUiState.canPostComment &&
        comments.loadState.refresh is LoadState.NotLoading
    if (!isCommentContentVisible) return

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The divider separates the input bar from the list above it.
        GaroonHorizontalDivider(color = MaterialTheme.extendColors.neutral9)

        // Members are wrapped as MentionTarget.OfMember for the input bar. Only OfMember targets
        // are passed back to onMentionMemberAdd and onMentionMemberDelete; any other target kind
        // is ignored.
        val selectedTargets = remember(selectedMentions) {
            // The wrapped list is remembered on the member list, so it is rebuilt only when
            // selectedMentions changes, not on each recomposition.
            selectedMentions.map { MentionTarget.OfMember(it) }
        }
        val selectableTargets = remember(selectableMentions) {
            selectableMentions.map { MentionTarget.OfMember(it) }
        }
        // canAttachFile is fixed to true here. The post lambda is remembered on every value it
        // captures, so it sends the current text, files, mentions and reply target.
        CommentInputBar(
            isMentionMode = isMentionMode,
            onMentionModeChange = onMentionModeChange,
            text = commentInput,
            attachedFiles = attachedFiles,
            selectedMentions = selectedTargets,
            isSending = isSendingComment,
            canAttachFile = true,
            replyTargetNumber = replyTarget?.number,
            onReplyTargetDelete = onReplyTargetCommentDelete,
            mentionSearchKeyword = mentionSearchKeyword,
            selectableMentions = selectableTargets,
            commentFocusRequester = commentFocusRequester,
            onTextChange = onCommentChange,
            onAttachClick = onAttachClick,
            onRemoveAttachment = onRemoveAttachment,
            onMentionSearchKeywordChange = onMentionSearchKeywordChange,
            onMentionAdd = remember(onMentionMemberAdd) {
                {
                    (it as? MentionTarget.OfMember)?.member?.let(onMentionMemberAdd)
                }
            },
            onMentionDelete = remember(onMentionMemberDelete) {
                {
                    (it as? MentionTarget.OfMember)?.member?.let(onMentionMemberDelete)
                }
            },
            onPostClick = remember(
                onCommentCreate,
                commentInput,
                attachedFiles,
                selectedMentions,
                replyTarget,
            ) {
                {
                    // The last argument is null when there is no reply target. replyTargetNumber
                    // above uses number, while this passes id.
                    onCommentCreate(commentInput, attachedFiles, selectedMentions, replyTarget?.id)
                }
            },
            modifier = Modifier.fillMaxWidth(),
        )
    }
}

/**
 * Thin wrapper that lets the Scaffold's snackbarHost slot show messages posted to the shared
 * SnackbarHostState.
 */
@Composable
private fun BulletinDetailSnackbar(state: SnackbarHostState) {
    SnackbarHost(state)
}

// Builds the sections of the bulletin detail list: topic body, survey, footer, comments header and comments.
@Suppress("LongParameterList")
internal fun LazyListScope.addBulletinDetailSections(
    commentPagingItems: LazyPagingItems<UiBulletinComment>,
    topicUiState: BulletinTopicDetailUiState,
    onFileClick: (AttachmentFile) -> Unit,
    onUrlClick: (URL) -> Unit,
    onHtmlViewerOpen: (String) -> Unit,
    baseUrl: URL?,
    loadBasicAuth: () -> BasicAuth?,
    loadIdentity: () -> Identity?,
    topicHtmlContentHeight: Int,
    onTopicHtmlContentHeightChange: (Int) -> Unit,
    onSurveyOptionSelected: (List<BulletinSurveyOption>) -> Unit,
    onSurveyResponseCountClick: (BulletinSurveyOption) -> Unit,
    updatedFavour: Favour?,
    onFavourTopicClick: () -> Unit,
    onFavourTopicUsersOpen: (String) -> Unit,
    updatedCommentFavours: Map<BulletinCommentId, Favour>,
    onFavourCommentClick: (BulletinComment) -> Unit,
    onFavourCommentUsersOpen: (String, BulletinComment) -> Unit,
    onReplyClick: (BulletinComment) -> Unit,
    coroutineScope: CoroutineScope,
    lazyListState: LazyListState,
    onCommentDelete: (BulletinComment) -> Unit,
    onCommentUrlCopy: (BulletinComment) -> Unit,
    commentHtmlContentHeights: Map<String, Int>,
    onCommentHtmlContentHeightChanged: (String, Int) -> Unit,
    commentFocusRequester: FocusRequester,
) {
    // Sections are emitted in enum order, one item per fixed section even when it renders nothing,
    // which keeps each ordinal equal to its list index. Fixed items are keyed by their enum value
    // and comments by their id string.
    for (section in BulletinDetailSection.entries) {
        when (section) {
            // Every fixed section casts topicUiState to Success. BulletinDetailScreenContent
            // builds the list only in its Success branch; any other state would throw
            // ClassCastException here.
            BulletinDetailSection.TOPIC_BODY ->
                item(key = section) {
                    Column {
                        // The topic's measured HTML height is passed by value alongside the
                        // callback that reports a new one.
                        BulletinTopicBody(
                            topic = (topicUiState as BulletinTopicDetailUiState.Success).uiTopicDetail.topicDetail,
                            onFileClick = onFileClick,
                            onUrlClick = onUrlClick,
                            onHtmlViewerOpen = onHtmlViewerOpen,
                            baseUrl = baseUrl,
                            loadBasicAuth = loadBasicAuth,
                            loadIdentity = loadIdentity,
                            htmlContentHeight = topicHtmlContentHeight,
                            onHtmlContentHeightMeasured = onTopicHtmlContentHeightChange,
                            modifier = Modifier.fillMaxWidth()
                                .background(MaterialTheme.colorScheme.background)
                                .padding(start = 16.dp, end = 16.dp),
                        )
                        // The divider under the body is padded like the survey blocks, so the
                        // spacing above the next section matches.
                        GaroonHorizontalDivider(
                            modifier =
                                Modifier.fillMaxWidth()
                                    .background(MaterialTheme.colorScheme.background)
                                    .padding(start = 16.dp, top = 16.dp, end = 16.dp),
                        )
                    }
                }
            // The item is emitted even for a topic with no survey, and then it holds no content.
            // This keeps TOPIC_FOOTER at index 2.
            BulletinDetailSection.SURVEY ->
                item(key = section) {
                    (topicUiState as BulletinTopicDetailUiState.Success).uiTopicDetail.topicDetail.survey?.let { survey ->
                        Column {
                            BulletinSurvey(
                                survey,
                                Modifier.fillMaxWidth()
                                    .background(MaterialTheme.colorScheme.background)
                                    .padding(start = 16.dp, top = 16.dp, end = 16.dp),
                                onSurveyOptionSelected,
                                onSurveyResponseCountClick,
                            )
                            GaroonHorizontalDivider(
                                modifier =
                                    Modifier.fillMaxWidth()
                                        .background(MaterialTheme.colorScheme.background)
                                        .padding(start = 16.dp, top = 16.dp, end = 16.dp),
                            )
                        }
                    }
                }
            BulletinDetailSection.TOPIC_FOOTER ->
                item(key = section) {
                    // The footer receives the whole uiTopicDetail, the favour changed on this
                    // screen and the topic favour callbacks.
                    BulletinTopicFooter(
                        (topicUiState as BulletinTopicDetailUiState.Success).uiTopicDetail,
                        updatedFavour,
                        onFavourTopicClick,
                        onFavourTopicUsersOpen,
                        Modifier.fillMaxWidth()
                            .background(MaterialTheme.colorScheme.background)
                            .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 16.dp),
                    )
                }
            // The header is always emitted, so COMMENTS starts at index 4, but it shows its label
            // only when at least one comment is loaded.
            BulletinDetailSection.COMMENTS_HEADER ->
                item(key = section) {
                    if (commentPagingItems.itemCount != 0) {
                        Text(
                            text = stringResource(R.string.bulletin_detail_comments_label),
                            modifier =
                                Modifier.fillMaxWidth()
                                    .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 8.dp),
                            color = MaterialTheme.extendColors.label,
                            fontWeight = FontWeight.Bold,
                            style = MaterialTheme.typography.bodyMedium,
                        )
                    }
                }
            // count follows the paging item count, placeholders included. The key is the comment
            // id string. The content type is the class of rawBody, so comments whose bodies are of
            // the same kind share item layouts when recycled.
            BulletinDetailSection.COMMENTS ->
                items(
                    count = commentPagingItems.itemCount,
                    key = commentPagingItems.itemKey { it.comment.id.id },
                    contentType = commentPagingItems.itemContentType { it.comment.rawBody::class },
                ) { index ->
                    CommentListItem(
                        commentPagingItems,
                        topicUiState,
                        updatedCommentFavours,
                        onFavourCommentClick,
                        onFavourCommentUsersOpen,
                        onUrlClick,
                        onReplyClick,
                        coroutineScope,
                        lazyListState,
                        onCommentDelete,
                        onCommentUrlCopy,
                        onFileClick,
                        onHtmlViewerOpen,
                        baseUrl,
                        loadBasicAuth,
                        loadIdentity,
                        commentHtmlContentHeights,
                        onCommentHtmlContentHeightChanged,
                        commentFocusRequester,
                        index,
                    )
                }
        }
    }
}

/**
 * One comment of the list. Replying puts the comment in the input bar, moves focus there and
 * scrolls the comment back into view above the keyboard.
 */
@Suppress("LongParameterList")
@Composable
private fun CommentListItem(
    commentPagingItems: LazyPagingItems<UiBulletinComment>,
    topicUiState: BulletinTopicDetailUiState,
    updatedCommentFavours: Map<BulletinCommentId, Favour>,
    onFavourCommentClick: (BulletinComment) -> Unit,
    onFavourCommentUsersOpen: (String, BulletinComment) -> Unit,
    onUrlClick: (URL) -> Unit,
    onReplyClick: (BulletinComment) -> Unit,
    coroutineScope: CoroutineScope,
    lazyListState: LazyListState,
    onCommentDelete: (BulletinComment) -> Unit,
    onCommentUrlCopy: (BulletinComment) -> Unit,
    onFileClick: (AttachmentFile) -> Unit,
    onHtmlViewerOpen: (String) -> Unit,
    baseUrl: URL?,
    loadBasicAuth: () -> BasicAuth?,
    loadIdentity: () -> Identity?,
    commentHtmlContentHeights: Map<String, Int>,
    onCommentHtmlContentHeightChanged: (String, Int) -> Unit,
    commentFocusRequester: FocusRequester,
    index: Int,
) {
    // Reading the item is what lets paging load the next page near the end. A placeholder that is
    // still null renders nothing.
    val uiComment = commentPagingItems[index] ?: return
    val comment = uiComment.comment
    // The controller is read here because the reply callback runs outside composition, where a
    // CompositionLocal cannot be read.
    val keyboardController = LocalSoftwareKeyboardController.current
    // favourName is null unless the topic state is Success. The reply action first updates the
    // draft, then moves focus to the input bar, shows the keyboard and launches
    // scrollCommentsIntoView with this item's paging index on the shared scope.
    BulletinComment(
        comment = uiComment,
        favourName = (topicUiState as? BulletinTopicDetailUiState.Success)?.uiTopicDetail?.topicDetail?.favourName,
        updatedFavour = updatedCommentFavours[comment.id],
        canReply = topicUiState.canPostComment,
        modifier = Modifier
            .padding(start = 16.dp, end = 16.dp, bottom = 8.dp)
            .fillMaxWidth(),
        onFavourClick = { onFavourCommentClick(comment) },
        onFavourUsersOpen = { favourName -> onFavourCommentUsersOpen(favourName, comment) },
        onAttachmentClick = onFileClick,
        onReplyClick = {
            onReplyClick(comment)
            commentFocusRequester.requestFocus()
            keyboardController?.show()
            coroutineScope.launch { scrollCommentsIntoView(lazyListState, index) }
        },
        onCommentDelete = { onCommentDelete(comment) },
        onCommentUrlCopy = { onCommentUrlCopy(comment) },
        onUrlClick = onUrlClick,
        onHtmlViewerOpen = onHtmlViewerOpen,
        baseUrl = baseUrl,
        loadBasicAuth = loadBasicAuth,
        loadIdentity = loadIdentity,
        htmlContentHeight = commentHtmlContentHeights[comment.id.id] ?: 0,
        onHtmlContentHeightMeasured = { onCommentHtmlContentHeightChanged(comment.id.id, it) },
    )
}

/**
 * The previews cover the success, error and loading states. Each delegates to a prebuilt content
 * lambda inside GaroonMobileTheme.
 */
@Preview
@Composable
fun BulletinDetailScreenPreview() {
    GaroonMobileTheme(content = ComposableSingletonsBulletinDetailKt.detailScreenPreview)
}

@Preview
@Composable
fun BulletinDetailScreenErrorPreview() {
    GaroonMobileTheme(content = ComposableSingletonsBulletinDetailKt.detailScreenErrorPreview)
}

@Preview
@Composable
fun BulletinDetailScreenLoadingPreview() {
    GaroonMobileTheme(content = ComposableSingletonsBulletinDetailKt.detailScreenLoadingPreview)
}

// Content of the bulletin detail scaffold: shows a loading indicator, an error view,
// or the topic list depending on the paging and UI state.
@Suppress("LongParameterList")
@Composable
internal fun BulletinDetailScreenContent(
    baseUrl: URL?,
    loadBasicAuth: () -> BasicAuth?,
    loadIdentity: () -> Identity?,
    topicUiState: BulletinTopicDetailUiState,
    commentPagingItems: LazyPagingItems<UiBulletinComment>,
    topicHtmlContentHeight: Int,
    commentHtmlContentHeights: Map<String, Int>,
    onFileClick: (AttachmentFile) -> Unit,
    onUrlClick: (URL) -> Unit,
    onHtmlViewerOpen: (String) -> Unit,
    onSurveyOptionSelected: (List<BulletinSurveyOption>) -> Unit,
    onSurveyResponseCountClick: (BulletinSurveyOption) -> Unit,
    updatedFavour: Favour?,
    updatedCommentFavours: Map<BulletinCommentId, Favour>,
    onFavourTopicClick: () -> Unit,
    onFavourTopicUsersOpen: (String) -> Unit,
    onFavourCommentClick: (BulletinComment) -> Unit,
    onFavourCommentUsersOpen: (String, BulletinComment) -> Unit,
    onError: (Throwable) -> Unit,
    snackbarHostState: SnackbarHostState,
    onReplyClick: (BulletinComment) -> Unit,
    coroutineScope: CoroutineScope,
    onCommentDelete: (BulletinComment) -> Unit,
    onCommentUrlCopy: (BulletinComment) -> Unit,
    onTopicHtmlContentHeightChange: (Int) -> Unit,
    onCommentHtmlContentHeightChanged: (String, Int) -> Unit,
    commentFocusRequester: FocusRequester,
    lazyListState: LazyListState,
    paddingValues: PaddingValues,
) {
    // && binds tighter than ||, so the spinner shows in two cases: no comments are loaded yet and
    // their refresh is loading, or the topic is Loading or Initial. For example, five comments
    // already loaded during a refresh with a Success topic skip this branch and keep the list on
    // screen.
    if (commentPagingItems.itemCount == 0 && commentPagingItems.loadState.refresh is LoadState.Loading ||
        topicUiState is BulletinTopicDetailUiState.Loading ||
        topicUiState is BulletinTopicDetailUiState.Initial
    ) {
        Box(
            modifier = Modifier.padding(paddingValues).fillMaxSize(),
            contentAlignment = Alignment.Center,
        ) {
            CircularProgressIndicator()
        }
    } else if (commentPagingItems.itemCount == 0 && commentPagingItems.loadState.refresh is LoadState.Error ||
        topicUiState is BulletinTopicDetailUiState.Error
    ) {
        // This branch is reached when no comments are loaded and their refresh failed, or when the
        // topic failed. Either reference below may be null, depending on which one failed.
        val refreshError = commentPagingItems.loadState.refresh as? LoadState.Error
        val errorState = topicUiState as? BulletinTopicDetailUiState.Error
        // Keyed on the refresh error, so onError runs once per distinct error object rather than
        // on each recomposition. A topic-only failure leaves refreshError null and reports nothing
        // here.
        LaunchedEffect(refreshError) {
            refreshError?.let { onError(it.error) }
        }
        val context: Context = LocalContext.current
        val garoonUiError = errorState?.garoonUiError
        // Only an API error of the topic supplies its own message. A comments-only failure, or any
        // other error kind, falls back to the generic string.
        val message = if (garoonUiError is GaroonUiError.Api) {
            garoonUiError.errorMessage(context)
        } else {
            stringResource(R.string.bulletin_detail_error_message)
        }
        GaroonErrorContent(
            message,
            Modifier.padding(paddingValues).fillMaxSize(),
        )
    } else if (topicUiState is BulletinTopicDetailUiState.Success) {
        // A failed prepend takes precedence over a failed append.
        val pagingError = commentPagingItems.loadState.prepend as? LoadState.Error
            ?: commentPagingItems.loadState.append as? LoadState.Error
        // The string is resolved during composition, because stringResource is composable and
        // cannot be called inside the LaunchedEffect.
        val appendErrorMessage = stringResource(R.string.bulletin_detail_append_error_message)
        // Keyed on the error, so each new prepend or append failure is reported to onError and
        // shown once as a snackbar. showSnackbar suspends until that snackbar is dismissed.
        LaunchedEffect(pagingError) {
            if (pagingError != null) {
                onError(pagingError.error)
                snackbarHostState.showSnackbar(appendErrorMessage)
            }
        }
        // With no comments, the list uses the normal background; once comments exist, it switches
        // to floatingBackground. The fixed topic sections paint their own background, so this
        // colour shows behind the comments header and wherever items draw none.
        val backgroundColor = if (commentPagingItems.itemCount == 0) {
            MaterialTheme.colorScheme.background
        } else {
            MaterialTheme.extendColors.floatingBackground
        }
        // The list fills the content area inside the scaffold padding and uses the hoisted
        // lazyListState, which the route's effects scroll.
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .background(backgroundColor),
            state = lazyListState,
        ) {
            // Arguments are positional, so their order must match the parameter list of
            // addBulletinDetailSections. onCommentDelete and onCommentUrlCopy, for example, share
            // a type and sit side by side, so the compiler would not catch a swap.
            addBulletinDetailSections(
                commentPagingItems, topicUiState, onFileClick, onUrlClick, onHtmlViewerOpen, baseUrl,
                loadBasicAuth, loadIdentity, topicHtmlContentHeight, onTopicHtmlContentHeightChange,
                onSurveyOptionSelected, onSurveyResponseCountClick, updatedFavour, onFavourTopicClick,
                onFavourTopicUsersOpen, updatedCommentFavours, onFavourCommentClick, onFavourCommentUsersOpen,
                onReplyClick, coroutineScope, lazyListState, onCommentDelete, onCommentUrlCopy,
                commentHtmlContentHeights, onCommentHtmlContentHeightChanged, commentFocusRequester,
            )
        }
    }
}
