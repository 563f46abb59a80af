package com.cybozu.garoon.mobile.feature.schedule_detail.attendance_users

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

import com.cybozu.garoon.mobile.core.designsystem.R
import com.cybozu.garoon.mobile.core.model.fake.createFakeScheduleEventAttendanceCounts
import com.cybozu.garoon.mobile.core.model.schedule.AttendanceStatus
import com.cybozu.garoon.mobile.strings.R as StringsR

import java.io.IOException

import kotlin.collections.emptyList
import kotlin.collections.take

internal val closeButtonIconContent: (@Composable () -> Unit) = {
    Icon(
        painter = painterResource(id = R.drawable.close_24px),
        contentDescription = stringResource(id = StringsR.string.common_navigation_close_button_content_description),
    )
}

/**
 * This is a LazyItemScope receiver so it can be placed as an item inside a lazy list.
 */
internal val loadingItemContent: @Composable (LazyItemScope.() -> Unit) = {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        contentAlignment = Alignment.Center,
    ) {
        CircularProgressIndicator()
    }
}

internal val acceptedScreenPreviewContent: @Composable (() -> Unit) = {
    ScheduleEventAttendanceUsersScreen(
        status = AttendanceStatus.ACCEPTED,
        counts = createFakeScheduleEventAttendanceCounts(
            accepted = 5,
            declined = 0,
            pending = 2,
        ),
        pagingAttendanceUsers = previewPagingItems(previewUsers()),
        isPullToRefreshing = false,
    )
}

/**
 * The declined count of 1 matches the single user kept by take(1), so the header count and the
 * list agree.
 */
internal val declinedScreenPreviewContent: @Composable (() -> Unit) = {
    ScheduleEventAttendanceUsersScreen(
        status = AttendanceStatus.DECLINED,
        counts = createFakeScheduleEventAttendanceCounts(
            accepted = 5,
            declined = 1,
            pending = 2,
        ),
        pagingAttendanceUsers = previewPagingItems(previewUsers().take(1)),
        isPullToRefreshing = false,
    )
}

/**
 * Only the refresh load is in progress, with no items and no counts yet. Append and prepend are
 * marked as having reached the end of pagination, so the preview shows only the initial loading
 * state.
 */
internal val emptyAcceptedScreenPreviewContent: @Composable (() -> Unit) = {
    ScheduleEventAttendanceUsersScreen(
        status = AttendanceStatus.ACCEPTED,
        counts = null,
        pagingAttendanceUsers = previewPagingItems(
            emptyList(),
            LoadStates(
                refresh = LoadState.Loading,
                append = LoadState.NotLoading(true),
                prepend = LoadState.NotLoading(true),
            ),
        ),
        isPullToRefreshing = false,
    )
}

/**
 * The refresh failed with an IOException while append and prepend are at the end of pagination, so
 * only the initial-load error is shown.
 */
internal val errorAcceptedScreenPreviewContent: @Composable (() -> Unit) = {
    ScheduleEventAttendanceUsersScreen(
        status = AttendanceStatus.ACCEPTED,
        counts = null,
        pagingAttendanceUsers = previewPagingItems(
            emptyList(),
            LoadStates(
                refresh = LoadState.Error(IOException()),
                append = LoadState.NotLoading(true),
                prepend = LoadState.NotLoading(true),
            ),
        ),
        isPullToRefreshing = false,
    )
}
