/*
 * Wraps a Compose PagerState with a coroutine scope so that click handlers can move the pager. It
 * also derives the last-page flag and the next-button label from the pager's current page.
 * rememberOnboardingPagerState remembers one instance, rebuilt only when pagerState changes, and
 * uses a three-page pager by default.
 */
package com.cybozu.garoon.mobile.feature.onboarding

import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.res.stringResource
import com.cybozu.garoon.mobile.strings.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

data class OnboardingPagerState(
    val pagerState: PagerState,
    val coroutineScope: CoroutineScope,
) {
    val pageCount: Int
        get() = pagerState.pageCount

    val currentPage: Int
        get() = pagerState.currentPage

    /**
     * With three pages, this is true only when currentPage is 2.
     */
    val isLastPage: Boolean
        get() = pagerState.currentPage == pageCount - 1

    fun scrollToNext() = scrollToPage(currentPage + 1)

    /**
     * animateScrollToPage suspends, so it runs in the held scope, and this call returns at once,
     * before the animation ends.
     */
    fun scrollToPage(page: Int) {
        coroutineScope.launch {
            pagerState.animateScrollToPage(page)
        }
    }

    @Composable
    fun nextButtonLabel() =
        stringResource(
            if (isLastPage) {
                R.string.onboarding_finish_button_label
            } else {
                R.string.onboarding_next_button_label
            },
        )
}

@Composable
fun rememberOnboardingPagerState(
    pagerState: PagerState = rememberPagerState { 3 },
    coroutineScope: CoroutineScope = rememberCoroutineScope(),
): OnboardingPagerState {
    return remember(pagerState) {
        OnboardingPagerState(pagerState, coroutineScope)
    }
}
