/*
 * Holds composable lambdas kept as fixed values: a centered spinner row for a lazy list, three
 * previews of the watchers screen and a close icon. Each preview wraps one fixed `PagingData.from`
 * page in `flowOf` and collects it with `collectAsLazyPagingItems`. The lazy items then report the
 * given load states at once, so the screen renders its list, loading or error state with no paging
 * source behind it.
 */
package com.cybozu.garoon.mobile.feature.schedule_detail.watchers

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
import com.cybozu.garoon.mobile.core.model.RoleId
import com.cybozu.garoon.mobile.core.model.UserId
import com.cybozu.garoon.mobile.core.model.fake.createFakeScheduleEventMemberUser
import com.cybozu.garoon.mobile.feature.schedule_detail.attendees.notLoadingStates
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventMember
import java.io.IOException
import kotlinx.coroutines.flow.flowOf

internal object ComposableSingletons {
    /**
     * Fills the row width with 16dp padding so the centered spinner sits apart from the
     * neighbouring rows.
     */
    val loadingItem: @Composable (LazyItemScope.() -> Unit) = {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            contentAlignment = Alignment.Center
        ) {
            CircularProgressIndicator()
        }
    }

    /**
     * One page covers an organization, a role, users with and without a group, and over-long text.
     */
    val watchersPreview: @Composable (() -> Unit) = {
        ScheduleEventWatchersScreen(
            7,
            flowOf(
                PagingData.from(
                    data = buildList<ScheduleEventMember> {
                        // The organization and role entries come before the users, so one preview
                        // shows every member kind the list can hold.
                        add(ScheduleEventMember.Organization(OrganizationId("1"), "営業本部 第1営業部"))
                        add(ScheduleEventMember.Role(RoleId("1"), "Gプロジェクト"))
                        add(createFakeScheduleEventMemberUser(UserId("1"), "田中 美子", "営業部"))
                        // Passes an explicit null group, while the entry with id 4 leaves the
                        // group argument out and takes the helper's default.
                        add(createFakeScheduleEventMemberUser(UserId("2"), "佐藤 昇", null))
                        add(createFakeScheduleEventMemberUser(UserId("3"), "山田 太郎", "営業部"))
                        add(createFakeScheduleEventMemberUser(UserId("4"), "鈴木 一郎"))
                        // The 4-character name repeated 10 times gives 40 characters and the
                        // 6-character group gives 60, which forces wrapping or truncation in the
                        // row.
                        add(createFakeScheduleEventMemberUser(UserId("5"), "長い名前".repeat(10), "長いグループ".repeat(10)))
                    },
                    sourceLoadStates = notLoadingStates()
                )
            ).collectAsLazyPagingItems(),
            false
        )
    }

    /**
     * Refresh is Loading while prepend and append are NotLoading with the end reached, so only the
     * first-load state can show. It passes null where the list preview passes 7.
     */
    val loadingPreview: @Composable (() -> Unit) = {
        ScheduleEventWatchersScreen(
            null,
            flowOf(
                PagingData.from(
                    data = emptyList<ScheduleEventMember>(),
                    sourceLoadStates = LoadStates(
                        LoadState.Loading,
                        LoadState.NotLoading(true),
                        LoadState.NotLoading(true)
                    ),
                )
            ).collectAsLazyPagingItems(),
            false
        )
    }

    /**
     * Same shape as the loading preview, but refresh holds an IOException, so the screen's error
     * state shows for an empty list.
     */
    val errorPreview: @Composable (() -> Unit) = {
        ScheduleEventWatchersScreen(
            null,
            flowOf(
                PagingData.from(
                    data = emptyList<ScheduleEventMember>(),
                    sourceLoadStates = LoadStates(
                        LoadState.Error(IOException()),
                        LoadState.NotLoading(true),
                        LoadState.NotLoading(true)
                    ),
                )
            ).collectAsLazyPagingItems(),
            false
        )
    }

    /**
     * The content description comes from the shared strings module, so screen readers announce the
     * close button.
     */
    val closeIcon: @Composable (() -> Unit) = {
        Icon(
            painter = painterResource(R.drawable.close_24px),
            contentDescription = stringResource(com.cybozu.garoon.mobile.strings.R.string.common_navigation_close_button_content_description),
        )
    }
}
