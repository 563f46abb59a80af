package com.cybozu.garoon.mobile.feature.bulletin.detail

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.listSaver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.paging.compose.LazyPagingItems
import com.cybozu.garoon.mobile.core.domain.repository.auth.BasicAuth
import com.cybozu.garoon.mobile.core.domain.repository.auth.Identity
import com.cybozu.garoon.mobile.core.model.bulletin.BulletinComment
import com.cybozu.garoon.mobile.core.model.bulletin.BulletinCommentId
import com.cybozu.garoon.mobile.core.model.bulletin.BulletinSurveyOption
import com.cybozu.garoon.mobile.core.model.bulletin.BulletinTopicDetail
import com.cybozu.garoon.mobile.core.model.favour.Favour
import com.cybozu.garoon.mobile.core.model.file.AttachmentFile
import com.cybozu.garoon.mobile.core.model.search.Member
import com.cybozu.garoon.mobile.core.ui.attachment.AttachedFile
import java.net.URL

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
          // Restoring pairs the flat list two at a time, so ["a", 120, "b", 80] becomes {"a"=120,
          // "b"=80}. A chunk whose id is not a String or whose height is not an Int is dropped,
          // and so is a lone trailing element. A bad entry therefore costs only its own height,
          // not the whole map.
          val contentHeight = entry.getOrNull(1) as? Int ?: return@mapNotNull null
          // toMap keeps the last height for a repeated id. Saving from a Map never writes a
          // duplicate id.
          commentId to contentHeight
        }
        .toMap()
    },
  )

/**
 * Topic, comment and input data come from the caller and user actions go back through callbacks.
 * Only submit enablement, the copied comment id and comment HTML heights are held here.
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
  // This screen owns the value, the bottom bar sets it through onCommentSubmitEnabledChange, and
  // it is kept across recreation.
  var isCommentSubmitEnabled by rememberSaveable { mutableStateOf(false) }
  // Holds 0 until the body reports a copied comment through onCopiedCommentIdChange, and is kept
  // across recreation.
  var copiedCommentId by rememberSaveable { mutableIntStateOf(0) }
  // The heights use a custom saver so they survive recreation along with the rest of this screen's
  // saveable state. A Map is flattened to a list of Strings and Ints for saving.
  var commentHtmlContentHeights by
    rememberSaveable(stateSaver = commentHtmlContentHeightsSaver) {
      // Starts empty, and each comment adds its entry once it reports a height. The body callback
      // replaces the whole map with "+" instead of mutating it, so Compose sees the new value. A
      // repeated id overwrites its earlier height.
      mutableStateOf<Map<String, Int>>(emptyMap())
    }

  // The bottom bar and the body get the same FocusRequester, so actions in the body can move focus
  // to the comment input in the bottom bar.
  Scaffold(
    modifier = modifier,
    topBar = {
      bulletinDetailTopBar(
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
      bulletinDetailBottomBar(
        topicUiState = topicUiState,
        comments = comments,
        selectedMentions = selectedMentions,
        selectableMentions = selectableMentions,
        isCommentSubmitEnabled = isCommentSubmitEnabled,
        onCommentSubmitEnabledChange = { isCommentSubmitEnabled = it },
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
      bulletinDetailSnackbarHost(
        snackbarHostState = snackbarHostState
      )
    },
    containerColor = MaterialTheme.colorScheme.background,
  ) { innerPadding ->
    bulletinDetailBody(
      baseUrl = baseUrl,
      loadBasicAuth = loadBasicAuth,
      loadIdentity = loadIdentity,
      topicUiState = topicUiState,
      commentPagingItems = comments,
      copiedCommentId = copiedCommentId,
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
      onCopiedCommentIdChange = { copiedCommentId = it },
      onCommentHtmlContentHeightChanged = { commentId, contentHeight ->
        commentHtmlContentHeights = commentHtmlContentHeights + (commentId to contentHeight)
      },
      commentFocusRequester = focusRequester,
      lazyListState = lazyListState,
      paddingValues = innerPadding,
    )
  }
}
