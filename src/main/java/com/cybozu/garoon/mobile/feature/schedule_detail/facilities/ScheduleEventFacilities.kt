/*
 * Shows the facilities booked for a schedule event as a Compose screen backed by paged data. The
 * route collects three streams from the Hilt view model (the facility count, the pull-to-refresh
 * flag and the paged facilities) and passes them to the screen along with view-model callbacks.
 * The screen keeps no state of its own beyond a snackbar host and a pull-to-refresh state. It
 * picks one of three bodies from the paging refresh state and the item count: a centered spinner,
 * a full-page error, or the list with an append spinner and snackbar errors. Each row maps a
 * facility's approval status to an optional label, and the fake data and load states at the end
 * feed the previews.
 */
package com.cybozu.garoon.mobile.feature.schedule_detail.facilities

import androidx.annotation.StringRes
import androidx.compose.foundation.Image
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
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.CircularProgressIndicator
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
import androidx.compose.runtime.getValue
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
import com.cybozu.garoon.mobile.core.designsystem.theme.isDarkTheme
import com.cybozu.garoon.mobile.core.model.fake.createFakeScheduleEventFacility
import com.cybozu.garoon.mobile.core.model.schedule.FacilityApprovalStatus
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventFacility
import com.cybozu.garoon.mobile.feature.schedule_detail.toGaroonUiError
import com.cybozu.garoon.mobile.feature.schedule_detail.component.ScheduleEventLabeledCount
import com.cybozu.garoon.mobile.strings.R
import kotlinx.coroutines.flow.flowOf
import com.cybozu.garoon.mobile.core.designsystem.R as CoreDesignSystemR

/**
 * Wires the view model into the screen: lifecycle-aware collection stops gathering values while
 * the UI is below STARTED, errors seen by the screen go to refreshWithError, and pull gestures
 * call pullToRefresh.
 */
@Composable
fun ScheduleEventFacilitiesRoute(
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: ScheduleEventFacilitiesViewModel = hiltViewModel(),
) {
    val facilityCount by viewModel.facilityCount.collectAsStateWithLifecycle()
    val isPullToRefreshing by viewModel.isPullToRefreshing.collectAsStateWithLifecycle()
    // collectAsLazyPagingItems exposes the itemCount and loadState that the screen uses below to
    // choose its body.
    val items = viewModel.facilities.collectAsLazyPagingItems()

    ScheduleEventFacilitiesScreen(
        facilityCount = facilityCount,
        facilities = items,
        isPullToRefreshing = isPullToRefreshing,
        onClose = onClose,
        onError = viewModel::refreshWithError,
        onRefresh = viewModel::pullToRefresh,
        modifier = modifier,
    )
}

/**
 * Renders the facility list without holding data state, and the default no-op callbacks let
 * previews pass only data. onError is called once for each distinct load error, whether that error
 * is shown full-page or as a snackbar.
 */
@Suppress("LongMethod")
@Composable
internal fun ScheduleEventFacilitiesScreen(
    facilityCount: Int?,
    facilities: LazyPagingItems<ScheduleEventFacility>,
    isPullToRefreshing: Boolean,
    modifier: Modifier = Modifier,
    onClose: () -> Unit = {},
    onError: (Throwable) -> Unit = {},
    onRefresh: () -> Unit = {},
) {
    // Remembered so the host survives recomposition; only the list branch below posts snackbars to
    // it.
    val snackbarHostState = remember { SnackbarHostState() }
    Scaffold(
        modifier = modifier,
        topBar = {
            GaroonTopAppBar(
                title = stringResource(R.string.schedule_event_facility_list_title),
                navigationIcon = {
                    IconButton(onClick = onClose, content = ComposableSingletonsScheduleEventFacilitiesKt.closeIcon)
                },
            )
        },
        snackbarHost = { SnackbarHost(snackbarHostState) },
    ) { innerPadding ->
        Column(modifier = Modifier.padding(innerPadding)) {
            // A null count hides the header entirely, and the loading and error previews pass null
            // for this reason.
            facilityCount?.let { count ->
                Surface(shadowElevation = 3.dp) {
                    ScheduleEventLabeledCount(
                        label = stringResource(R.string.schedule_event_facility_list_count_label),
                        count = count,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(16.dp),
                    )
                }
            }
            // The same state object goes to both the box and the custom indicator, so the
            // indicator follows the drag distance. The indicator is replaced only to use the
            // theme's floating background colour.
            val pullToRefreshState = rememberPullToRefreshState()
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
                },
            ) {
                // The full-screen spinner appears only when there is nothing to show. If rows
                // already exist during a refresh (for example 5 loaded rows), the list branch
                // keeps them visible instead.
                if (facilities.itemCount == 0 && facilities.loadState.refresh is LoadState.Loading) {
                    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                        CircularProgressIndicator()
                    }
                } else if (facilities.itemCount == 0 && facilities.loadState.refresh is LoadState.Error) {
                    // The branch condition guarantees that refresh is an Error here.
                    val e = facilities.loadState.refresh as LoadState.Error

                    // Keyed on the error instance, so onError fires once per new error rather than
                    // on every recomposition; a retry that produces a new Error object fires it
                    // again.
                    LaunchedEffect(e) {
                        onError(e.error)
                    }
                    // verticalScroll makes the error content scrollable, which lets the
                    // surrounding PullToRefreshBox detect a pull on it so the user can retry.
                    GaroonErrorContent(
                        errorMessage = e.error.toGaroonUiError().errorMessage(LocalContext.current),
                        modifier = Modifier
                            .fillMaxSize()
                            .verticalScroll(rememberScrollState()),
                    )
                } else {
                    // Takes the first error found, checking refresh, then append, then prepend,
                    // and is null when none exists. For example, a refresh error with 3 rows
                    // already loaded reaches this branch and is reported by snackbar rather than
                    // full-page.
                    val e = facilities.loadState.refresh as? LoadState.Error
                        ?: facilities.loadState.append as? LoadState.Error
                        ?: facilities.loadState.prepend as? LoadState.Error

                    // Read here during composition because composition locals cannot be read
                    // inside the LaunchedEffect coroutine.
                    val context = LocalContext.current

                    // Restarts whenever the chosen error changes, and does nothing when e is null.
                    // showSnackbar suspends until the snackbar is dismissed or times out, and a
                    // new key cancels the running coroutine.
                    LaunchedEffect(e) {
                        e?.error?.let { throwable ->
                            onError(throwable)
                            snackbarHostState.showSnackbar(
                                message = throwable.toGaroonUiError().errorMessage(context),
                                withDismissAction = true,
                                duration = SnackbarDuration.Long,
                            )
                        }
                    }
                    // The bottom padding of 32dp, against 16dp on the other sides, leaves extra
                    // room under the last row; rows are spaced 16dp apart.
                    LazyColumn(
                        modifier = Modifier.fillMaxSize(),
                        contentPadding = PaddingValues(16.dp, 16.dp, 16.dp, 32.dp),
                        verticalArrangement = Arrangement.spacedBy(16.dp),
                    ) {
                        // Reading facilities[index] also tells the paging library which position
                        // is in view, and this is what triggers append loads near the end.
                        items(facilities.itemCount) { index ->
                            val facility = facilities[index]
                            // Null entries are placeholders and draw nothing.
                            if (facility != null) {
                                ScheduleEventFacilityItem(
                                    facility = facility,
                                    modifier = Modifier.fillMaxWidth(),
                                )
                            }
                        }
                        // Adds one trailing spinner row while the next page loads; the row
                        // disappears once append leaves Loading.
                        if (facilities.loadState.append is LoadState.Loading) {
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
            }
        }
    }
}

/**
 * Draws one facility row: a 40dp chair icon chosen for the current theme, followed by the name and
 * an optional approval line. Both texts are limited to one line with an ellipsis, so long names
 * never make the row taller.
 */
@Composable
private fun ScheduleEventFacilityItem(facility: ScheduleEventFacility, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.Top,
    ) {
        // The contentDescription is null, so accessibility services skip the icon and read only
        // the texts.
        Image(
            painter = painterResource(
                id = if (isDarkTheme()) {
                    CoreDesignSystemR.drawable.chair_alt_40px_dark
                } else {
                    CoreDesignSystemR.drawable.chair_alt_40px_light
                },
            ),
            contentDescription = null,
            modifier = Modifier.size(40.dp),
        )
        Column(modifier = Modifier.padding(start = 8.dp)) {
            Text(
                text = facility.name,
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurface,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            // When the status maps to null, no second line is drawn, so NOT_REQUIRED rows show
            // only the name.
            facility.approvalStatus.approvalTextRes()?.let { approvalTextRes ->
                Text(
                    text = stringResource(approvalTextRes),
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            }
        }
    }
}

/**
 * Maps each approval status to its label string, where null means no label. The when has no else
 * branch and must cover every status, so a new status will not compile until it is mapped here.
 */
@StringRes
private fun FacilityApprovalStatus.approvalTextRes(): Int? = when (this) {
    FacilityApprovalStatus.APPROVED -> R.string.schedule_event_facility_list_approved_label
    FacilityApprovalStatus.PENDING -> R.string.schedule_event_facility_list_pending_label
    FacilityApprovalStatus.NOT_REQUIRED -> {
        null
    }
}

/**
 * Builds load states in which every direction is NotLoading with its end reached, so previews
 * using them show the list with no load spinners.
 */
internal fun notLoadingStates(): LoadStates = LoadStates(
    refresh = LoadState.NotLoading(true),
    prepend = LoadState.NotLoading(true),
    append = LoadState.NotLoading(true),
)

/**
 * Sample rows for the previews, covering the pending and approved labels plus rows built with the
 * factory's default status. The fourth name repeats one string ten times to show ellipsis
 * truncation.
 */
internal fun previewFacilities(): List<ScheduleEventFacility> = listOf(
    createFakeScheduleEventFacility(name = "本社 第1会議室", approvalStatus = FacilityApprovalStatus.PENDING),
    createFakeScheduleEventFacility(name = "本社 第2会議室", approvalStatus = FacilityApprovalStatus.APPROVED),
    createFakeScheduleEventFacility(name = "本社 ロビー"),
    createFakeScheduleEventFacility(name = "長い名前の施設".repeat(10), approvalStatus = FacilityApprovalStatus.APPROVED),
    createFakeScheduleEventFacility(name = "大阪支社 応接室A"),
)

// ---------------------------------------------------------------------------
// Preview composables
// ---------------------------------------------------------------------------

/** 成功状態: 施設一覧が表示される */
@Preview
@Composable
fun ScheduleEventFacilitiesScreenPreview() {
    // A static flow of one PagingData with NotLoading states lands in the list branch, and its
    // header count of 5 matches the five sample rows.
    GaroonMobileTheme {
        val items = flowOf(
            PagingData.from(previewFacilities(), sourceLoadStates = notLoadingStates()),
        ).collectAsLazyPagingItems()
        ScheduleEventFacilitiesScreen(facilityCount = 5, facilities = items, isPullToRefreshing = false)
    }
}

/** 読み込み中状態: ローディングインジケータが表示される */
@Preview
@Composable
fun ScheduleEventFacilitiesScreenLoadingPreview() {
    GaroonMobileTheme {
        // Empty data with refresh in Loading hits the first branch and shows only the centered
        // spinner, while the null count hides the header.
        val items = flowOf(
            PagingData.empty<ScheduleEventFacility>(
                sourceLoadStates = LoadStates(
                    refresh = LoadState.Loading,
                    prepend = LoadState.Loading,
                    append = LoadState.Loading,
                ),
            ),
        ).collectAsLazyPagingItems()
        ScheduleEventFacilitiesScreen(facilityCount = null, facilities = items, isPullToRefreshing = false)
    }
}

/** エラー状態: エラーメッセージが表示される */
@Preview
@Composable
fun ScheduleEventFacilitiesScreenErrorPreview() {
    GaroonMobileTheme {
        // Empty data with a refresh Error hits the full-page error branch, whose effect calls the
        // default no-op onError.
        val items = flowOf(
            PagingData.empty<ScheduleEventFacility>(
                sourceLoadStates = LoadStates(
                    refresh = LoadState.Error(Exception("Preview error")),
                    prepend = LoadState.NotLoading(true),
                    append = LoadState.NotLoading(true),
                ),
            ),
        ).collectAsLazyPagingItems()
        ScheduleEventFacilitiesScreen(facilityCount = null, facilities = items, isPullToRefreshing = false)
    }
}
