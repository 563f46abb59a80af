package com.cybozu.garoon.mobile.feature.onboarding

import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import kotlinx.coroutines.CoroutineScope

@Composable
fun rememberOnboardingPagerState(
    pagerState: PagerState = rememberPagerState { 3 },
    coroutineScope: CoroutineScope = rememberCoroutineScope(),
): OnboardingPagerState {
    // Keyed only on pagerState, so a new coroutineScope alone does not rebuild the wrapper and the
    // first scope stays in use.
    return remember(pagerState) {
        OnboardingPagerState(pagerState, coroutineScope)
    }
}
