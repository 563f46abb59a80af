/*
 * Holds composable lambdas that can be reused. One renders a single pager page at full width by
 * its index. The others build an OnboardingScreen whose pager state wraps a remembered three-page
 * pager and a remembered coroutine scope.
 */
package com.cybozu.garoon.mobile.feature.onboarding

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier

/**
 * The pager passes each page's index to this lambda, and it is forwarded unchanged to PageContent.
 */
val pagerPageLambda: @Composable PagerScope.(
    page: Int,
) -> Unit =
    { pageIndex ->
        PageContent(Modifier.fillMaxWidth(), pageIndex)
    }

// Onboarding screens over a three-page pager, each starting on a different page.
val onboardingPage0Lambda: @Composable () -> Unit = {
    OnboardingScreen(
        onboardingPagerState = OnboardingPagerState(
            rememberPagerState(initialPage = 0, pageCount = { 3 }),
            rememberCoroutineScope(),
        ),
    )
}
val onboardingPage1Lambda: @Composable () -> Unit = {
    OnboardingScreen(
        onboardingPagerState = OnboardingPagerState(
            rememberPagerState(initialPage = 1, pageCount = { 3 }),
            rememberCoroutineScope(),
        ),
    )
}
/**
 * Index 2 is the last of three pages, so isLastPage is true from the start.
 */
val onboardingPage2Lambda: @Composable () -> Unit = {
    OnboardingScreen(
        onboardingPagerState = OnboardingPagerState(
            rememberPagerState(initialPage = 2, pageCount = { 3 }),
            rememberCoroutineScope(),
        ),
    )
}
