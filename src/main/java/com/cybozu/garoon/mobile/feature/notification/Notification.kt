/*
 * Shows the notification list screen, wiring view-model state and events into a stateless Compose
 * screen. NotificationRoute first checks for lost authentication. Otherwise it collects the
 * header, unread and refresh state as lifecycle-aware values and turns file-click events into
 * either a preview or a save-location picker whose result goes to the download view model.
 * NotificationScreen picks unread content or paged read content based on the header's read filter.
 * It reports paging errors through the shared snackbar host, and its top bar offers a dropdown
 * that filters by application.
 */
package com.cybozu.garoon.mobile.feature.notification

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.paging.PagingData
import com.cybozu.garoon.mobile.core.designsystem.component.GaroonTopAppBar
import com.cybozu.garoon.mobile.core.designsystem.theme.extendColors
import com.cybozu.garoon.mobile.core.model.download.FileFormat
import com.cybozu.garoon.mobile.core.model.notification.NotificationApplication
import com.cybozu.garoon.mobile.core.model.notification.NotificationApplicationCode
import com.cybozu.garoon.mobile.core.model.notification.NotificationIdentifier
import com.cybozu.garoon.mobile.core.model.notification.NotificationItem
import com.cybozu.garoon.mobile.core.ui.CollectAndShowSnackbar
import com.cybozu.garoon.mobile.core.ui.CollectFlow
import com.cybozu.garoon.mobile.core.ui.CreateDocumentContract
import com.cybozu.garoon.mobile.core.ui.download.FileDownloadViewModel
import com.cybozu.garoon.mobile.strings.R as StringsR
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import java.net.URL

@Composable
fun NotificationRoute(
    viewModel: NotificationViewModel = hiltViewModel(),
    downloadViewModel: FileDownloadViewModel = hiltViewModel(),
    onNotificationClick: (
        url: URL,
        notificationIdentifier: NotificationIdentifier,
        isRead: Boolean,
    ) -> Unit,
    onFilePreview: (fileUrl: URL, fileFormat: FileFormat) -> Unit,
    onUnauthenticated: () -> Unit,
) {
    // Checked before anything else, so an unauthenticated session never collects the other flows
    // or registers the file launcher below.
    val unauthenticated by viewModel.isUnauthenticated.collectAsStateWithLifecycle()
    if (unauthenticated) {
        // Keyed on Unit, so the callback runs once each time this branch enters composition, not
        // on every recomposition; the early return then leaves only the placeholder surface on
        // screen.
        LaunchedEffect(Unit) { onUnauthenticated() }
        EmptyScreen()
        return
    }

    // Read/Unread Common States
    val headerUiState by viewModel.notificationHeaderUiState.collectAsStateWithLifecycle()
    // Collected separately from the header state and passed beside it to the header, so the count
    // can change without rebuilding the header state object.
    val unreadToMeCount by viewModel.unreadToMeCount.collectAsStateWithLifecycle()

    // Unread States
    val unreadUiState by viewModel.notificationUnreadUiState.collectAsStateWithLifecycle()
    // Remembered so queued messages survive recomposition; the same host serves the view-model
    // error events and the read-list errors shown from NotificationScreen.
    val snackbarHostState = remember { SnackbarHostState() }
    val isPullToRefreshing by viewModel.isPullToRefreshing.collectAsStateWithLifecycle()

    val context = LocalContext.current
    // Each error event is mapped to display text with the context read just above, because the
    // event carries no ready-made string.
    CollectAndShowSnackbar(viewModel.snackbarErrorEvent, snackbarHostState, { it.errorMessage(context) })

    // CreateDocument Contract used for File Download
    val contract = CreateDocumentContract()
    // On a result, the view model is notified first and the chosen uri is then handed to the
    // download view model, which by then already holds the file from the request made below.
    val fileLocationSelectorLauncher = rememberLauncherForActivityResult(contract) { uri ->
        viewModel.onFileLocationSelectorResult()
        downloadViewModel.onDownloadFileLocationSelected(uri)
    }
    // The events are one-shot, so a preview or download starts once per click rather than being
    // replayed as state.
    CollectFlow(viewModel.fileClickEvent) { uiEvent ->
        when (uiEvent) {
            is NotificationFileClickEvent.Preview -> onFilePreview(uiEvent.url, uiEvent.fileFormat)

            is NotificationFileClickEvent.Download -> {
                // This must run before the launcher starts, so the download view model knows the
                // url and format when the location result arrives; the format is also the
                // launcher's input.
                downloadViewModel.onFileDownloadRequested(uiEvent.url, uiEvent.fileFormat)
                fileLocationSelectorLauncher.launch(uiEvent.fileFormat)
            }
        }
    }

    // Most callbacks are bound straight to view-model methods; the two lambdas below add filtering
    // or logging before delegating.
    NotificationScreen(
        headerUiState = headerUiState,
        unreadToMeCount = unreadToMeCount,
        unreadUiState = unreadUiState,
        readItems = viewModel.readItems,
        isPullToRefreshing = isPullToRefreshing,
        snackbarHostState = snackbarHostState,
        onNotificationClick = {
            it.url?.let { url ->
                onNotificationClick(url, it.notificationIdentifier, it.isRead)
            }
        },
        onNotificationFilterChipClick = viewModel::onNotificationRecipientFilterChipClick,
        onReadFilterChipClick = viewModel::onNotificationReadFilterChipClick,
        onApplicationFilterClick = viewModel::onApplicationFilterClick,
        onNotificationReadUnreadClick = { uiItem, isRead ->
            if (!isRead) {
                // Logged only when an item is switched to unread; marking as read is forwarded
                // without logging.
                viewModel.loggingOnNotificationMarkAsUnread()
            }
            viewModel.updateReadUnreadUiNotificationItems(uiItem, isRead)
        },
        onRefreshError = viewModel::refreshReadItemsError,
        onFileClick = viewModel::onFileClick,
        onLoadMoreClick = viewModel::fetchMoreUnreadNotifications,
        onRefresh = viewModel::pullToRefresh
    )
}

/**
 * Stands in for the whole screen while the unauthenticated callback runs, filling it with the
 * theme background.
 */
@Composable
private fun EmptyScreen() {
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = MaterialTheme.colorScheme.background,
        content = emptyComposableContent,
    )
}

/**
 * Notification Screen (Compose)
 */
@Composable
internal fun NotificationScreen(
    headerUiState: NotificationHeaderUiState,
    unreadToMeCount: Int,
    unreadUiState: NotificationUnreadUiState,
    readItems: Flow<PagingData<UiNotificationItem>>,
    isPullToRefreshing: Boolean,
    modifier: Modifier = Modifier,
    snackbarHostState: SnackbarHostState,
    onNotificationClick: (UiNotificationItem) -> Unit = {},
    onNotificationFilterChipClick: (NotificationRecipientFilterType) -> Unit = {},
    onReadFilterChipClick: (NotificationReadFilterType) -> Unit = {},
    onApplicationFilterClick: (NotificationApplicationCode) -> Unit = {},
    onNotificationReadUnreadClick: (UiNotificationItem, Boolean) -> Unit = { _, _ -> },
    onRefreshError: (Throwable) -> Unit = {},
    onFileClick: (NotificationItem.File) -> Unit = {},
    onLoadMoreClick: (UiNotifications) -> Unit = {},
    onRefresh: () -> Unit = {}
) {
    // The top bar and the snackbar host live in the Scaffold slots; the content column is padded
    // by innerPadding so it is not drawn under the bar.
    Scaffold(
        modifier = modifier,
        topBar = {
            NotificationTopAppBar(
                state = headerUiState,
                onApplicationFilterClick = onApplicationFilterClick
            )
        },
        snackbarHost = { SnackbarHost(snackbarHostState) }
    ) { innerPadding ->
        Column(
            modifier = modifier
                .fillMaxSize()
                .padding(innerPadding)
        ) {
            // Placed outside the refresh box, so the pull gesture and its indicator only affect
            // the list area below the header.
            NotificationHeader(
                headerUiState = headerUiState,
                unreadToMeCount = unreadToMeCount,
                onNotificationFilterChipClick = onNotificationFilterChipClick,
                onReadFilterChipClick = onReadFilterChipClick
            )

            // Pull-To-Refresh Box
            val pullToRefreshState = rememberPullToRefreshState()
            // The indicator is replaced so it shares this refresh state, sits at the top center
            // and uses the extended floating background color instead of the default container
            // color.
            PullToRefreshBox(
                isRefreshing = isPullToRefreshing,
                onRefresh = onRefresh,
                modifier = Modifier.fillMaxSize(),
                state = pullToRefreshState,
                indicator = {
                    PullToRefreshDefaults.Indicator(
                        state = pullToRefreshState,
                        isRefreshing = isPullToRefreshing,
                        modifier = Modifier.align(Alignment.TopCenter),
                        containerColor = MaterialTheme.extendColors.floatingBackground,
                    )
                }
            ) {
                // The unread branch renders view-model state and uses an explicit load-more
                // callback, while the read branch consumes a paging flow and reports its own load
                // errors.
                when (headerUiState.readFilterType) {
                    NotificationReadFilterType.UNREAD -> {
                        NotificationUnreadContent(
                            unreadState = unreadUiState,
                            modifier = Modifier.fillMaxSize(),
                            onNotificationClick = onNotificationClick,
                            onNotificationReadUnreadClick = onNotificationReadUnreadClick,
                            onFileClick = onFileClick,
                            onLoadMoreClick = onLoadMoreClick
                        )
                    }

                    NotificationReadFilterType.READ -> {
                        // onError is a plain callback but the snackbar call suspends, so a scope
                        // tied to this branch's composition launches it.
                        val scope = rememberCoroutineScope()
                        // Resolved here during composition, because stringResource cannot be
                        // called inside the launched coroutine.
                        val errorMessage =
                            stringResource(StringsR.string.notification_load_error_message)
                        NotificationReadContent(
                            readItems = readItems,
                            modifier = Modifier.fillMaxSize(),
                            onNotificationClick = onNotificationClick,
                            onReadUnreadClick = onNotificationReadUnreadClick,
                            onError = { loadState, isManuallyTriggered ->
                                scope.launch {
                                    // Receives the paging load state, whether the load was
                                    // user-triggered, the refresh-error callback, the shared host
                                    // and the resolved message.
                                    showErrorSnackbar(
                                        onRefreshError,
                                        loadState,
                                        isManuallyTriggered,
                                        snackbarHostState,
                                        errorMessage
                                    )
                                }
                            },
                            onFileClick = onFileClick
                        )
                    }
                }
            }
        }
    }
}

/**
 * Notification Screen Top App Bar
 */
@Composable
private fun NotificationTopAppBar(
    state: NotificationHeaderUiState,
    onApplicationFilterClick: (NotificationApplicationCode) -> Unit = {}
) {
    // The only action is the filter button; the menu's expanded flag is remembered inside the
    // actions slot, so it is local to the top bar.
    GaroonTopAppBar(
        title = stringResource(StringsR.string.notification_title),
        actions = {
            var expanded by remember { mutableStateOf(false) }
            IconButton(onClick = { expanded = true }) {
                // Expand application filter menu button
                Icon(
                    painter = painterResource(R.drawable.filter_list_24px),
                    contentDescription = stringResource(
                        StringsR.string.notification_unread_application_filter_button_content_description
                    )
                )
                // Application filter dropdown menu
                DropdownMenu(
                    expanded = expanded,
                    onDismissRequest = { expanded = false }
                ) {
                    // An entry counts as selected when its code equals the header state's
                    // applicationFilterType. The selected entry gets the onSecondaryContainer text
                    // color, a surfaceVariant background and the selected icon. Other entries use
                    // onSurface text and no icon.
                    state.applications.map { app ->
                        val selected = app.code == state.applicationFilterType
                        // Clicking reports the entry's code and closes the menu in the same
                        // handler, including when the already selected entry is clicked again.
                        DropdownMenuItem(
                            text = {
                                Text(
                                    text = app.getName(),
                                    color = if (selected) {
                                        MaterialTheme.colorScheme.onSecondaryContainer
                                    } else {
                                        MaterialTheme.colorScheme.onSurface
                                    }
                                )
                            },
                            onClick = {
                                onApplicationFilterClick(app.code)
                                expanded = false
                            },
                            modifier = if (selected) {
                                Modifier.background(
                                    MaterialTheme.colorScheme.surfaceVariant
                                )
                            } else {
                                Modifier
                            },
                            // Marks the currently selected application
                            leadingIcon = if (selected) selectedFilterIcon else null
                        )
                    }
                }
            }
        }
    )
}

/**
 * Composable because the All case reads a localized label through stringResource, while
 * Application entries show their own name. The when covers both subtypes with no else branch.
 */
@Composable
fun NotificationApplication.getName(): String {
    return when (this) {
        is NotificationApplication.All -> stringResource(StringsR.string.notification_unread_application_filter_all_label)
        is NotificationApplication.Application -> this.name
    }
}
