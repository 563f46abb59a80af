/*
 * Shows a schedule event's attendees as a paged list of users and organizations, with a close
 * button, an optional count header, pull-to-refresh and error reporting. The route collects paging
 * items, the count and the refresh flag from the view model and passes them, with two view model
 * callbacks, to a stateless screen composable. The screen picks one of three bodies from the
 * paging refresh state and the item count: a centered spinner, full-screen error content, or the
 * list. Errors reach onError through LaunchedEffect blocks keyed on the error state, so a given
 * error is reported once rather than on every recomposition. The previews feed fixed paging states
 * built from notLoadingStates into the same screen.
 */
package com.cybozu.garoon.mobile.feature.schedule_detail.attendees

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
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
import com.cybozu.garoon.mobile.core.designsystem.component.GaroonTopAppBar
import com.cybozu.garoon.mobile.core.designsystem.theme.GaroonMobileTheme
import com.cybozu.garoon.mobile.core.designsystem.theme.extendColors
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventMember
import com.cybozu.garoon.mobile.feature.schedule_detail.toGaroonUiError
import com.cybozu.garoon.mobile.feature.schedule_detail.component.ScheduleEventLabeledCount
import com.cybozu.garoon.mobile.feature.schedule_detail.component.ScheduleEventUserItem
import com.cybozu.garoon.mobile.strings.R
import com.cybozu.garoon.mobile.core.designsystem.R as DesignSystemR

import kotlinx.coroutines.flow.flowOf

/**
 * Connects the view model to the screen, so the screen itself can be driven by previews with
 * static paging data.
 */
@Composable
fun ScheduleEventAttendeesRoute(
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: ScheduleEventAttendeesViewModel = hiltViewModel()
) {
    val attendees = viewModel.attendees.collectAsLazyPagingItems()
    val attendeeCount = viewModel.attendeeCount.collectAsStateWithLifecycle().value
    val isPullToRefreshing = viewModel.isPullToRefreshing.collectAsStateWithLifecycle().value
    // remember keyed on the view model keeps one function instance across recompositions, and a
    // new one is made only when the view model changes.
    val onError: (Throwable) -> Unit = remember(viewModel) { viewModel::refreshWithError }
    val onRefresh: () -> Unit = remember(viewModel) { viewModel::pullToRefresh }

    ScheduleEventAttendeesScreen(
        attendeeCount = attendeeCount,
        attendees = attendees,
        isPullToRefreshing = isPullToRefreshing,
        modifier = modifier,
        onClose = onClose,
        onError = onError,
        onRefresh = onRefresh,
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ScheduleEventAttendeesScreen(
    attendeeCount: Int?,
    attendees: LazyPagingItems<ScheduleEventMember.Attendee>,
    isPullToRefreshing: Boolean,
    modifier: Modifier = Modifier,
    onClose: () -> Unit = {},
    onError: (Throwable) -> Unit = {},
    onRefresh: () -> Unit = {},
) {
    // The host is remembered so that queued or visible snackbars survive recomposition; the list
    // branch's LaunchedEffect posts into it.
    val snackbarHostState = remember { SnackbarHostState() }

    Scaffold(
        modifier = modifier,
        topBar = {
            GaroonTopAppBar(
                title = stringResource(R.string.schedule_event_attendee_list_title),
                navigationIcon = {
                    IconButton(
                        onClick = onClose
                    ) {
                        Icon(
                            imageVector = Icons.Default.Close,
                            contentDescription = null,
                        )
                    }
                },
            )
        },
        snackbarHost = { SnackbarHost(snackbarHostState) },
    ) { innerPadding ->
        Column(
            modifier = Modifier.padding(innerPadding),
        ) {
            // A null count hides the header entirely, while a count of 0 still shows it with zero.
            if (attendeeCount != null) {
                Surface(
                    shadowElevation = 3.dp,
                ) {
                    ScheduleEventLabeledCount(
                        label = stringResource(R.string.schedule_event_attendee_list_count_label),
                        count = attendeeCount,
                        modifier = Modifier.fillMaxWidth().padding(16.dp)
                    )
                }
            }

            // One state object is shared by the box and the custom indicator, so the indicator
            // follows the same pull gesture it is drawn for.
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
                // 初回ロード(項目が空が状態)時
                if (
                    attendees.itemCount == 0 && attendees.loadState.refresh is LoadState.Loading
                ) {
                    // Reached only while nothing has been loaded yet; if items exist during a
                    // refresh, the else branch keeps the list visible and only the pull indicator
                    // shows progress.
                    Box(
                        modifier = Modifier.fillMaxSize(),
                        contentAlignment = Alignment.Center,
                    ) {
                        CircularProgressIndicator()
                    }
                } else if (
                    attendees.itemCount == 0 && attendees.loadState.refresh is LoadState.Error
                ) {
                    // The cast cannot fail, because the branch condition has just checked that
                    // refresh is an Error.
                    val loadState = attendees.loadState.refresh as LoadState.Error
                    // Keyed on the error state, so onError runs when this state first appears, not
                    // on each recomposition; no snackbar is shown here because the full-screen
                    // content already carries the message.
                    LaunchedEffect(loadState) {
                        onError(loadState.error)
                    }
                    GaroonErrorContent(
                        errorMessage = loadState.error.toGaroonUiError().errorMessage(LocalContext.current),
                        modifier = Modifier
                            .fillMaxSize()
                            .verticalScroll(rememberScrollState())
                    )
                } else {
                    // Takes the first error in the order refresh, append, prepend. For example,
                    // refresh NotLoading with append Error yields the append error, and the result
                    // is null when none of the three is an Error.
                    val loadState = attendees.loadState.refresh as? LoadState.Error
                        ?: attendees.loadState.append as? LoadState.Error
                        ?: attendees.loadState.prepend as? LoadState.Error
                    // The context is read here in composition, because LocalContext cannot be read
                    // inside the LaunchedEffect coroutine.
                    val context = LocalContext.current
                    // A new error state cancels the previous coroutine and starts a new one. When
                    // the key is null the block does nothing, so a successful retry posts no
                    // further snackbar.
                    LaunchedEffect(loadState) {
                        loadState?.error.let {
                            if (it != null) {
                                onError(it)
                                // showSnackbar suspends until the long-duration snackbar times out
                                // or the user dismisses it with its dismiss action.
                                snackbarHostState.showSnackbar(
                                    message = it.toGaroonUiError().errorMessage(context),
                                    duration = SnackbarDuration.Long,
                                    withDismissAction = true
                                )
                            }
                        }
                    }
                    // Also used when the load finished with zero items and no error, which leaves
                    // an empty scrollable list under the header.
                    AttendeeList(attendees = attendees)
                }
            }
        }
    }
}

/**
 * Renders loaded attendees by kind and appends a footer spinner while the next page is loading.
 */
@Composable
private fun AttendeeList(
    attendees: LazyPagingItems<ScheduleEventMember.Attendee>,
    modifier: Modifier = Modifier,
) {
    LazyColumn(
        modifier = modifier.fillMaxSize(),
        contentPadding = PaddingValues(
            start = 16.dp,
            end = 16.dp,
            top = 16.dp,
            bottom = 32.dp,
        ),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // Reading attendees[index] marks that position as accessed, which lets paging start
        // loading further pages as the user scrolls near the end.
        items(
            count = attendees.itemCount,
        ) { index ->
            when (val item = attendees[index]) {
                // A null item is a placeholder that has not been loaded yet, and it is drawn as
                // nothing.
                null -> {}
                is ScheduleEventMember.User -> {
                    ScheduleEventUserItem(
                        user = item,
                        modifier = Modifier.fillMaxWidth(),
                    )
                }

                is ScheduleEventMember.Organization -> {
                    AttendeeOrganizationItem(
                        organization = item,
                        modifier = Modifier.fillMaxWidth(),
                    )
                }
            }
        }

        // Added after all items, so the spinner appears at the bottom of the list only while an
        // append load is in progress.
        if (attendees.loadState.append is LoadState.Loading) {
            item {
                Box(
                    modifier = Modifier.fillMaxWidth(),
                    contentAlignment = Alignment.Center,
                ) {
                    CircularProgressIndicator()
                }
            }
        }
    }
}

/**
 * Draws a 40dp tinted group icon followed by the organization's name, cut to one line with an
 * ellipsis.
 */
@Composable
private fun AttendeeOrganizationItem(
    organization: ScheduleEventMember.Organization,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            painter = painterResource(
                id = DesignSystemR.drawable.group_schedule_select_40px,
            ),
            contentDescription = stringResource(
                R.string.schedule_registry_organization_event_icon_content_description,
            ),
            modifier = Modifier.size(40.dp),
            tint = MaterialTheme.extendColors.neutral3,
        )
        // With softWrap off and maxLines 1, a long name is cut with an ellipsis instead of growing
        // the row's height.
        Text(
            text = organization.displayName,
            modifier = Modifier.padding(start = 8.dp),
            color = MaterialTheme.colorScheme.onSurface,
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 1,
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}

/**
 * All three load states are finished with the end reached, which represents a completed load;
 * callers use copy to replace one field with a Loading or Error state.
 */
internal fun notLoadingStates(): LoadStates = LoadStates(
    refresh = LoadState.NotLoading(endOfPaginationReached = true),
    append = LoadState.NotLoading(endOfPaginationReached = true),
    prepend = LoadState.NotLoading(endOfPaginationReached = true),
)

/**
 * Empty items, refresh NotLoading and a count of 5 take the else branch, so the header shows 5
 * above an empty list.
 */
@Preview
@Composable
fun ScheduleEventAttendeesScreenPreview() {
    GaroonMobileTheme {
        ScheduleEventAttendeesScreen(
            attendeeCount = 5,
            attendees = flowOf(
                PagingData.empty<ScheduleEventMember.Attendee>(sourceLoadStates = notLoadingStates())
            ).collectAsLazyPagingItems(),
            isPullToRefreshing = false
        )
    }
}

/**
 * Zero items with refresh Loading match the first branch and show the centered spinner under the
 * count header.
 */
@Preview
@Composable
fun ScheduleEventAttendeesScreenLoadingPreview() {
    GaroonMobileTheme {
        ScheduleEventAttendeesScreen(
            attendeeCount = 5,
            attendees = flowOf(
                PagingData.empty<ScheduleEventMember.Attendee>(
                    sourceLoadStates = notLoadingStates().copy(refresh = LoadState.Loading)
                )
            ).collectAsLazyPagingItems(),
            isPullToRefreshing = false
        )
    }
}

/**
 * Zero items with a refresh Error show the full-screen error content; onError keeps its default
 * no-op, so the effect reports nowhere.
 */
@Preview
@Composable
fun ScheduleEventAttendeesScreenErrorPreview() {
    GaroonMobileTheme {
        ScheduleEventAttendeesScreen(
            attendeeCount = 5,
            attendees = flowOf(
                PagingData.empty<ScheduleEventMember.Attendee>(
                    sourceLoadStates = notLoadingStates().copy(refresh = LoadState.Error(RuntimeException()))
                )
            ).collectAsLazyPagingItems(),
            isPullToRefreshing = false
        )
    }
}
