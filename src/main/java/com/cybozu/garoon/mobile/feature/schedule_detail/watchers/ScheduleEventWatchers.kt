/*
 * Shows the paged list of an event's watchers with a count header, pull-to-refresh and load-error
 * reporting. ScheduleEventWatchersRoute reads the watchers, the count and the refreshing flag from
 * the view model. It hands them, with the view model's refresh and error methods, to the stateless
 * ScheduleEventWatchersScreen. The screen picks one of three bodies from the paging refresh state
 * and the item count, and routes each new load error to onError. WatcherList renders each loaded
 * member by its type and adds a trailing spinner while the next page is loading.
 */
package com.cybozu.garoon.mobile.feature.schedule_detail.watchers

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import com.cybozu.garoon.mobile.core.designsystem.component.GaroonErrorContent
import com.cybozu.garoon.mobile.core.designsystem.component.GaroonTopAppBar
import com.cybozu.garoon.mobile.core.designsystem.theme.GaroonMobileTheme
import com.cybozu.garoon.mobile.core.designsystem.theme.extendColors
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventMember
import com.cybozu.garoon.mobile.feature.schedule_detail.MemberRow
import com.cybozu.garoon.mobile.feature.schedule_detail.component.ScheduleEventLabeledCount
import com.cybozu.garoon.mobile.feature.schedule_detail.component.ScheduleEventUserItem
import com.cybozu.garoon.mobile.feature.schedule_detail.toGaroonUiError
import com.cybozu.garoon.mobile.strings.R

@Composable
internal fun ScheduleEventWatchersRoute(
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: ScheduleEventWatchersViewModel = hiltViewModel(),
) {
    // The paging items are collected in composition; reading an index from them later is what asks
    // the pager for more pages.
    val watchers = viewModel.watchers.collectAsLazyPagingItems()
    // The count stays null until it is known, which keeps the header off the screen.
    val watcherCount = viewModel.watcherCount.collectAsStateWithLifecycle().value
    val isPullToRefreshing = viewModel.isPullToRefreshing.collectAsStateWithLifecycle().value
    // A bound reference such as viewModel::refreshWithError builds a new function object each time
    // it is evaluated; remembering it per view model hands the screen the same lambdas on every
    // recomposition.
    val onError: (Throwable) -> Unit = remember(viewModel) { viewModel::refreshWithError }
    val onRefresh: () -> Unit = remember(viewModel) { viewModel::pullToRefresh }

    ScheduleEventWatchersScreen(
        watcherCount = watcherCount,
        watchers = watchers,
        isPullToRefreshing = isPullToRefreshing,
        modifier = modifier,
        onClose = onClose,
        onError = onError,
        onRefresh = onRefresh,
    )
}

/**
 * The count header shows once the count is known. The first load shows a centred spinner or the
 * error content; later load errors are reported through onError and shown in a snackbar.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ScheduleEventWatchersScreen(
    watcherCount: Int?,
    watchers: LazyPagingItems<ScheduleEventMember>,
    isPullToRefreshing: Boolean,
    modifier: Modifier = Modifier,
    onClose: () -> Unit = {},
    onError: (Throwable) -> Unit = {},
    onRefresh: () -> Unit = {},
) {
    // Remembered so the current and queued snackbars survive recomposition.
    val snackbarHostState = remember { SnackbarHostState() }
    Scaffold(
        modifier = modifier,
        topBar = {
            GaroonTopAppBar(
                title = stringResource(R.string.schedule_event_watcher_list_title),
                navigationIcon = {
                    IconButton(onClick = onClose, content = ComposableSingletons.closeIcon)
                },
            )
        },
        snackbarHost = { SnackbarHost(snackbarHostState) },
    ) { innerPadding ->
        Column(modifier = Modifier.padding(innerPadding)) {
            // Only a known count shows the header; a count of 0 still shows it.
            if (watcherCount != null) {
                Surface(shadowElevation = 3.dp) {
                    ScheduleEventLabeledCount(
                        label = stringResource(R.string.schedule_event_watcher_list_count_label),
                        count = watcherCount,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(16.dp),
                    )
                }
            }
            // The same state goes to the box and to its indicator, so the indicator follows the
            // pull distance of the gesture the box handles.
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
                val refresh = watchers.loadState.refresh
                // The spinner and error bodies are used only while no item is loaded; a refresh
                // that starts or fails with items already present keeps the list on screen, and
                // the error then goes to the snackbar in the last branch.
                if (watchers.itemCount == 0 && refresh is LoadState.Loading) {
                    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                        CircularProgressIndicator()
                    }
                } else if (watchers.itemCount == 0 && refresh is LoadState.Error) {
                    // Keyed on the error state, so onError runs once per new failure and not on
                    // every recomposition; this branch shows the error content and no snackbar.
                    LaunchedEffect(refresh) { onError(refresh.error) }
                    // The scroll gives the pull-to-refresh box a nested-scroll source for retrying.
                    GaroonErrorContent(
                        errorMessage = refresh.error.toGaroonUiError().errorMessage(LocalContext.current),
                        modifier = Modifier
                            .fillMaxSize()
                            .verticalScroll(rememberScrollState()),
                    )
                } else {
                    // Picks the first error in the order refresh, append, prepend, or null when
                    // none failed; for example a refresh in NotLoading with a failed append yields
                    // the append error.
                    val loadError = refresh as? LoadState.Error
                        ?: watchers.loadState.append as? LoadState.Error
                        ?: watchers.loadState.prepend as? LoadState.Error
                    // Read here because LocalContext can only be read during composition, not
                    // inside the effect's coroutine.
                    val context = LocalContext.current
                    // A new loadError restarts the effect and cancels the previous coroutine,
                    // including a snackbar still waiting; a null loadError starts an effect that
                    // does nothing.
                    LaunchedEffect(loadError) {
                        loadError?.error?.let {
                            // onError runs before showSnackbar because showSnackbar suspends until
                            // the snackbar is dismissed or times out.
                            onError(it)
                            snackbarHostState.showSnackbar(
                                message = it.toGaroonUiError().errorMessage(context),
                                duration = SnackbarDuration.Long,
                                withDismissAction = true,
                            )
                        }
                    }
                    WatcherList(watchers = watchers)
                }
            }
        }
    }
}

@Composable
private fun WatcherList(
    watchers: LazyPagingItems<ScheduleEventMember>,
    modifier: Modifier = Modifier,
) {
    LazyColumn(
        modifier = modifier.fillMaxSize(),
        contentPadding = PaddingValues(start = 16.dp, end = 16.dp, top = 16.dp, bottom = 32.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // Every index up to itemCount gets a slot; users get the user item and any other member
        // the generic row.
        items(count = watchers.itemCount) { index ->
            when (val item = watchers[index]) {
                // A placeholder for a page not yet loaded renders nothing.
                null -> {}
                is ScheduleEventMember.User -> ScheduleEventUserItem(user = item, modifier = Modifier.fillMaxWidth())
                else -> MemberRow(member = item, modifier = Modifier.fillMaxWidth())
            }
        }
        // The trailing spinner shows only while the next page is being appended, so it goes away
        // on both success and failure.
        if (watchers.loadState.append is LoadState.Loading) {
            item(content = ComposableSingletons.loadingItem)
        }
    }
}

/**
 * Each preview wraps preset screen content in the app theme.
 */
@Preview
@Composable
fun ScheduleEventWatchersScreenPreview() {
    GaroonMobileTheme(content = ComposableSingletons.watchersPreview)
}

@Preview
@Composable
fun ScheduleEventWatchersScreenLoadingPreview() {
    GaroonMobileTheme(content = ComposableSingletons.loadingPreview)
}

@Preview
@Composable
fun ScheduleEventWatchersScreenErrorPreview() {
    GaroonMobileTheme(content = ComposableSingletons.errorPreview)
}
