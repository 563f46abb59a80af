/*
 * Shows the users who gave one response status to a schedule event, as a paged list under filter
 * chips and a count header. The route collects the view model's flows (paged users, selected
 * status, counts, pull-to-refresh flag) and passes them, with view model callbacks, to a stateless
 * screen. A chip tap runs a coroutine on the screen's scope that drives the shared list state
 * before the selection is passed on. The screen then picks one of three bodies from the paging
 * refresh state: a spinner, a full-screen error, or the list with a snackbar for load errors.
 */
package com.cybozu.garoon.mobile.feature.schedule_detail.attendance_users

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.paging.LoadState
import androidx.paging.LoadStates
import androidx.paging.PagingData
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import com.cybozu.garoon.mobile.core.designsystem.component.GaroonErrorContent
import com.cybozu.garoon.mobile.core.designsystem.component.GaroonFilterChip
import com.cybozu.garoon.mobile.core.designsystem.component.GaroonTopAppBar
import com.cybozu.garoon.mobile.core.designsystem.theme.GaroonMobileTheme
import com.cybozu.garoon.mobile.core.designsystem.theme.extendColors
import com.cybozu.garoon.mobile.core.model.UserId
import com.cybozu.garoon.mobile.core.model.fake.createFakeScheduleEventMemberUser
import com.cybozu.garoon.mobile.core.model.schedule.AttendanceStatus
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventAttendanceCounts
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventMember
import com.cybozu.garoon.mobile.feature.schedule_detail.attendees.notLoadingStates
import com.cybozu.garoon.mobile.feature.schedule_detail.component.ScheduleEventLabeledCount
import com.cybozu.garoon.mobile.feature.schedule_detail.component.ScheduleEventUserItem
import com.cybozu.garoon.mobile.feature.schedule_detail.toGaroonUiError
import com.cybozu.garoon.mobile.strings.R
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch

@Composable
internal fun ScheduleEventAttendanceUsersRoute(
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: ScheduleEventAttendanceUsersViewModel = hiltViewModel(),
) {
    // Collecting as lazy paging items makes this composable recompose whenever a page arrives or a
    // load state changes. The item count and load states read by the screen come from this object.
    val users = viewModel.users.collectAsLazyPagingItems()
    // Reading value during composition subscribes to the flow, so a new selected status recomposes
    // the chips and the count header. Collection stops while the lifecycle is below started.
    val status = viewModel.selectedStatus.collectAsStateWithLifecycle().value
    val counts = viewModel.counts.collectAsStateWithLifecycle().value
    val isPullToRefreshing = viewModel.isPullToRefreshing.collectAsStateWithLifecycle().value
    // Each callback is a bound function reference, and a new one would be created on every
    // recomposition. Remembering it under the view model as key keeps one instance per view model.
    ScheduleEventAttendanceUsersScreen(
        status = status,
        counts = counts,
        pagingAttendanceUsers = users,
        isPullToRefreshing = isPullToRefreshing,
        modifier = modifier,
        onClose = onClose,
        onStatusSelect = remember(viewModel) { viewModel::selectStatus },
        onRefresh = remember(viewModel) { viewModel::pullToRefresh },
        onError = remember(viewModel) { viewModel::refreshWithError },
    )
}

/**
 * Users of one response status, chosen with the filter chips, under a header with that status's
 * count. Changing the status scrolls the list back to the top first.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ScheduleEventAttendanceUsersScreen(
    status: AttendanceStatus,
    counts: ScheduleEventAttendanceCounts?,
    pagingAttendanceUsers: LazyPagingItems<ScheduleEventMember.User>,
    isPullToRefreshing: Boolean,
    modifier: Modifier = Modifier,
    onClose: () -> Unit = {},
    onStatusSelect: (AttendanceStatus) -> Unit = {},
    onRefresh: () -> Unit = {},
    onError: (Throwable) -> Unit = {},
) {
    // The snackbar host state is remembered so queued or visible snackbars survive recomposition.
    // The same instance goes to both SnackbarHost and the load-error effect further down.
    val snackbarHostState = remember { SnackbarHostState() }
    // The chip handlers use this same list state, so selecting a status acts on the list the user
    // sees and not on a fresh one.
    val lazyListState = rememberLazyListState()
    // The scope is tied to this composition, so a chip's coroutine is cancelled if the screen
    // leaves. The scroll is suspending, which is why a click handler cannot call it directly.
    val scope = rememberCoroutineScope()
    Scaffold(
        modifier = modifier,
        topBar = {
            GaroonTopAppBar(
                title = stringResource(R.string.schedule_event_attendance_list_title),
                navigationIcon = { IconButton(onClick = onClose, content = closeButtonIconContent) },
            )
        },
        snackbarHost = { SnackbarHost(snackbarHostState) },
    ) { innerPadding ->
        Column(modifier = Modifier.padding(innerPadding)) {
            // The shadow sets the chip and count header apart from the list that scrolls beneath
            // it.
            Surface(shadowElevation = 3.dp) {
                Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        // One chip is shown for each enum entry, in declaration order, and the
                        // chip equal to status is marked selected. A new AttendanceStatus entry
                        // adds a chip here. It also needs a case in both label functions below,
                        // because those whens are exhaustive expressions.
                        AttendanceStatus.entries.forEach { chipStatus ->
                            GaroonFilterChip(
                                selected = chipStatus == status,
                                label = stringResource(chipStatus.filterLabelRes()),
                                onClick = {
                                    scope.launch { scrollToTopAndSelectStatus(lazyListState, onStatusSelect, chipStatus) }
                                },
                            )
                        }
                    }
                    // While counts is null, the count line is left out and only the chips show.
                    // The count shown always belongs to the selected status.
                    if (counts != null) {
                        ScheduleEventLabeledCount(
                            label = stringResource(status.countLabelRes()),
                            count = counts.count(status),
                            modifier = Modifier.padding(top = 12.dp),
                        )
                    }
                }
            }
            // The box and its indicator share one state, so the indicator tracks the drag distance
            // as well as the refreshing flag.
            val state = rememberPullToRefreshState()
            PullToRefreshBox(
                isRefreshing = isPullToRefreshing,
                onRefresh = onRefresh,
                modifier = Modifier.fillMaxSize(),
                state = state,
                indicator = {
                    PullToRefreshDefaults.Indicator(
                        state = state,
                        isRefreshing = isPullToRefreshing,
                        modifier = Modifier.align(Alignment.TopCenter),
                        containerColor = MaterialTheme.extendColors.floatingBackground,
                    )
                },
            ) {
                val refresh = pagingAttendanceUsers.loadState.refresh
                // The spinner fills the screen only when there is nothing to show. For example,
                // with 5 items and refresh Loading, the else branch runs, and the old list stays
                // visible during the reload.
                if (pagingAttendanceUsers.itemCount == 0 && refresh is LoadState.Loading) {
                    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                        CircularProgressIndicator()
                    }
                } else if (pagingAttendanceUsers.itemCount == 0 && refresh is LoadState.Error) {
                    // The effect is keyed on the error state object, so reportLoadError runs once
                    // for each distinct error and not on every recomposition.
                    LaunchedEffect(refresh) { reportLoadError(onError, refresh) }
                    // Vertical scroll makes the error content scrollable, even when it fits the
                    // screen. This lets a pull gesture reach the PullToRefreshBox and retry.
                    GaroonErrorContent(
                        errorMessage = refresh.error.toGaroonUiError().errorMessage(LocalContext.current),
                        modifier = Modifier
                            .fillMaxSize()
                            .verticalScroll(rememberScrollState()),
                    )
                } else {
                    // The first error among refresh, append and prepend wins, in that order, and
                    // loadError is null when none has failed. For example, refresh NotLoading with
                    // append Error yields the append error. An error on refresh reaches this point
                    // only if some items are already loaded.
                    val loadError = refresh as? LoadState.Error
                        ?: pagingAttendanceUsers.loadState.append as? LoadState.Error
                        ?: pagingAttendanceUsers.loadState.prepend as? LoadState.Error
                    val context = LocalContext.current
                    // Keying on loadError restarts the effect whenever the error changes,
                    // including when it goes back to null. A new failure therefore yields a new
                    // run, while recomposition alone does not.
                    LaunchedEffect(loadError) {
                        showLoadErrorSnackbar(loadError, onError, snackbarHostState, context)
                    }
                    LazyColumn(
                        modifier = Modifier.fillMaxSize(),
                        state = lazyListState,
                        contentPadding = PaddingValues(start = 16.dp, end = 16.dp, top = 16.dp, bottom = 32.dp),
                        verticalArrangement = Arrangement.spacedBy(16.dp),
                    ) {
                        // Calling get(index) on the paging items also tells Paging which item is
                        // accessed, which triggers loading of later pages as the user nears the
                        // end. A null item (a placeholder) draws nothing.
                        items(count = pagingAttendanceUsers.itemCount) { index ->
                            pagingAttendanceUsers[index]?.let { user ->
                                ScheduleEventUserItem(user = user, modifier = Modifier.fillMaxWidth())
                            }
                        }
                        // A footer item is added only while the next page is loading, so the list
                        // ends with a loading row and not a gap.
                        if (pagingAttendanceUsers.loadState.append is LoadState.Loading) {
                            item(content = loadingItemContent)
                        }
                    }
                }
            }
        }
    }
}

/**
 * Maps each status to the text of its filter chip. The when has no else branch, so a new enum
 * entry fails to compile until it is mapped.
 */
private fun AttendanceStatus.filterLabelRes(): Int = when (this) {
    AttendanceStatus.ACCEPTED -> R.string.schedule_event_attendance_list_accepted_filter_label
    AttendanceStatus.DECLINED -> R.string.schedule_event_attendance_list_declined_filter_label
    AttendanceStatus.PENDING -> R.string.schedule_event_attendance_list_pending_filter_label
}

/**
 * Maps each status to the label of the count header, which is a separate set of strings from the
 * chip labels above.
 */
private fun AttendanceStatus.countLabelRes(): Int = when (this) {
    AttendanceStatus.ACCEPTED -> R.string.schedule_event_attendance_list_accepted_count_label
    AttendanceStatus.DECLINED -> R.string.schedule_event_attendance_list_declined_count_label
    AttendanceStatus.PENDING -> R.string.schedule_event_attendance_list_pending_count_label
}

/**
 * Paging items holding [users] with the given load states, for previews.
 */
@Composable
internal fun previewPagingItems(
    users: List<ScheduleEventMember.User>,
    loadStates: LoadStates = notLoadingStates(),
): LazyPagingItems<ScheduleEventMember.User> =
    flowOf(PagingData.from(users, sourceLoadStates = loadStates)).collectAsLazyPagingItems()

/**
 * Five users for previews, the last with an attendance message.
 */
internal fun previewUsers(): List<ScheduleEventMember.User> = listOf(
    createFakeScheduleEventMemberUser(userId = UserId("1"), displayName = "佐藤 昇", primaryGroupName = "営業部"),
    createFakeScheduleEventMemberUser(userId = UserId("2"), displayName = "山田 太郎", primaryGroupName = "営業部"),
    createFakeScheduleEventMemberUser(userId = UserId("3"), displayName = "田中 美子"),
    createFakeScheduleEventMemberUser(userId = UserId("4"), displayName = "鈴木 一郎", isConflict = true),
    createFakeScheduleEventMemberUser(userId = UserId("5"), displayName = "高橋 健太", attendanceMessage = "少し遅れて参加します"),
)

/**
 * Each preview wraps a content lambda in the app theme; the four are named for the accepted,
 * declined, loading and error screens.
 */
@Preview
@Composable
fun ScheduleEventAttendanceUsersScreenAcceptedPreview() {
    GaroonMobileTheme(content = acceptedScreenPreviewContent)
}

@Preview
@Composable
fun ScheduleEventAttendanceUsersScreenDeclinedPreview() {
    GaroonMobileTheme(content = declinedScreenPreviewContent)
}

@Preview
@Composable
fun ScheduleEventAttendanceUsersScreenLoadingPreview() {
    GaroonMobileTheme(content = emptyAcceptedScreenPreviewContent)
}

@Preview
@Composable
fun ScheduleEventAttendanceUsersScreenErrorPreview() {
    GaroonMobileTheme(content = errorAcceptedScreenPreviewContent)
}
