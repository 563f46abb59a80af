/*
 * Holds the facilities screen's composable lambdas as object properties, so each instance is
 * created once and reused. Each preview turns a one-shot flowOf(PagingData.from(...)) with fixed
 * LoadStates into LazyPagingItems. It passes them to ScheduleEventFacilitiesScreen, which then
 * shows a set paging state with no data source behind it.
 */
package com.cybozu.garoon.mobile.feature.schedule_detail.facilities

import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventFacility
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

import java.io.IOException

import kotlinx.coroutines.flow.flowOf

// Shared composable lambdas for the facilities screen: close icon, loading row and previews.
internal object ComposableSingletonsScheduleEventFacilitiesKt {
    /**
     * The drawable comes from the design-system R and the content description from the strings
     * module R.
     */
    internal val closeIcon: @Composable () -> Unit = {
        Icon(
            painterResource(R.drawable.close_24px),
            stringResource(com.cybozu.garoon.mobile.strings.R.string.common_navigation_close_button_content_description)
        )
    }

    /**
     * LoadStates takes refresh, prepend and append in that order. Here refresh fails with an
     * IOException while both ends report end of pagination, so there is no data and nothing more
     * to page.
     */
    internal val errorPreview: @Composable () -> Unit = {
        ScheduleEventFacilitiesScreen(null, flowOf<PagingData<ScheduleEventFacility>>(PagingData.from<ScheduleEventFacility>(emptyList(), LoadStates(LoadState.Error(IOException()), LoadState.NotLoading(true), LoadState.NotLoading(true)))).collectAsLazyPagingItems(), false)
    }

    /**
     * Same as errorPreview except that refresh is Loading.
     */
    internal val loadingPreview: @Composable () -> Unit = {
        ScheduleEventFacilitiesScreen(null, flowOf<PagingData<ScheduleEventFacility>>(PagingData.from<ScheduleEventFacility>(emptyList(), LoadStates(LoadState.Loading, LoadState.NotLoading(true), LoadState.NotLoading(true)))).collectAsLazyPagingItems(), false)
    }

    /**
     * The LazyItemScope receiver lets this lambda be used as lazy-list item content.
     */
    internal val loadingItem: @Composable LazyItemScope.() -> Unit = {
        Box(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            contentAlignment = Alignment.Center
        ) {
            CircularProgressIndicator()
        }
    }

    /**
     * Passes 5 instead of null, with data from previewFacilities and states from notLoadingStates.
     */
    internal val facilitiesPreview: @Composable () -> Unit = {
        ScheduleEventFacilitiesScreen(5, flowOf<PagingData<ScheduleEventFacility>>(PagingData.from<ScheduleEventFacility>(previewFacilities(), notLoadingStates())).collectAsLazyPagingItems(), false)
    }
}
