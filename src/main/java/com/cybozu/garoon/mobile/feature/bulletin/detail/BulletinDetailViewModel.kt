package com.cybozu.garoon.mobile.feature.bulletin.detail

import android.content.Context
import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.Pager
import androidx.paging.cachedIn
import androidx.paging.map
import com.cybozu.garoon.mobile.core.domain.replace
import com.cybozu.garoon.mobile.core.domain.resolveOrNull
import com.cybozu.garoon.mobile.core.domain.withoutSecureAccess
import com.cybozu.garoon.mobile.core.domain.model.BadgeType
import com.cybozu.garoon.mobile.core.domain.model.GaroonEnvironment
import com.cybozu.garoon.mobile.core.domain.repository.BadgeRepository
import com.cybozu.garoon.mobile.core.domain.repository.BulletinCommentRepository
import com.cybozu.garoon.mobile.core.domain.repository.BulletinTopicRepository
import com.cybozu.garoon.mobile.core.domain.repository.FavourRepository
import com.cybozu.garoon.mobile.core.domain.repository.NotificationRepository
import com.cybozu.garoon.mobile.core.domain.repository.NotificationTemporaryStatusRepository
import com.cybozu.garoon.mobile.core.domain.repository.SearchRepository
import com.cybozu.garoon.mobile.core.domain.repository.TimeZoneRepository
import com.cybozu.garoon.mobile.core.domain.repository.auth.AuthContextRepository
import com.cybozu.garoon.mobile.core.domain.repository.auth.AuthState
import com.cybozu.garoon.mobile.core.domain.repository.auth.AuthStateRepository
import com.cybozu.garoon.mobile.core.domain.repository.auth.BasicAuth
import com.cybozu.garoon.mobile.core.domain.repository.auth.BasicAuthRepository
import com.cybozu.garoon.mobile.core.domain.repository.auth.Identity
import com.cybozu.garoon.mobile.core.domain.repository.auth.IdentityRepository
import com.cybozu.garoon.mobile.core.domain.usecase.CreateBulletinCommentUseCase
import com.cybozu.garoon.mobile.core.domain.usecase.MarkNotificationAsReadUnreadUseCase
import com.cybozu.garoon.mobile.core.model.bulletin.BulletinCategoryId
import com.cybozu.garoon.mobile.core.model.bulletin.BulletinComment
import com.cybozu.garoon.mobile.core.model.bulletin.BulletinCommentId
import com.cybozu.garoon.mobile.core.model.bulletin.BulletinSurveyOption
import com.cybozu.garoon.mobile.core.model.bulletin.BulletinTopicDetail
import com.cybozu.garoon.mobile.core.model.bulletin.BulletinTopicId
import com.cybozu.garoon.mobile.core.model.favour.Favour
import com.cybozu.garoon.mobile.core.model.notification.NotificationIdentifier
import com.cybozu.garoon.mobile.core.model.search.Member
import com.cybozu.garoon.mobile.core.ui.GaroonUiError
import com.cybozu.garoon.mobile.core.ui.attachment.AttachedFile
import com.cybozu.garoon.mobile.core.ui.attachment.toAttachedFile
import com.cybozu.garoon.mobile.core.ui.auth.ReauthenticationLauncher
import com.cybozu.garoon.mobile.core.ui.navigation.BulletinDetailNavigateFrom
import com.cybozu.garoon.mobile.core.ui.toGaroonUiError
import com.cybozu.garoon.mobile.feature.bulletin.BulletinDetailRoute
import com.cybozu.garoon.mobile.feature.bulletin.toBulletinDetailRoute
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import com.google.firebase.analytics.logEvent
import dagger.hilt.android.qualifiers.ApplicationContext
import java.net.URL
import javax.inject.Inject
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.datetime.TimeZone
import kotlin.time.Clock
import kotlin.time.Instant

/**
 * ViewModel for [BulletinDetailScreen].
 *
 * This ViewModel manages the UI state, processes user interactions(topic favour,
 * comment favour, comment reply, create/delete comment, attach file, answer survey),
 * and coordinates data fetching
 * (topic detail, comment list, and time zone)
 * for the bulletin detail screen.
 *
 * It uses a combination of [PagingData] for comments and regular flows
 * for other UI state.
 */
class BulletinDetailViewModel @Inject constructor(
    @ApplicationContext internal val context: Context,
    private val bulletinCommentPagingSourceFactory: BulletinCommentPagingSourceFactory,
    internal val authContextRepository: AuthContextRepository,
    private val basicAuthRepository: BasicAuthRepository,
    private val identityRepository: IdentityRepository,
    internal val bulletinTopicRepository: BulletinTopicRepository,
    internal val bulletinCommentRepository: BulletinCommentRepository,
    internal val favourRepository: FavourRepository,
    internal val createBulletinCommentUseCase: CreateBulletinCommentUseCase,
    internal val searchRepository: SearchRepository,
    private val garoonEnvironment: GaroonEnvironment,
    internal val markNotificationAsReadUnreadUseCase: MarkNotificationAsReadUnreadUseCase,
    internal val notificationTemporaryStatusRepository: NotificationTemporaryStatusRepository,
    internal val notificationRepository: NotificationRepository,
    internal val badgeRepository: BadgeRepository,
    internal val commentDraftLocalDataSource: BulletinCommentDraftLocalDataSource,
    internal val timeZoneRepository: TimeZoneRepository,
    authStateRepository: AuthStateRepository,
    reauthenticationLauncher: ReauthenticationLauncher,
    savedStateHandle: SavedStateHandle,
) : ViewModel(), ReauthenticationLauncher by reauthenticationLauncher {

    /**
     * Eagerly started, so the auth state is tracked from construction even before the screen
     * subscribes.
     */
    val isUnauthenticated: StateFlow<Boolean> = UnauthenticatedFlow(authStateRepository.authState)
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /**
     * A getter, so every access reads the clock again; each comment mapping and each new comment
     * uses the current time.
     */
    internal val now: Instant
        get() = Clock.System.now()

    /**
     * Bulletin detail route parameters.
     */
    val route: BulletinDetailRoute = savedStateHandle.toBulletinDetailRoute()
    val topicId: BulletinTopicId = route.topicId
    val scrollToComment = route.scrollToComment
    /**
     * Scrolling to the survey happens only for bulletin remind notifications.
     */
    val scrollToSurvey = route.notificationIdentifier?.isBulletinRemind == true
    val notificationIdentifier: NotificationIdentifier? = route.notificationIdentifier

    /**
     * UI State of the topic Favour.
     *
     * This represents the specific favour for the topic that has been updated
     * during the current session. It allows the UI to immediately update / initialize
     * the specific facing topic and not need to re-fetch the entire topic detail.
     */
    internal val _updatedTopicFavour: MutableStateFlow<Favour?> = MutableStateFlow(null)
    val updatedTopicFavour: StateFlow<Favour?> = _updatedTopicFavour.asStateFlow()

    /**
     * UI State of Comment Favours mapped by their [BulletinCommentId].
     *
     * This map stores any comment favours changes (new or removed ones) made during
     * this current session. This allows the UI to immediately update / initialize
     * the specific facing comment and not need to re-fetch the entire comment list.
     */
    internal val _updatedCommentFavours: MutableStateFlow<Map<BulletinCommentId, Favour>> =
        MutableStateFlow(emptyMap())
    val updatedCommentFavours: StateFlow<Map<BulletinCommentId, Favour>> =
        _updatedCommentFavours.asStateFlow()

    /**
     * Channel for one-time events like showing a Snackbar Message.
     */
    internal val _snackbarEvent = Channel<BulletinDetailSnackbarEvent>(Channel.BUFFERED)
    /**
     * Buffered so that events sent while the screen is not collecting are kept until it collects
     * again; receiveAsFlow hands each event to a single collector only.
     */
    val snackbarEvent: Flow<BulletinDetailSnackbarEvent> = _snackbarEvent.receiveAsFlow()

    /**
     * SharedFlow that emits when a comment is successfully created.
     */
    internal val _commentCreate: MutableSharedFlow<Unit> = MutableSharedFlow()
    /**
     * No replay: an emission made while nothing is collecting is dropped.
     */
    val commentCreate: SharedFlow<Unit> = _commentCreate.asSharedFlow()

    /**
     * Draft of the comment being written, kept by [BulletinCommentDraftLocalDataSource].
     */
    val commentDraft: StateFlow<BulletinCommentDraft> =
        commentDraftLocalDataSource.getDraft(topicId)
            .stateIn(
                viewModelScope,
                SharingStarted.WhileSubscribed(5000),
                BulletinCommentDraft(),
            )

    /**
     * The raw search keyword used to fetch members for the mentions dropdown.
     */
    private val _mentionSearchKeyword: MutableStateFlow<String> = MutableStateFlow("")
    val mentionSearchKeyword = _mentionSearchKeyword.asStateFlow()

    /**
     * Whether the current topic is marked as notification read (True) or unread (False).
     * Initialized from the navigation source and updated after a Read/Unread operation.
     */
    internal val _isNotificationRead: MutableStateFlow<Boolean> = MutableStateFlow(
        when (route.navigateFrom) {
            // Only a topic opened from a read notification starts as read; every other source
            // starts unread until markAsRead or changeNotificationRead reports otherwise.
            BulletinDetailNavigateFrom.NotificationRead -> true
            BulletinDetailNavigateFrom.NotificationUnread -> false
            BulletinDetailNavigateFrom.PushNotification -> false
            BulletinDetailNavigateFrom.BulletinTopics -> false
            BulletinDetailNavigateFrom.Widget -> false
        },
    )
    val isNotificationRead = _isNotificationRead.asStateFlow()

    /**
     * Whether the initial markAsRead operation is complete.
     * Used to ensure the Read/Unread menu disabled until the operation for the first time becomes complete.
     */
    internal val _initMarkAsReadComplete = MutableStateFlow(false)

    /**
     * Whether the Read/Unread Menu is enabled.
     */
    val isReadUnreadMenuEnabled = NotificationIdentifiedFlow(_initMarkAsReadComplete, this)
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5000),
            false,
        )

    /**
     * Whether the Read/Unread badge should be shown.
     */
    val shouldShowNotificationReadUnreadBadge =
        badgeRepository.shouldShowBadge(BadgeType.NOTIFICATION_BROWSER_READ_UNREAD)
            .stateIn(
                viewModelScope,
                SharingStarted.WhileSubscribed(5000),
                false,
            )

    /**
     * Whether a survey answer is being sent.
     *
     * It ensures that users don't submit an answer multiple times.
     */
    internal var isAnsweringSurvey: Boolean = false

    /**
     * UI state for the currently displayed topic.
     */
    internal val _topicUiState =
        MutableStateFlow<BulletinTopicDetailUiState>(BulletinTopicDetailUiState.Initial)
    val topicUiState = _topicUiState.asStateFlow()

    /**
     * The launched coroutine can start running before this constructor returns, so everything it
     * touches must be declared above this block; properties declared below it are not yet
     * initialized at that point.
     */
    init {
        viewModelScope.launch {
            // The topic and the time zone its dates are shown in are loaded together; a failure
            // shows the error state.
            authRecoveryCall(
                block = LoadTopicDetailWithTimeZone(this@BulletinDetailViewModel)::invoke,
                onStart = SetTopicLoadingState(this@BulletinDetailViewModel)::invoke,
                onError = HandleTopicLoadError(this@BulletinDetailViewModel)::invoke,
                collector = TopicDetailCollector(this@BulletinDetailViewModel),
            )
        }
    }

    /**
     * The current Category ID of the category that the shown topic belongs to. Every state other
     * than Success is filtered out, so the mention search waits until a topic is loaded.
     */
    private val categoryId: Flow<BulletinCategoryId> = CategoryIdFlow(_topicUiState).filterNotNull()

    /**
     * Members that can be mentioned in the category of the currently viewing topic,
     * excluding those who are already selected.
     */
    @OptIn(FlowPreview::class, ExperimentalCoroutinesApi::class)
    val selectableMentions: StateFlow<List<Member>> = PrefixStrippedFlow(mentionSearchKeyword.map { it.trim() })
        .combine(categoryId) { searchKeyword, categoryId ->
            SelectableMentionsPair()(searchKeyword, categoryId)
        }
        .debounce(170)
        .transformLatest { selectableMentionsFlatMap(this, it) }
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5000),
            initialValue = emptyList(),
        )

    /**
     * Members of the category that may be mentioned, without those already selected in the draft.
     */
    internal suspend fun getUsersFromCurrentCategory(keyword: String, categoryId: BulletinCategoryId): List<Member> {
        val selectedMentions = commentDraft.value.selectedMentions
        return SelectableMentionsFetch(this, keyword, categoryId)()
            .filter { it !in selectedMentions }
    }

    /**
     * Paged list of comments associated with the current topic,
     * mapped with the user's time zone.
     * Reloaded by [refreshComments].
     */
    val comments: Flow<PagingData<UiBulletinComment>> =
        Pager(PagingConfig(pageSize = 10)) {
            // Each invalidation makes the Pager call this factory again, so the field is replaced
            // with the new source. Invalidating an older source later would not reload the list.
            bulletinCommentPagingSourceFactory.create(topicId).also {
                bulletinCommentPagingSource = it
            }
        }
            .flow
            .cachedIn(viewModelScope)
            .combine(
                authRecoveryFlow(
                    flow = timeZoneRepository.getFlow(useCache = true),
                    onError = { e -> CommentsErrorFallback()(this, e) },
                ),
            ) { pagingData, timeZone: TimeZone ->
                val commentMapper = CommentMapper(this, timeZone)
                pagingData.map { comment: BulletinComment ->
                    commentMapper(comment)
                }
            }

    /**
     * Set by the Pager factory each time it builds a source, so it always points at the newest
     * one. It stays null until comments is first collected, and refreshComments does nothing
     * before then.
     */
    internal var bulletinCommentPagingSource: BulletinCommentPagingSource? = null

    /**
     * Loading state for comment sending.
     */
    internal val _isSendingComment = MutableStateFlow(false)
    val isSendingComment = _isSendingComment.asStateFlow()

    /**
     * Throws IllegalStateException when no base URL is configured or the bulletin path cannot be
     * resolved against it.
     */
    val bulletinBaseUrl: URL
        get() = checkNotNull(
            garoonEnvironment.baseUrl?.resolveOrNull("/g/bulletin/"),
        )

    fun loadBasicAuth(): BasicAuth? = basicAuthRepository.load()

    fun loadIdentity(): Identity? = identityRepository.load()

    fun shouldOpenInApp(url: URL) = garoonEnvironment.shouldOpenInApp(url)

    /**
     * Passes the protocol and host of the configured base URL to replace; throws when no base URL
     * is set.
     */
    fun adjustUrlToHost(url: URL): URL {
        val baseUrl = checkNotNull(garoonEnvironment.baseUrl)
        val protocol = baseUrl.protocol
        val host = baseUrl.host

        val adjustedUrl = url.replace(protocol, host)
        return URL(adjustedUrl)
    }

    /**
     * For example, category id 3 and topic id 42 give "view.csp?cid=3&aid=42". Because the
     * bulletin base ends in "/", this resolves to ".../g/bulletin/view.csp?cid=3&aid=42".
     */
    fun getCopyableUrl(topicDetail: BulletinTopicDetail): URL =
        "view.csp?cid=${topicDetail.categoryId.id}&aid=${topicDetail.id.id}"
            .let { URL(bulletinBaseUrl, it).withoutSecureAccess() }

    /**
     * Marks the topic as read: through its notification when it was opened from one, otherwise
     * directly.
     *
     * The Read/Unread menu is enabled once this operation has finished.
     */
    fun markAsRead() {
        viewModelScope.launch {
            authRecoveryCall(
                block = MarkAsReadAction(this@BulletinDetailViewModel)::invoke,
                onStart = MarkAsReadNoOp()::invoke,
                onError = MarkAsReadErrorHandler(this@BulletinDetailViewModel)::invoke,
                collector = MarkAsReadCollector(this@BulletinDetailViewModel),
            )
        }
    }

    fun changeNotificationRead(isRead: Boolean) {
        // Nothing to change when the topic was not opened from a notification.
        val notificationIdentifier = notificationIdentifier ?: return

        viewModelScope.launch {
            authRecoveryCall(
                block = ChangeNotificationReadStatus(this@BulletinDetailViewModel, notificationIdentifier, isRead)::invoke,
                onStart = ChangeNotificationReadDone()::invoke,
                onError = ChangeNotificationReadFailed(this@BulletinDetailViewModel)::invoke,
                collector = ChangeNotificationReadCollector(this@BulletinDetailViewModel, isRead),
            )
        }
    }

    /**
     * Reloads the comments after [cause] made the previous load fail,
     * recovering authentication first when needed.
     *
     * @param cause The error of the previous load.
     */
    fun refreshWithError(cause: Throwable) {
        viewModelScope.launch {
            retryWithAuth(
                cause = cause,
                retryBlock = RefreshWithErrorAction(this@BulletinDetailViewModel)::invoke,
                onError = { },
            )
        }
    }

    fun addFiles(uris: List<Uri>) {
        val attachedFiles = uris.mapNotNull { uri ->
            uri.toAttachedFile(
                contentResolver = context.contentResolver,
            )
        }
        commentDraftLocalDataSource.addAttachedFiles(topicId, attachedFiles)

        // Some of the files could not be read
        if (attachedFiles.size < uris.size) {
            // For example, 3 URIs with 1 unreadable add 2 files to the draft and show a single
            // error snackbar.
            viewModelScope.launch {
                _snackbarEvent.send(BulletinDetailSnackbarEvent.Error(GaroonUiError.UnexpectedError))
            }
        }
    }

    fun removeFile(fileId: String) {
        commentDraftLocalDataSource.removeAttachedFile(topicId, fileId)
    }

    /**
     * Executes the favour operation for a comment.
     *
     * It also updates the local map to immediately make UI snappy.
     * If there will be any error, the snackbar is displayed with an error message.
     *
     * @param comment The comment to favour.
     */
    fun favourComment(comment: BulletinComment) {
        viewModelScope.launch {
            authRecoveryCall(
                block = { favourCommentRequest(this@BulletinDetailViewModel, comment) },
                onStart = { favourCommentNoOp() },
                onError = { favourCommentFailure(this@BulletinDetailViewModel) },
                collector = FavourCommentUpdater(this@BulletinDetailViewModel, comment),
            )
        }
    }

    /**
     * Executes the favour operation for the topic.
     *
     * It also updates the local state to immediately make UI snappy.
     * If there will be any error, the snackbar is displayed with an error message.
     */
    fun favourTopic() {
        viewModelScope.launch {
            authRecoveryCall(
                block = { favourTopicRequest(this@BulletinDetailViewModel) },
                onStart = FavourTopicNoOpLambda()::invoke,
                onError = FavourTopicErrorHandler(this@BulletinDetailViewModel)::invoke,
                collector = FavourTopicCollector(this@BulletinDetailViewModel),
            )
        }
    }

    /**
     * Sends a new comment and clears the draft on success.
     */
    fun createComment(
        message: String,
        attachedFiles: List<AttachedFile>,
        mentions: List<Member>,
        replyTargetCommentId: BulletinCommentId?,
    ) {
        viewModelScope.launch {
            authRecoveryCall(
                block = CreateCommentRequest(attachedFiles, this@BulletinDetailViewModel, message, mentions, replyTargetCommentId)::invoke,
                onStart = CommentSendingStarted(this@BulletinDetailViewModel)::invoke,
                onError = CommentSendingFailed(this@BulletinDetailViewModel)::invoke,
                collector = CreateCommentCollector(this@BulletinDetailViewModel),
            )
        }
    }

    fun updateInputComment(text: String) {
        commentDraftLocalDataSource.updateInputComment(topicId, text)
    }

    /**
     * Updates the search keyword filter for the mention dropdown.
     */
    fun updateMentionSearchKeyword(keyword: String) {
        _mentionSearchKeyword.value = keyword
    }

    /**
     * Adds the selected member to the mention list.
     */
    fun addMention(member: Member) {
        commentDraftLocalDataSource.addSelectedMention(topicId, member)
        // When the keyword was not already empty, clearing it emits a new value and re-runs the
        // search, which then leaves out the member just added.
        _mentionSearchKeyword.value = ""
    }

    /**
     * Removes a user from the mentions list.
     */
    fun deleteMention(member: Member) {
        commentDraftLocalDataSource.removeSelectedMention(topicId, member)
    }

    /**
     * Executes replying to a comment.
     */
    fun replyComment(comment: BulletinComment) {
        commentDraftLocalDataSource.updateReplyTargetComment(topicId, comment)

        // Only add to initial selected mentions if mentionable
        val selectedMentions =
            if (comment.creator.isMentionable) {
                // Built only from the creator's id and name; the remaining fields are left empty,
                // null or false.
                val creator = Member.User(
                    comment.creator.id,
                    "",
                    comment.creator.name,
                    null,
                    "",
                    false,
                )
                listOf(creator)
            } else {
                listOf()
            }
        // This replaces any mentions selected earlier instead of adding to them.
        commentDraftLocalDataSource.updateSelectedMentions(topicId, selectedMentions)
    }

    /**
     * Clears the current replying state.
     */
    fun replyTargetCommentDelete() {
        commentDraftLocalDataSource.updateReplyTargetComment(topicId, null)
    }

    /**
     * Executes the deletion of a comment.
     *
     * @param comment The comment to delete.
     */
    fun deleteComment(comment: BulletinComment) {
        viewModelScope.launch {
            authRecoveryCall(
                block = { deleteCommentRequest(this@BulletinDetailViewModel, comment) },
                onStart = { deleteCommentNoOp() },
                onError = { e -> deleteCommentFailure(this@BulletinDetailViewModel, e) },
                collector = DeleteCommentRefresher(this@BulletinDetailViewModel),
            )
        }
    }

    /**
     * Refreshes the comment list locally.
     *
     * It also resets the local comment favour changes to ensure consistency,
     * since they are refreshed from server.
     */
    internal fun refreshComments() {
        // Overrides are cleared before the reload so that favour states coming from the server are
        // not hidden behind stale local changes.
        _updatedCommentFavours.value = emptyMap()
        bulletinCommentPagingSource?.invalidate()
    }

    /**
     * Sends the answer of the survey and shows the options the server returns.
     *
     * Ignored while a previous answer is still being sent.
     *
     * @param options List of options selected by the user.
     */
    fun answerSurvey(options: List<BulletinSurveyOption>) {
        // The flag is checked and set before launching, so a second call made before the first
        // answer finishes returns at once. Both outcome paths below clear it again.
        if (isAnsweringSurvey) return
        isAnsweringSurvey = true

        viewModelScope.launch {
            authRecoveryCall(
                block = SubmitSurveyAnswer(this@BulletinDetailViewModel, options)::invoke,
                onStart = NoOpSuspendAction()::invoke,
                onError = SurveyAnswerErrorHandler(this@BulletinDetailViewModel)::invoke,
                collector = SurveyAnswerCollector(this@BulletinDetailViewModel),
            )
        }
    }

    /**
     * Logs analytics event when opening a bulletin topic.
     *
     * Determines the source of navigation (notification, push notification,
     * widget, or topic list) and logs the appropriate event to Firebase Analytics.
     *
     * Event: "open_bulletin_topic" with parameter "value" indicating the navigation source.
     */
    fun loggingOnOpenBulletinTopic() {
        Firebase.analytics.logEvent("open_bulletin_topic") {
            param(
                key = "value",
                value = when (route.navigateFrom) {
                    // Remind notifications are logged as "notification_remind" whether they were
                    // opened as read or unread.
                    BulletinDetailNavigateFrom.NotificationRead ->
                        if (notificationIdentifier?.isBulletinRemind == true) {
                            "notification_remind"
                        } else {
                            "notification"
                        }
                    BulletinDetailNavigateFrom.NotificationUnread ->
                        if (notificationIdentifier?.isBulletinRemind == true) {
                            "notification_remind"
                        } else {
                            "notification"
                        }
                    BulletinDetailNavigateFrom.PushNotification -> "push"
                    BulletinDetailNavigateFrom.Widget -> "widget"
                    BulletinDetailNavigateFrom.BulletinTopics -> "bulletin_topics"
                },
            )
        }
    }
}
