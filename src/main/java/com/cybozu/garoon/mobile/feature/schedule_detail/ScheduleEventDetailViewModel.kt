/*
 * Backs the schedule event detail screen by exposing StateFlows that the UI observes and methods
 * that it calls. currentEventId starts from the saved route and is the key on which the comment
 * draft and comment paging flows switch with flatMapLatest, so changing it in refresh
 * re-subscribes them to the new event. Each action launches in viewModelScope and hands
 * authRecoveryCall a block, optional onStart and onError handlers and a collector, and these write
 * results back into the private MutableStateFlows or the snackbar channel. date and viewedDate can
 * only be read after currentDate or fetchedViewedDate has been filled. The top-level helpers turn
 * a comment creator into mention targets and decide whether a target can be mentioned.
 */
package com.cybozu.garoon.mobile.feature.schedule_detail

import android.content.Context
import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map
import com.cybozu.garoon.mobile.core.domain.replace
import com.cybozu.garoon.mobile.core.domain.withoutSecureAccess
import com.cybozu.garoon.mobile.core.domain.model.GaroonEnvironment
import com.cybozu.garoon.mobile.core.domain.repository.AvailableApplicationRepository
import com.cybozu.garoon.mobile.core.domain.repository.FavourRepository
import com.cybozu.garoon.mobile.core.domain.repository.NotificationRepository
import com.cybozu.garoon.mobile.core.domain.repository.ScheduleEventCommentRepository
import com.cybozu.garoon.mobile.core.domain.repository.ScheduleEventsRepository
import com.cybozu.garoon.mobile.core.domain.repository.ScheduleSettingsRepository
import com.cybozu.garoon.mobile.core.domain.repository.SearchRepository
import com.cybozu.garoon.mobile.core.domain.repository.StarRepository
import com.cybozu.garoon.mobile.core.domain.repository.TimeZoneRepository
import com.cybozu.garoon.mobile.core.domain.repository.auth.AuthContextRepository
import com.cybozu.garoon.mobile.core.domain.usecase.CreateScheduleEventCommentUseCase
import com.cybozu.garoon.mobile.core.domain.usecase.DetermineCandidateUseCase
import com.cybozu.garoon.mobile.core.domain.usecase.FetchScheduleEventKintoneFieldsUseCase
import com.cybozu.garoon.mobile.core.domain.usecase.RequestFeatureFeedbackUseCase
import com.cybozu.garoon.mobile.core.model.UserId
import com.cybozu.garoon.mobile.core.model.favour.Favour
import com.cybozu.garoon.mobile.core.model.feature_feedback.FeatureFeedbackTrigger
import com.cybozu.garoon.mobile.core.model.mention.MentionTarget
import com.cybozu.garoon.mobile.core.model.schedule.AttendanceStatus
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventChangedField
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventComment
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventCommentCreator
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventCommentId
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventId
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventKintoneItem
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventKintoneItemId
import com.cybozu.garoon.mobile.core.model.search.Member
import com.cybozu.garoon.mobile.core.ui.GaroonUiError
import com.cybozu.garoon.mobile.core.ui.attachment.AttachedFile
import com.cybozu.garoon.mobile.core.ui.attachment.toAttachedFile
import com.cybozu.garoon.mobile.core.ui.auth.ReauthenticationLauncher
import com.cybozu.garoon.mobile.strings.R
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import java.net.URL
import javax.inject.Inject
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone

/**
 * The view model delegates ReauthenticationLauncher to the injected instance, so the view model
 * itself can be passed wherever a launcher is expected. Most dependencies and state flows are
 * internal, which lets the helper objects built with this@ScheduleEventDetailViewModel reach them
 * directly.
 */
@HiltViewModel
class ScheduleEventDetailViewModel @Inject constructor(
    internal val scheduleEventsRepository: ScheduleEventsRepository,
    internal val notificationRepository: NotificationRepository,
    internal val starRepository: StarRepository,
    internal val favourRepository: FavourRepository,
    availableApplicationRepository: AvailableApplicationRepository,
    internal val scheduleEventCommentRepository: ScheduleEventCommentRepository,
    internal val scheduleEventCommentPagingSourceFactory:
        ScheduleEventCommentPagingSourceFactory,
    internal val searchRepository: SearchRepository,
    internal val scheduleSettingsRepository: ScheduleSettingsRepository,
    internal val createScheduleEventCommentUseCase: CreateScheduleEventCommentUseCase,
    internal val determineCandidateUseCase: DetermineCandidateUseCase,
    internal val fetchScheduleEventKintoneFieldsUseCase: FetchScheduleEventKintoneFieldsUseCase,
    internal val requestFeatureFeedbackUseCase: RequestFeatureFeedbackUseCase,
    internal val commentDraftLocalDataSource: ScheduleEventCommentDraftLocalDataSource,
    internal val authContextRepository: AuthContextRepository,
    internal val timeZoneRepository: TimeZoneRepository,
    internal val garoonEnvironment: GaroonEnvironment,
    @param:ApplicationContext internal val context: Context,
    savedStateHandle: SavedStateHandle,
    reauthenticationLauncher: ReauthenticationLauncher,
) : ViewModel(), ReauthenticationLauncher by reauthenticationLauncher {

    /**
     * The route is read once, at construction, and seeds currentEventId; later event changes go
     * through currentEventId and leave route as it was.
     */
    internal val route: ScheduleEventDetailRoute = savedStateHandle.scheduleEventDetailRoute

    /**
     * Writing a new id here makes commentDraft and comments switch to that event, because both are
     * built with flatMapLatest on this flow.
     */
    internal val currentEventId = MutableStateFlow(route.eventId)
    val eventId: ScheduleEventId
        get() = currentEventId.value

    /**
     * Stays null until something assigns it, so reading date before then throws
     * IllegalStateException from checkNotNull; pcViewUrl and copyableUrl read date and fail the
     * same way.
     */
    internal val currentDate = MutableStateFlow<LocalDate?>(null)
    val date: LocalDate
        get() = checkNotNull(currentDate.value)

    /**
     * viewedDate prefers the date carried in the route and falls back to this fetched value,
     * throwing only when both are null.
     */
    internal val fetchedViewedDate = MutableStateFlow<LocalDate?>(null)
    val viewedDate: LocalDate
        get() = route.viewedDate ?: checkNotNull(fetchedViewedDate.value)

    /**
     * Starts as Loading, so uiState reports Loading until the first fetch result replaces this
     * state.
     */
    internal val _detailFetchState =
        MutableStateFlow<DetailFetchState>(DetailFetchState.Loading)
    /**
     * Null and an empty set mean the same thing to the UI, because uiState maps null to
     * emptySet().
     */
    internal val _markedChangedFields = MutableStateFlow<Set<ScheduleEventChangedField>?>(null)

    /**
     * These are local overrides laid over the fetched detail, and null means keep the server
     * value. For example, updatedStar = true over a detail with isStarred = false shows the event
     * as starred.
     */
    internal val _updatedStar = MutableStateFlow<Boolean?>(null)
    internal val _updatedFavour = MutableStateFlow<Favour?>(null)

    /**
     * The state is recomputed whenever any of the four sources changes. WhileSubscribed keeps the
     * upstream alive for 5000 ms after the last collector leaves, so a quick resubscription such
     * as a configuration change reuses the current value without restarting it.
     */
    val uiState: StateFlow<ScheduleEventDetailUiState> = combine(
        _detailFetchState,
        _markedChangedFields,
        _updatedStar,
        _updatedFavour,
    ) { detailState, markedChangedFields, updatedStar, updatedFavour ->
        when (detailState) {
            // While loading or on error, the star and favour overrides are ignored; they apply
            // only on top of a successful detail.
            DetailFetchState.Loading -> ScheduleEventDetailUiState.Loading
            is DetailFetchState.Error -> ScheduleEventDetailUiState.Error(detailState.error)
            is DetailFetchState.Success -> ScheduleEventDetailUiState.Success(
                uiDetail = detailState.uiDetail.applyUpdates(updatedStar, updatedFavour),
                markedChangedFields = markedChangedFields ?: emptySet(),
            )
        }
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(PublishLimitMs),
        initialValue = ScheduleEventDetailUiState.Loading,
    )

    /**
     * Each override replaces its field only when it is non-null, with the elvis operator. Because
     * of that, an override can never set favour back to null.
     */
    internal fun UiScheduleEventDetail.applyUpdates(
        updatedStar: Boolean?,
        updatedFavour: Favour?,
    ): UiScheduleEventDetail = copy(
        detail = detail.copy(
            isStarred = updatedStar ?: detail.isStarred,
            favour = updatedFavour ?: detail.favour,
        ),
    )

    /**
     * Starts as null until FavourNameFlow emits from the available applications.
     */
    val favourName: StateFlow<String?> = FavourNameFlow(availableApplicationRepository.availableApplications)
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(PublishLimitMs),
            initialValue = null,
        )

    /**
     * The buffered channel queues events sent before the UI starts collecting, such as the one
     * sent from init. With receiveAsFlow, each event is delivered to only one collector.
     */
    internal val _snackbarEvent = Channel<ScheduleEventDetailSnackbarEvent>(Channel.BUFFERED)
    val snackbarEvent = _snackbarEvent.receiveAsFlow()

    /**
     * Runs once per view model. When the screen was reached from schedule registration, it queues
     * the Registered snackbar and asks for feature feedback.
     */
    init {
        when (route.navigateFrom) {
            ScheduleEventDetailNavigateFrom.ScheduleNative -> Unit
            ScheduleEventDetailNavigateFrom.ScheduleRegistry -> {
                // trySend is used because init cannot suspend, and the buffered channel holds the
                // event until it is collected.
                _snackbarEvent.trySend(ScheduleEventDetailSnackbarEvent.Registered)
                viewModelScope.launch {
                    requestFeatureFeedbackUseCase(FeatureFeedbackTrigger.ScheduleRegistryCompleted)
                }
            }
        }
    }

    /**
     * flatMapLatest drops the previous event's draft flow when the id changes, so edits never show
     * under the wrong event. An empty draft is shown until the first emission.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val commentDraft: StateFlow<ScheduleEventCommentDraft> = currentEventId.flatMapLatest {
        commentDraftFlow(it)
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(PublishLimitMs),
        initialValue = ScheduleEventCommentDraft(),
    )

    /**
     * This flag is true while a comment is being sent; SendingStateStarter runs as onStart in
     * createComment.
     */
    internal val _isSendingComment = MutableStateFlow(false)
    val isSendingComment = _isSendingComment.asStateFlow()

    /**
     * The detail and comment indicators are tracked separately, and the combined value prefers the
     * detail one. It is null only when neither is active; for example, detail = null and comments
     * = PULL_TO_REFRESH yields PULL_TO_REFRESH.
     */
    internal val _detailRefreshing = MutableStateFlow<ScheduleEventDetailRefreshing?>(null)
    internal val _commentsRefreshing = MutableStateFlow<ScheduleEventDetailRefreshing?>(null)
    val refreshing: StateFlow<ScheduleEventDetailRefreshing?> = combine(
        _detailRefreshing,
        _commentsRefreshing,
    ) { detailRefreshing, commentsRefreshing ->
        detailRefreshing ?: commentsRefreshing
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(PublishLimitMs),
        initialValue = null,
    )

    /**
     * This flag is checked and set in sendAttendanceResponse so that a second submission is
     * ignored while one is in flight.
     */
    internal val _isSendingAttendanceResponse = MutableStateFlow(false)
    val isSendingAttendanceResponse = _isSendingAttendanceResponse.asStateFlow()

    /**
     * startAttendanceResponseEdit uses this flag as a guard against starting a second fetch of the
     * current response.
     */
    internal val _isFetchingAttendanceResponse = MutableStateFlow(false)
    val isFetchingAttendanceResponse = _isFetchingAttendanceResponse.asStateFlow()

    /**
     * Null means the attendance editor is closed; a non-null value carries its state, including
     * submitError.
     */
    internal val _attendanceResponseEdit = MutableStateFlow<ScheduleEventAttendanceResponseEdit?>(null)
    val attendanceResponseEdit = _attendanceResponseEdit.asStateFlow()

    internal val _canAttachFile = MutableStateFlow(false)
    val canAttachFile = _canAttachFile.asStateFlow()

    /**
     * Keyed by kintone item id, and each fetchKintoneFields call adds or replaces only its own
     * entry.
     */
    internal val _kintoneFieldsUiStates =
        MutableStateFlow<Map<ScheduleEventKintoneItemId, KintoneFieldsUiState>>(emptyMap())
    val kintoneFieldsUiStates = _kintoneFieldsUiStates.asStateFlow()

    /**
     * This holds the raw text as typed; trimming happens only in mentionSearch.
     */
    internal val _mentionSearchKeyword = MutableStateFlow("")
    val mentionSearchKeyword = _mentionSearchKeyword.asStateFlow()

    /**
     * The keyword is trimmed, then debounced for 170 ms, so typing "a", "ab" and "abc" less than
     * 170 ms apart searches only "abc". flatMapLatest then cancels a search still running when a
     * newer keyword arrives.
     */
    @OptIn(FlowPreview::class, ExperimentalCoroutinesApi::class)
    internal val mentionSearch: StateFlow<MentionSearch> = _mentionSearchKeyword
        .map { it.trim() }
        .debounce(MENTION_SEARCH_DEBOUNCE_MILLIS.milliseconds)
        .flatMapLatest { keyword ->
            mentionSearchFlow(keyword)
        }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(PublishLimitMs),
            initialValue = MentionSearch.NotSearched,
        )

    /**
     * The label is resolved once from the application context, so a locale change while the view
     * model lives will not update it.
     */
    internal val allMention = MentionTarget.All(
        context.getString(R.string.schedule_event_detail_comment_all_mention_label),
    )

    /**
     * Before any search, the list offers only the "all" mention, and only when the draft has not
     * already selected it. Once a search has run, its results are shown as they are.
     */
    val selectableMentions: StateFlow<List<MentionTarget>> = combine(
        mentionSearch,
        commentDraft,
    ) { search: MentionSearch, draft: ScheduleEventCommentDraft ->
        when (search) {
            MentionSearch.NotSearched -> {
                // 全員メンションが未選択の場合にのみ候補として表示する
                if (draft.selectedMentions.any { it is MentionTarget.All }) {
                    emptyList()
                } else {
                    listOf(allMention)
                }
            }

            is MentionSearch.Searched -> search.mentions
        }
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(PublishLimitMs),
        initialValue = emptyList(),
    )

    /**
     * These are per-comment favour overrides laid over the paged comments. They are cleared
     * whenever the comments are reloaded or the event changes, so stale overrides never mask fresh
     * server data.
     */
    internal val _updatedCommentFavours =
        MutableStateFlow<Map<ScheduleEventCommentId, Favour>>(emptyMap())
    val updatedCommentFavours = _updatedCommentFavours.asStateFlow()

    /**
     * This map holds the full mention list and its expanded flag for each comment whose mentions
     * were fetched. changeMentionsExpanded reads it before deciding whether to fetch.
     */
    internal val _allMentions =
        MutableStateFlow<Map<ScheduleEventCommentId, AllMentionsState>>(emptyMap())
    val allMentions = _allMentions.asStateFlow()

    /**
     * A MutableSharedFlow with no replay and no buffer drops an emission made while nobody is
     * collecting, so only a collecting UI sees that a comment was posted.
     */
    internal val _commentPosted = MutableSharedFlow<Unit>()
    val commentPosted = _commentPosted.asSharedFlow()

    /**
     * Errors in the time zone flow are routed to AppTimeZoneFallback instead of ending comments
     * with an exception.
     */
    internal val appTimeZone: Flow<TimeZone> = authRecoveryFlow(
        timeZoneRepository.getFlow(true),
        onError = { e -> AppTimeZoneFallback()(this, e) },
    )

    /**
     * Stays null until a paging source is assigned; startRefreshing treats null as "comments not
     * loaded yet".
     */
    internal var commentPagingSource: ScheduleEventCommentPagingSource? = null

    /**
     * cachedIn sits before combine, so a new time zone only rebuilds the mapper and re-maps the
     * cached pages without fetching them again. flatMapLatest starts a new paging stream for each
     * event id.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val comments: Flow<PagingData<UiScheduleEventComment>> = currentEventId.flatMapLatest { id ->
        commentsFlow(id)
    }.cachedIn(viewModelScope).combine(appTimeZone) { comments, zone ->
        val mapper = UiScheduleEventCommentMapper(this, zone)
        comments.map { comment -> mapper(comment) }
    }

    /**
     * Only the newest detail fetch may deliver results, because fetch cancels this job before
     * launching another.
     */
    internal var fetchJob: Job? = null

    /**
     * Performs a full reload: comments are invalidated, the detail drops its previous data while
     * loading, change marks are replaced, and settings are fetched again.
     */
    fun retry() {
        refreshComments()
        fetch(keepPreviousDataOnLoading = false, replacesChangedFieldMarks = true)
        fetchScheduleSettings()
    }

    /**
     * Given a different non-null id, this switches events: it clears comment favour overrides,
     * shows AUTO refreshing and changes currentEventId, which reloads comments and the draft by
     * itself. Given null or the current id, it refreshes in place without replacing change marks.
     */
    fun refresh(newEventId: ScheduleEventId?) {
        if (newEventId != null && newEventId != eventId) {
            _updatedCommentFavours.value = emptyMap()
            startRefreshing(ScheduleEventDetailRefreshing.AUTO)
            currentEventId.value = newEventId
            fetch(keepPreviousDataOnLoading = true, replacesChangedFieldMarks = false)
            fetchScheduleSettings()
        } else {
            refreshKeepingContent(ScheduleEventDetailRefreshing.AUTO, replacesChangedFieldMarks = false)
        }
    }

    /**
     * A pull-to-refresh, unlike an automatic refresh, replaces the change-field marks.
     */
    fun pullToRefresh() {
        refreshKeepingContent(ScheduleEventDetailRefreshing.PULL_TO_REFRESH, replacesChangedFieldMarks = true)
    }

    /**
     * The indicators are raised before any work is launched, so the UI shows refreshing before the
     * fetches start.
     */
    internal fun refreshKeepingContent(
        refreshing: ScheduleEventDetailRefreshing,
        replacesChangedFieldMarks: Boolean,
    ) {
        startRefreshing(refreshing)
        refreshComments()
        fetch(keepPreviousDataOnLoading = true, replacesChangedFieldMarks)
        fetchScheduleSettings()
    }

    /**
     * The comment indicator is raised only after the first comment load has produced a paging
     * source. Before that, only the detail indicator shows.
     */
    internal fun startRefreshing(refreshing: ScheduleEventDetailRefreshing) {
        _detailRefreshing.value = refreshing
        _commentsRefreshing.value =
            if (commentPagingSource == null) {
                // コメントの初回ロードが完了していない場合は表示しない
                null
            } else {
                refreshing
            }
    }

    /**
     * Cancelling the previous job first means that rapid refreshes cannot let an older response
     * overwrite a newer one.
     */
    internal fun fetch(
        keepPreviousDataOnLoading: Boolean,
        replacesChangedFieldMarks: Boolean,
    ) {
        fetchJob?.cancel()
        fetchJob = viewModelScope.launch {
            authRecoveryCall(
                block = { FetchDetailRequest(this@ScheduleEventDetailViewModel)() },
                onStart = { FetchStateResetter(this@ScheduleEventDetailViewModel, keepPreviousDataOnLoading)() },
                onError = { e -> FetchErrorHandler(this@ScheduleEventDetailViewModel)(e) },
                collector = FetchDetailCollector(this@ScheduleEventDetailViewModel, replacesChangedFieldMarks, this),
            )
        }
    }

    /**
     * Runs in the caller's coroutine, not in viewModelScope. Each fetched field is mapped with
     * toUiKintoneField, and the item's entry becomes Success or Error, replacing any earlier state
     * for the same itemId.
     */
    internal suspend fun fetchKintoneFields(
        itemId: ScheduleEventKintoneItemId,
        record: ScheduleEventKintoneItem.LinkedRecord,
    ) {
        authRecoveryCall(
            block = {
                fetchScheduleEventKintoneFieldsUseCase(record).map { field ->
                    field.toUiKintoneField()
                }
            },
            onError = { e ->
                _kintoneFieldsUiStates.update {
                    it + (itemId to KintoneFieldsUiState.Error(e.toGaroonUiError()))
                }
            },
            collector = { kintoneFields ->
                _kintoneFieldsUiStates.update {
                    it + (itemId to KintoneFieldsUiState.Success(kintoneFields))
                }
            },
        )
    }

    /**
     * Runs as its own coroutine with no stored job, so calls made from retry and from the refresh
     * paths are not cancelled by later ones.
     */
    internal fun fetchScheduleSettings() {
        viewModelScope.launch {
            authRecoveryCall(
                block = { SettingsFetcher(this@ScheduleEventDetailViewModel)() },
                onStart = { SettingsFetchDone()() },
                onError = { e -> SettingsFetchError()(e) },
                collector = SettingsCollector(this@ScheduleEventDetailViewModel),
            )
        }
    }

    internal fun markAsRead() {
        viewModelScope.launch {
            authRecoveryCall(
                block = { MarkAsReadWorker(this@ScheduleEventDetailViewModel)() },
                onStart = { MarkAsReadDone()() },
                onError = { e -> MarkAsReadError()(e) },
                collector = MarkAsReadCollector,
            )
        }
    }

    /**
     * The result reaches StarEventCollector, which receives the view model and can update the star
     * override seen in uiState.
     */
    fun starEvent(isStarred: Boolean) {
        viewModelScope.launch {
            authRecoveryCall(
                block = { starEventRequest(isStarred) },
                onStart = { starEventNoop() },
                onError = { e -> starEventError(e) },
                collector = StarEventCollector(this@ScheduleEventDetailViewModel),
            )
        }
    }

    /**
     * Failures and success are both reported through the snackbar channel, unlike
     * changeAttendanceResponse, which reports into the editor state.
     */
    fun respondAttendance(status: AttendanceStatus, message: String) {
        sendAttendanceResponse(
            status = status,
            message = message,
            onError = { e ->
                _snackbarEvent.send(ScheduleEventDetailSnackbarEvent.Error(e))
            },
            onSuccess = {
                _snackbarEvent.send(ScheduleEventDetailSnackbarEvent.AttendanceResponded)
            },
        )
    }

    /**
     * The flag is set before launching, so a second call made before the coroutine starts still
     * returns early.
     */
    fun startAttendanceResponseEdit() {
        if (_isFetchingAttendanceResponse.value) return

        _isFetchingAttendanceResponse.value = true
        viewModelScope.launch {
            authRecoveryCall(
                block = { fetchAttendanceResponse() },
                onError = { e -> attendanceResponseError(e) },
                collector = AttendanceResponseCollector(this@ScheduleEventDetailViewModel),
            )
        }
    }

    /**
     * Closing the editor is refused while a response is being sent, so the result of that send
     * still has an editor to report into.
     */
    fun cancelAttendanceResponseEdit() {
        if (_isSendingAttendanceResponse.value) return

        _attendanceResponseEdit.value = null
    }

    /**
     * Any previous submit error is cleared before the resend. A new failure is stored in the
     * editor and a success closes it.
     */
    fun changeAttendanceResponse(status: AttendanceStatus, message: String) {
        _attendanceResponseEdit.update { it?.copy(submitError = null) }
        sendAttendanceResponse(
            status = status,
            message = message,
            onError = { e ->
                _attendanceResponseEdit.update { it?.copy(submitError = e) }
            },
            onSuccess = {
                _attendanceResponseEdit.value = null
            },
        )
    }

    /**
     * The guard flag is set synchronously before the launch, so two quick calls never send two
     * responses.
     */
    internal fun sendAttendanceResponse(
        status: AttendanceStatus,
        message: String,
        onError: suspend (GaroonUiError) -> Unit,
        onSuccess: suspend () -> Unit,
    ) {
        if (_isSendingAttendanceResponse.value) return

        _isSendingAttendanceResponse.value = true
        viewModelScope.launch {
            authRecoveryCall(
                block = { respondToAttendance(status, message) },
                onError = { e -> handleAttendanceResponseError(e, onError) },
                collector = AttendanceResponseSuccessCollector(this@ScheduleEventDetailViewModel, onSuccess),
            )
        }
    }

    fun determineCandidate(candidateId: Int) {
        viewModelScope.launch {
            authRecoveryCall(
                block = { ScheduleEventDetailCandidateDateFetcher(this@ScheduleEventDetailViewModel, candidateId)() },
                onError = { e -> ScheduleEventDetailDetermineCandidateErrorHandler(this@ScheduleEventDetailViewModel)(e) },
                collector = ScheduleEventDetailCandidateDateCollector(this@ScheduleEventDetailViewModel),
            )
        }
    }

    fun favourEvent() {
        viewModelScope.launch {
            authRecoveryCall(
                block = { FavourEventRequest(this@ScheduleEventDetailViewModel)() },
                onStart = { FavourEventCompletion()() },
                onError = { e -> FavourEventErrorHandler(this@ScheduleEventDetailViewModel)(e) },
                collector = FavourEventUpdateCollector(this@ScheduleEventDetailViewModel),
            )
        }
    }

    /**
     * Draft changes go to the local data source under the current eventId, and commentDraft
     * reflects them through its flow.
     */
    fun updateInputComment(text: String) {
        commentDraftLocalDataSource.updateInputComment(eventId, text)
    }

    fun updateMentionSearchKeyword(keyword: String) {
        _mentionSearchKeyword.value = keyword
    }

    /**
     * Adding a mention also clears the search keyword, which resets the mention search for the
     * next one.
     */
    fun addMention(mention: MentionTarget) {
        commentDraftLocalDataSource.addSelectedMention(eventId, mention)
        _mentionSearchKeyword.value = ""
    }

    fun deleteMention(mention: MentionTarget) {
        commentDraftLocalDataSource.removeSelectedMention(eventId, mention)
    }

    /**
     * Replaces the whole selection with the comment's creator. If the creator is not mentionable,
     * the selection becomes empty.
     */
    fun replyComment(comment: ScheduleEventComment) {
        commentDraftLocalDataSource.updateSelectedMentions(
            eventId,
            comment.creator.toMentionTargets(),
        )
    }

    fun replyAllComment(comment: ScheduleEventComment) {
        viewModelScope.launch {
            authRecoveryCall(
                block = { fetchReplyAllMentions(comment) },
                onError = { e -> sendMentionsFetchError(e) },
                collector = { fetched -> emitReplyAllMentions(comment, fetched) },
            )
        }
    }

    /**
     * The first call asks authContextRepository for the login user; later calls return the cached
     * id without another request.
     */
    internal var cachedLoginUserId: UserId? = null
    internal suspend fun loginUserId(): UserId {
        cachedLoginUserId?.let { return it }
        val loginUser = authContextRepository.getLoginUser()
        return loginUser.userId.also { cachedLoginUserId = it }
    }

    /**
     * mapNotNull drops each uri for which toAttachedFile returns null, so comparing sizes shows
     * whether any failed. For example, with 3 uris and 1 failure, 2 files are attached and a
     * single error snackbar is sent.
     */
    fun addFiles(uris: List<Uri>) {
        val uriToAttachFile = uris.mapNotNull { uri ->
            uri.toAttachedFile(context.contentResolver)
        }
        commentDraftLocalDataSource.addAttachedFiles(eventId, uriToAttachFile)
        // 添付できなかったファイルがある場合はエラーを通知する
        if (uriToAttachFile.size != uris.size) {
            viewModelScope.launch {
                _snackbarEvent.send(
                    ScheduleEventDetailSnackbarEvent.Error(GaroonUiError.UnexpectedError),
                )
            }
        }
    }

    fun removeFile(fileId: String) {
        commentDraftLocalDataSource.removeAttachedFile(eventId, fileId)
    }

    /**
     * A message is considered empty only by isEmpty, so whitespace-only text is still sent.
     * Mentions alone, with no text and no files, send nothing.
     */
    fun createComment(message: String, attachedFiles: List<AttachedFile>, mentions: List<MentionTarget>) {
        if (message.isEmpty() && attachedFiles.isEmpty()) return
        viewModelScope.launch {
            authRecoveryCall(
                block = { CommentCreator(this@ScheduleEventDetailViewModel, message, attachedFiles, mentions)() },
                onStart = { SendingStateStarter(this@ScheduleEventDetailViewModel)() },
                onError = { e -> CommentCreationErrorHandler(this@ScheduleEventDetailViewModel)(e) },
                collector = CommentPostedHandler(this@ScheduleEventDetailViewModel),
            )
        }
    }

    fun deleteComment(commentId: ScheduleEventCommentId) {
        viewModelScope.launch {
            authRecoveryCall(
                block = { ScheduleEventDetailDeleteCommentAction(this@ScheduleEventDetailViewModel, commentId)() },
                onStart = { ScheduleEventDetailDeleteCommentEmptyBlock()() },
                onError = { e -> ScheduleEventDetailDeleteCommentErrorHandler(this@ScheduleEventDetailViewModel)(e) },
                collector = ScheduleEventDetailRefreshCollector(this@ScheduleEventDetailViewModel),
            )
        }
    }

    fun favourComment(commentId: ScheduleEventCommentId) {
        viewModelScope.launch {
            authRecoveryCall(
                block = { ScheduleEventDetailFavourAction(this@ScheduleEventDetailViewModel, commentId)() },
                onStart = { ScheduleEventDetailFavourCommentEmptyBlock()() },
                onError = { e -> ScheduleEventDetailFavourCommentErrorHandler(this@ScheduleEventDetailViewModel)(e) },
                collector = FavourCommentCollector(this@ScheduleEventDetailViewModel, commentId),
            )
        }
    }

    /**
     * When mentions are already cached, this only toggles isExpanded. Otherwise it fetches only
     * when expanding a comment with hasMoreMentions; collapsing an uncached comment does nothing.
     */
    fun changeMentionsExpanded(comment: ScheduleEventComment, isExpanded: Boolean) {
        val allMentionsState = _allMentions.value[comment.id]
        if (allMentionsState != null) {
            _allMentions.update {
                it + (comment.id to allMentionsState.copy(isExpanded = isExpanded))
            }
        } else if (isExpanded && comment.hasMoreMentions) {
            viewModelScope.launch {
                authRecoveryCall(
                    block = { CommentMentionsFetcher(this@ScheduleEventDetailViewModel, comment)() },
                    onError = { e -> MentionsFetchErrorHandler(this@ScheduleEventDetailViewModel)(e) },
                    collector = AllMentionsCollector(this@ScheduleEventDetailViewModel, comment),
                )
            }
        }
    }

    /**
     * Overrides are cleared before the paging source is invalidated, so the reloaded pages are not
     * shown with stale favour states.
     */
    internal fun refreshComments() {
        _updatedCommentFavours.value = emptyMap()
        invalidateCommentsPagingSource()
    }

    /**
     * The cause is handed to retryWithAuth with an empty onError, so a failure here produces no
     * snackbar.
     */
    fun refreshCommentsWithError(cause: Throwable) {
        viewModelScope.launch {
            retryWithAuth(
                cause = cause,
                retryBlock = {
                    refreshComments()
                },
                onError = { },
            )
        }
    }

    /**
     * The date is formatted as kotlinx LocalDate's ISO text. For example, event 123 gives
     * "/g/schedule/view.csp?event=123&bdate=" followed by the yyyy-MM-dd date.
     */
    val pcViewUrl: URL get() = createUrl(path = "/g/schedule/view.csp?event=${eventId.value}&bdate=$date")

    val copyableUrl: URL get() = pcViewUrl.withoutSecureAccess()

    /**
     * For example, appId 5 and recordId 42 give "/k/5/show#record=42" on the base URL.
     */
    fun getKintoneRecordUrl(record: ScheduleEventKintoneItem.LinkedRecord): URL =
        createUrl(path = "/k/${record.appId.value}/show#record=${record.recordId.value}")

    fun shouldOpenInApp(url: URL): Boolean = garoonEnvironment.shouldOpenInApp(url)

    /**
     * The protocol and host of url are swapped for those of baseUrl through replace. This throws
     * IllegalStateException when baseUrl is null.
     */
    fun adjustUrlToHost(url: URL): URL =
        URL(checkNotNull(garoonEnvironment.baseUrl).let { url.replace(it.protocol, it.host) })

    /**
     * Because each path passed here starts with "/", java.net.URL keeps the protocol, host and
     * port of baseUrl but replaces its whole path.
     */
    internal fun createUrl(path: String) = URL(checkNotNull(garoonEnvironment.baseUrl), path)

    /**
     * viewedDate is nullable because, when the route already carries one, the viewedDate getter
     * uses the route value.
     */
    internal data class FetchedDetail(
        val date: LocalDate,
        val viewedDate: LocalDate?,
        val uiDetail: UiScheduleEventDetail,
    )
}

/**
 * This is the grace period that every WhileSubscribed stateIn in the view model uses before
 * stopping its upstream.
 */
private const val PublishLimitMs = 5000L

/*
 * Holds helpers for comment mentions: one turns a comment's creator into mention targets, and the
 * other checks whether a target may be mentioned by the logged-in user.
 */
internal const val MENTION_SEARCH_DEBOUNCE_MILLIS = 170L
internal const val MENTION_SEARCH_LIMIT = 10

/**
 * Yields an empty list when the creator isn't mentionable; otherwise it yields one user target
 * with an empty code, no primary group name and a valid flag.
 */
internal fun ScheduleEventCommentCreator.toMentionTargets(): List<MentionTarget> {
    if (!isMentionable) return emptyList()
    // It is wrapped in a list so replyComment can pass it straight to updateSelectedMentions,
    // which replaces the whole selection.
    return listOf(
        MentionTarget.OfMember(
            member = Member.User(
                id = id,
                code = "",
                name = name,
                avatarUrl = avatarUrl,
                primaryGroupName = null,
                isInvalidUser = false,
            ),
        ),
    )
}

/**
 * Targets other than OfMember, such as the "all" mention, are always allowed. Members other than
 * users need only to not be deleted.
 */
internal fun MentionTarget.canMention(loginUserId: UserId): Boolean {
    return when (this) {
        is MentionTarget.OfMember -> {
            // A deleted member target is never mentionable; a user must also be valid and differ
            // from loginUserId, so the login user can't mention themself.
            !isDeleted && when (val member = member) {
                is Member.User -> !member.isInvalidUser && member.id != loginUserId
                else -> true
            }
        }

        else -> true
    }
}
