package com.cybozu.garoon.mobile.feature.notification

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map
import com.cybozu.garoon.mobile.core.domain.repository.FileRepository
import com.cybozu.garoon.mobile.core.domain.repository.NotificationRepository
import com.cybozu.garoon.mobile.core.domain.repository.NotificationTemporaryStatusRepository
import com.cybozu.garoon.mobile.core.domain.repository.TimeZoneRepository
import com.cybozu.garoon.mobile.core.domain.repository.auth.AuthStateRepository
import com.cybozu.garoon.mobile.core.domain.usecase.FetchNotificationUnreadApplicationsItemsMoreUseCase
import com.cybozu.garoon.mobile.core.domain.usecase.FetchNotificationUnreadApplicationsItemsUseCase
import com.cybozu.garoon.mobile.core.domain.usecase.MarkNotificationAsReadUnreadUseCase
import com.cybozu.garoon.mobile.core.model.api.GaroonApiError
import com.cybozu.garoon.mobile.core.model.download.FileFormat
import com.cybozu.garoon.mobile.core.model.notification.NotificationApplication
import com.cybozu.garoon.mobile.core.model.notification.NotificationApplicationCode
import com.cybozu.garoon.mobile.core.model.notification.NotificationItem
import com.cybozu.garoon.mobile.core.model.notification.NotificationReadStatus
import com.cybozu.garoon.mobile.core.model.notification.Notifications
import com.cybozu.garoon.mobile.core.ui.GaroonUiError
import com.cybozu.garoon.mobile.core.ui.auth.ReauthenticationLauncher
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlin.time.Clock
import kotlin.time.Instant
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.datetime.TimeZone

fun Throwable.toGaroonUiError(): GaroonUiError =
    if (this is GaroonApiError) {
        GaroonUiError.Api(this)
    } else {
        GaroonUiError.General(this)
    }

/**
 * State of the notification tab: the header filters, the unread list grouped by application and
 * the paged read list, and the actions on them (read/unread, more items, files).
 */
@HiltViewModel
class NotificationViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    @ApplicationContext internal val context: Context,
    private val fetchNotificationUnreadApplicationsItemsUseCase: FetchNotificationUnreadApplicationsItemsUseCase,
    private val fetchNotificationUnreadApplicationsItemsMoreUseCase: FetchNotificationUnreadApplicationsItemsMoreUseCase,
    private val notificationRepository: NotificationRepository,
    private val notificationReadItemsPagingSourceFactory: NotificationReadItemsPagingSourceFactory,
    private val fileRepository: FileRepository,
    internal val markNotificationAsReadUnreadUseCase: MarkNotificationAsReadUnreadUseCase,
    private val notificationTemporaryStatusRepository: NotificationTemporaryStatusRepository,
    timeZoneRepository: TimeZoneRepository,
    authStateRepository: AuthStateRepository,
    reauthenticationLauncher: ReauthenticationLauncher,
) : ViewModel(), ReauthenticationLauncher by reauthenticationLauncher {

    val isUnauthenticated: StateFlow<Boolean> = UnauthenticatedFlow(authStateRepository.authState)
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /**
     * Read on every access, so each mapping formats against the current time.
     */
    internal val now: Instant
        get() = Clock.System.now()

    private val route: NotificationRoute = savedStateHandle.getRoute()

    private val _notificationHeaderUiState = MutableStateFlow(
        NotificationHeaderUiState(
            recipientFilterType = NotificationRecipientFilterType.ALL,
            readFilterType = NotificationReadFilterType.UNREAD,
            unreadApplications = emptyList(),
            applicationFilterType = route.applicationCode,
        ),
    )
    val notificationHeaderUiState: StateFlow<NotificationHeaderUiState> = _notificationHeaderUiState.asStateFlow()

    val unreadToMeCount: StateFlow<Int> = notificationTemporaryStatusRepository.unreadToMeCount()

    /**
     * The unread groups as fetched, before the temporary read states are applied.
     */
    private val unreadNotifications = MutableStateFlow<NotificationUnreadUiState>(NotificationUnreadUiState.Loading)

    private val timeZone: StateFlow<TimeZone> = authRecoveryFlow(
        flow = timeZoneRepository.getFlow(useCache = true),
        onError = { },
    ).stateIn(viewModelScope, SharingStarted.Eagerly, TimeZone.currentSystemDefault())

    val notificationUnreadUiState: StateFlow<NotificationUnreadUiState> = combine(
        unreadNotifications,
        notificationTemporaryStatusRepository.temporaryNotificationReadStatus(),
    ) { state, temporaryStatuses ->
        when (state) {
            is NotificationUnreadUiState.Success -> NotificationUnreadUiState.Success(
                state.unreadNotifications.map { notifications ->
                    notifications.copy(
                        items = notifications.items.map { item ->
                            item.copy(isRead = temporaryStatuses[item.notificationIdentifier] == NotificationReadStatus.READ)
                        },
                    )
                },
            )
            else -> state
        }
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), NotificationUnreadUiState.Loading)

    private val _isPullToRefreshing = MutableStateFlow(false)
    val isPullToRefreshing: StateFlow<Boolean> = _isPullToRefreshing.asStateFlow()

    private val _snackbarErrorEvent = Channel<GaroonUiError>(Channel.BUFFERED)
    val snackbarErrorEvent: Flow<GaroonUiError> = _snackbarErrorEvent.receiveAsFlow()

    private val _fileClickEvent = Channel<NotificationFileClickEvent>(Channel.BUFFERED)
    val fileClickEvent: Flow<NotificationFileClickEvent> = _fileClickEvent.receiveAsFlow()

    /**
     * True from a download request until the save-location picker returns, so a second file click
     * meanwhile is ignored.
     */
    private var isSelectingFileLocation = false

    /**
     * Set by the Pager factory each time it builds a source, so it always points at the newest one.
     */
    internal var notificationReadItemsPagingSource: NotificationReadItemsPagingSource? = null

    /**
     * Read notifications of the current filters. Each new source reads the filters at creation,
     * so invalidating it after a filter change loads the new list.
     */
    val readItems: Flow<PagingData<UiNotificationItem>> =
        Pager(PagingConfig(pageSize = READ_ITEMS_PAGE_SIZE)) {
            val headerUiState = _notificationHeaderUiState.value
            notificationReadItemsPagingSourceFactory.create(
                isToMe = headerUiState.recipientFilterType == NotificationRecipientFilterType.TO_ME,
                applicationCode = headerUiState.applicationFilterType,
                onLoaded = { _isPullToRefreshing.value = false },
            ).also { notificationReadItemsPagingSource = it }
        }
            .flow
            .cachedIn(viewModelScope)
            .combine(notificationTemporaryStatusRepository.temporaryNotificationReadStatus()) { pagingData, temporaryItems ->
                pagingData to temporaryItems
            }
            .combine(timeZone) { (pagingData, temporaryItems), timeZone ->
                pagingData.map { item -> mapNotificationItem(item, temporaryItems, timeZone) }
            }

    init {
        notificationTemporaryStatusRepository.setTargetNotificationApplicationCode(route.applicationCode)
        viewModelScope.launch {
            authRecoveryCall(
                block = { notificationRepository.getApplications() },
                onStart = ::emptyUpdateStep,
                onError = ::ignoreUpdateError,
            ) { applications ->
                _notificationHeaderUiState.update {
                    it.copy(unreadApplications = applications.filterIsInstance<NotificationApplication.Application>())
                }
            }
        }
        fetchUnreadNotifications()
    }

    fun onNotificationRecipientFilterChipClick(type: NotificationRecipientFilterType) {
        _notificationHeaderUiState.update { it.copy(recipientFilterType = type) }
        reload()
    }

    fun onNotificationReadFilterChipClick(type: NotificationReadFilterType) {
        _notificationHeaderUiState.update { it.copy(readFilterType = type) }
        reload()
    }

    fun onApplicationFilterClick(applicationCode: NotificationApplicationCode) {
        _notificationHeaderUiState.update { it.copy(applicationFilterType = applicationCode) }
        notificationTemporaryStatusRepository.setTargetNotificationApplicationCode(applicationCode)
        reload()
    }

    fun pullToRefresh() {
        _isPullToRefreshing.value = true
        reload()
    }

    /**
     * Reloads the list the header shows. The temporary read states are dropped, because the
     * server's answer replaces them.
     */
    private fun reload() {
        notificationTemporaryStatusRepository.clearReadUnreadItems()
        when (_notificationHeaderUiState.value.readFilterType) {
            NotificationReadFilterType.UNREAD -> fetchUnreadNotifications()
            NotificationReadFilterType.READ -> invalidateReadItemsSource()
        }
        updateDigest()
    }

    private fun fetchUnreadNotifications() {
        viewModelScope.launch {
            val headerUiState = _notificationHeaderUiState.value
            authRecoveryCall(
                block = {
                    fetchNotificationUnreadApplicationsItemsUseCase(
                        isToMe = headerUiState.recipientFilterType == NotificationRecipientFilterType.TO_ME,
                        notificationApplicationCode = headerUiState.applicationFilterType,
                    )
                },
                onStart = {
                    // A pull-to-refresh keeps the current list on screen under its own indicator.
                    if (!_isPullToRefreshing.value) {
                        unreadNotifications.value = NotificationUnreadUiState.Loading
                    }
                },
                onError = { e ->
                    _isPullToRefreshing.value = false
                    unreadNotifications.value = NotificationUnreadUiState.Error(e.toGaroonUiError())
                },
            ) { result ->
                _isPullToRefreshing.value = false
                notificationTemporaryStatusRepository.setUnreadToMeCount(result.unreadCount.toMe)
                unreadNotifications.value = NotificationUnreadUiState.Success(
                    result.applications.map { it.toUiNotifications(timeZone.value) },
                )
            }
        }
    }

    /**
     * Appends the next page of one application's unread notifications.
     */
    fun fetchMoreUnreadNotifications(notifications: UiNotifications) {
        val lastTime = notifications.lastTime ?: return
        val lastItemId = notifications.lastItemId ?: return
        if (notifications.isLoadingMore) return
        viewModelScope.launch {
            authRecoveryCall(
                block = {
                    fetchNotificationUnreadApplicationsItemsMoreUseCase(
                        isToMe = _notificationHeaderUiState.value.recipientFilterType == NotificationRecipientFilterType.TO_ME,
                        notificationApplicationCode = notifications.application.code,
                        lastTime = lastTime,
                        lastItemId = lastItemId,
                    )
                },
                onStart = { updateUnreadGroup(notifications.application) { it.copy(isLoadingMore = true) } },
                onError = {
                    updateUnreadGroup(notifications.application) { it.copy(isLoadingMore = false) }
                    _snackbarErrorEvent.send(NotificationSnackbarError.UnreadLoadingMoreError)
                },
            ) { more ->
                val applicationName = notifications.application.nameOrNull()
                updateUnreadGroup(notifications.application) { group ->
                    group.copy(
                        hasNext = more.hasNext,
                        items = group.items + more.items.map {
                            it.toUiNotificationItem(context, now, timeZone.value, isRead = false, applicationName = applicationName)
                        },
                        lastItemId = more.lastItemId,
                        lastTime = more.lastTime,
                        isLoadingMore = false,
                    )
                }
            }
        }
    }

    private fun updateUnreadGroup(application: NotificationApplication, transform: (UiNotifications) -> UiNotifications) {
        unreadNotifications.update { state ->
            if (state is NotificationUnreadUiState.Success) {
                NotificationUnreadUiState.Success(
                    state.unreadNotifications.map { if (it.application == application) transform(it) else it },
                )
            } else {
                state
            }
        }
    }

    /**
     * Marks [item] read or unread on the server. The use case records the new state as a
     * temporary read state, which both lists apply.
     */
    fun updateReadUnreadUiNotificationItems(item: UiNotificationItem, isRead: Boolean) {
        viewModelScope.launch {
            authRecoveryCall(
                block = { markReadUnreadItem(item, isRead) },
                onError = { e -> _snackbarErrorEvent.send(e.toGaroonUiError()) },
            ) {
                updateDigest()
            }
        }
    }

    /**
     * Retries the read list after [cause] made a load fail, recovering authentication first when
     * needed.
     */
    fun refreshReadItemsError(cause: Throwable) {
        viewModelScope.launch {
            retryWithAuth(
                cause = cause,
                retryBlock = { invalidateReadItemsSource() },
                onError = { },
            )
        }
    }

    /**
     * Previews the file when the app can show its type, otherwise asks for a place to save it.
     */
    fun onFileClick(file: NotificationItem.File) {
        val url = file.url ?: return
        if (isSelectingFileLocation) return
        viewModelScope.launch {
            authRecoveryCall(
                block = { fileRepository.getMimeType(url) },
                onError = { _snackbarErrorEvent.send(NotificationSnackbarError.UnreadMimeTypeError) },
            ) { mimeType ->
                val fileFormat = FileFormat(mimeType = mimeType, fileName = file.label)
                if (fileFormat.canPreview) {
                    _fileClickEvent.send(NotificationFileClickEvent.Preview(url, fileFormat))
                } else {
                    isSelectingFileLocation = true
                    _fileClickEvent.send(NotificationFileClickEvent.Download(url, fileFormat))
                }
            }
        }
    }

    fun onFileLocationSelectorResult() {
        isSelectingFileLocation = false
    }

    fun loggingOnNotificationMarkAsUnread() {
        Firebase.analytics.logEvent("tap_notification_mark_as_unread", null)
    }

    /**
     * Refreshes the unread count behind the tab badge; a failure leaves the old count.
     */
    private fun updateDigest() {
        viewModelScope.launch {
            authRecoveryCall(
                block = { notificationRepository.updateDigest() },
                onStart = ::emptyUpdateStep,
                onError = ::ignoreUpdateError,
                collector = UnitFlowCollector,
            )
        }
    }

    private fun Notifications.toUiNotifications(timeZone: TimeZone) = UiNotifications(
        hasNext = hasNext,
        items = items.map {
            it.toUiNotificationItem(context, now, timeZone, isRead = false, applicationName = application.name)
        },
        application = application,
        lastItemId = lastItemId,
        lastTime = lastTime,
        isLoadingMore = false,
    )

    private fun NotificationApplication.nameOrNull(): String? = (this as? NotificationApplication.Application)?.name

    private companion object {
        const val READ_ITEMS_PAGE_SIZE = 20
    }
}
