/*
 * Holds reusable composable lambdas for the schedule event attendees feature: a centered spinner
 * used as a list row while more attendees load, a close icon, and three preview screens. Each
 * preview wraps one fixed PagingData in a single-emission flow, collects it with
 * collectAsLazyPagingItems during composition, and passes the items to
 * ScheduleEventAttendeesScreen with pull-to-refresh off. The previews differ only in their data
 * and load states: an initial load in progress, a failed initial load, and a filled list. Because
 * the lambdas are object properties, each is built once and the same instance is handed out on
 * every use.
 */
package com.cybozu.garoon.mobile.feature.schedule_detail.attendees

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.LoadStates
import androidx.paging.PagingData
import androidx.paging.compose.collectAsLazyPagingItems

import com.cybozu.garoon.mobile.core.designsystem.R
import com.cybozu.garoon.mobile.core.model.OrganizationId
import com.cybozu.garoon.mobile.core.model.UserId
import com.cybozu.garoon.mobile.core.model.fake.createFakeScheduleEventMemberUser
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventMember

import java.io.IOException

import kotlinx.coroutines.flow.flowOf

/**
 * Every member is internal, so only code in this module can pick up these lambdas.
 */
@Suppress("ktlint:standard:function-naming")
object ComposableSingletonsScheduleEventAttendeesKt {
    // Loading indicator shown as a list item while more attendees are fetched
    internal val loadingItem: @Composable LazyItemScope.() -> Unit =
        {
            Box(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                contentAlignment = Alignment.Center,
            ) {
                // With no progress value passed, the indicator is indeterminate; the 16.dp padding
                // around the full-width box keeps it clear of neighbouring rows.
                CircularProgressIndicator()
            }
        }

    /**
     * Refresh is Loading while append and prepend are finished at the end of pagination, so the
     * only active state is the first load; the list is empty and attendeeCount is null because no
     * count is known yet.
     */
    internal val loadingPreview: @Composable () -> Unit =
        {
            ScheduleEventAttendeesScreen(
                attendeeCount = null,
                attendees =
                    flowOf(
                        PagingData.from(
                            data = emptyList<ScheduleEventMember.Attendee>(),
                            sourceLoadStates =
                                LoadStates(
                                    append = LoadState.NotLoading(endOfPaginationReached = true),
                                    prepend = LoadState.NotLoading(endOfPaginationReached = true),
                                    refresh = LoadState.Loading,
                                ),
                        ),
                    ).collectAsLazyPagingItems<ScheduleEventMember.Attendee>(),
                isPullToRefreshing = false,
            )
        }

    /**
     * Same setup as loadingPreview except that refresh is an Error wrapping a fresh IOException,
     * so the screen receives a failed first load with no items and no count.
     */
    internal val errorPreview: @Composable () -> Unit =
        {
            ScheduleEventAttendeesScreen(
                attendeeCount = null,
                attendees =
                    flowOf(
                        PagingData.from(
                            data = emptyList<ScheduleEventMember.Attendee>(),
                            sourceLoadStates =
                                LoadStates(
                                    append = LoadState.NotLoading(endOfPaginationReached = true),
                                    prepend = LoadState.NotLoading(endOfPaginationReached = true),
                                    refresh = LoadState.Error(IOException()),
                                ),
                        ),
                    ).collectAsLazyPagingItems<ScheduleEventMember.Attendee>(),
                isPullToRefreshing = false,
            )
        }

    /**
     * Six entries, matching attendeeCount of 6: one organization then five users, one without
     * primaryGroupName, and a name and group each repeated ten times so the text runs far past a
     * row's width.
     */
    internal val attendeesPreview: @Composable () -> Unit =
        {
            ScheduleEventAttendeesScreen(
                attendeeCount = 6,
                attendees =
                    flowOf(
                        PagingData.from(
                            data =
                                listOf(
                                    ScheduleEventMember.Organization(
                                        organizationId = OrganizationId("1"),
                                        displayName = "営業本部 第1営業部",
                                    ),
                                    createFakeScheduleEventMemberUser(
                                        userId = UserId("1"),
                                        displayName = "佐藤 昇",
                                        primaryGroupName = "営業部",
                                    ),
                                    createFakeScheduleEventMemberUser(
                                        userId = UserId("2"),
                                        displayName = "山田 太郎",
                                        primaryGroupName = "営業部",
                                    ),
                                    createFakeScheduleEventMemberUser(
                                        userId = UserId("3"),
                                        displayName = "田中 美子",
                                        primaryGroupName = "営業部",
                                    ),
                                    createFakeScheduleEventMemberUser(
                                        userId = UserId("4"),
                                        displayName = "鈴木 一郎",
                                    ),
                                    createFakeScheduleEventMemberUser(
                                        userId = UserId("5"),
                                        displayName = "長い名前".repeat(10),
                                        primaryGroupName = "長いグループ".repeat(10),
                                    ),
                                ),
                            sourceLoadStates = notLoadingStates(),
                        ),
                    ).collectAsLazyPagingItems<ScheduleEventMember.Attendee>(),
                isPullToRefreshing = false,
            )
        }

    /**
     * The drawable comes from the design-system R imported above, so the strings module's R has to
     * be written out in full to avoid the name clash; the content description lets accessibility
     * services announce the button.
     */
    internal val closeIcon: @Composable () -> Unit =
        {
            Icon(
                painter = painterResource(R.drawable.close_24px),
                contentDescription =
                    stringResource(
                        com.cybozu.garoon.mobile.strings.R.string.common_navigation_close_button_content_description,
                    ),
            )
        }
}
