/*
 * Builds the onboarding flow in Compose. The route collects the view model's UI state and calls
 * the finish callback once that state reports finish. The back key closes the whole task. The
 * screen shares one OnboardingPagerState between the pager, the dot indicator and the next button,
 * so all three follow the same page. Finish and skip both go to the view model's finishOnboarding,
 * so completion returns only through uiState and not by calling the callback directly.
 */
package com.cybozu.garoon.mobile.feature.onboarding

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.Composable
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.cybozu.garoon.mobile.core.designsystem.theme.GaroonMobileTheme
import com.cybozu.garoon.mobile.core.designsystem.theme.extendColors
import com.cybozu.garoon.mobile.core.designsystem.theme.isDarkTheme
import com.cybozu.garoon.mobile.core.ui.getActivity
import com.cybozu.garoon.mobile.strings.R as StringsR

@Composable
fun OnboardingRoute(
    modifier: Modifier = Modifier,
    viewModel: OnboardingViewModel = hiltViewModel(),
    onOnboardingFinish: () -> Unit,
) {
    // Collection follows the lifecycle, so state changes made while the screen is stopped show up
    // when it starts again.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()

    // 現在最新の onOnboardingFinish を保持しておく
    val currentOnOnboardingFinish by rememberUpdatedState(onOnboardingFinish)

    // uiStateをkeyとすることで、uiStateの更新毎にコルーチンが再実行される
    LaunchedEffect(uiState) {
        // The effect restarts for every new uiState, so this check makes the callback fire only
        // for states whose finish flag is true.
        if (uiState.finish) {
            currentOnOnboardingFinish()
        }
    }

    // One holder feeds the pager, the indicator and the button below, so a scroll started by any
    // of them updates the other two.
    val pagerState = rememberOnboardingPagerState()

    // getActivity can give null; in that case no BackHandler is installed and back falls through
    // to the default handling.
    val activity = LocalContext.current.getActivity()
    activity?.let {
        // Intercepting back here keeps the user from returning to an earlier screen before
        // onboarding is done; the only way forward is finish or skip.
        BackHandler {
            // スタックされた画面をすべて消す → Activityも消す
            it.finishAffinity()
        }
    }

    // Finish and skip share one handler, so both end onboarding in the same way and differ only in
    // where they appear.
    OnboardingScreen(
        modifier = modifier,
        onboardingPagerState = pagerState,
        onClickFinish = viewModel::finishOnboarding,
        onClickSkip = viewModel::finishOnboarding,
    )
}

@Composable
internal fun OnboardingScreen(
    modifier: Modifier = Modifier,
    onboardingPagerState: OnboardingPagerState,
    onClickFinish: () -> Unit = {},
    onClickSkip: () -> Unit = {},
) {
    Scaffold(
        modifier = modifier
            .semantics {
                // This exposes the testTag below as a resource id, so tools outside Compose's own
                // test APIs can find the screen.
                testTagsAsResourceId = true
            }
            .testTag("onboardingScreen")
    ) { innerPadding ->
        Column(
            modifier = Modifier.padding(innerPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // weight(1f) gives the pager whatever height is left after the indicator, button and
            // skip text are measured.
            HorizontalPager(
                state = onboardingPagerState.pagerState,
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
            ) { index ->
                PageContent(
                    modifier = Modifier,
                    page = index,
                )
            }

            // The dot for currentPage is highlighted; passing scrollToPage lets a tap on any dot
            // jump straight to that page.
            PageIndicator(
                modifier = Modifier.fillMaxWidth(),
                pageCount = onboardingPagerState.pageCount,
                currentIndex = onboardingPagerState.currentPage,
                onClickIndicator = onboardingPagerState::scrollToPage,
            )

            // When isLastPage is false, the button advances one page; only on the last page does
            // it call onClickFinish.
            Button(
                onClick = {
                    if (onboardingPagerState.isLastPage) onClickFinish() else onboardingPagerState.scrollToNext()
                },
                modifier = Modifier
                    .padding(start = 16.dp, end = 16.dp)
                    .fillMaxWidth(),
            ) {
                Text(
                    text = onboardingPagerState.nextButtonLabel(),
                    color = MaterialTheme.colorScheme.onPrimary,
                    style = MaterialTheme.typography.labelLarge,
                )
            }

            // On the last page the skip text is made transparent and unclickable rather than
            // removed, so it keeps its space and the button above does not shift.
            Text(
                text = stringResource(StringsR.string.onboarding_skip_text_button_label),
                modifier = Modifier
                    .padding(top = 24.dp, bottom = 32.dp)
                    .clickable(enabled = !onboardingPagerState.isLastPage, onClick = onClickSkip)
                    .alpha(if (onboardingPagerState.isLastPage) 0f else 1f),
                color = MaterialTheme.colorScheme.primary,
                style = MaterialTheme.typography.bodyLarge,
            )
        }
    }
}

@Composable
internal fun PageContent(
    modifier: Modifier,
    page: Int,
) {
    // Only indices 0 to 2 are handled; if pageCount ever exceeds 3, composing a fourth page throws
    // IllegalStateException.
    val description = when (page) {
        0 -> stringResource(StringsR.string.onboarding_page1_description)
        1 -> stringResource(StringsR.string.onboarding_page2_description)
        2 -> stringResource(StringsR.string.onboarding_page3_description)
        else -> throw IllegalStateException()
    }

    // Each page has a light and a dark drawable, picked by isDarkTheme when the page is composed.
    val image = when (page) {
        0 -> if (isDarkTheme()) R.drawable.onboarding_image1_dark else R.drawable.onboarding_image1_light
        1 -> if (isDarkTheme()) R.drawable.onboarding_image2_dark else R.drawable.onboarding_image2_light
        2 -> if (isDarkTheme()) R.drawable.onboarding_image3_dark else R.drawable.onboarding_image3_light
        else -> throw IllegalStateException()
    }

    // Each page scrolls vertically on its own, so long text or a tall image on a small screen
    // stays reachable inside the pager's fixed height.
    Column(
        modifier = modifier.verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = description,
            modifier = Modifier
                .padding(
                    start = 24.dp,
                    top = 32.dp,
                    end = 24.dp,
                )
                .fillMaxWidth(),
            color = MaterialTheme.colorScheme.primary,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.headlineMedium,
        )
        // A null contentDescription marks the image as decorative, so accessibility services read
        // only the description text.
        Image(
            painter = painterResource(image),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 32.dp, top = 32.dp, end = 32.dp)
        )
    }
}

@Composable
private fun PageIndicator(
    modifier: Modifier,
    pageCount: Int,
    currentIndex: Int,
    onClickIndicator: (Int) -> Unit,
) {
    // Draws one dot per page; the current dot uses the primary color and the others use neutral6.
    Row(
        modifier = modifier.padding(top = 32.dp, bottom = 24.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top,
    ) {
        // The 12dp padding on each side sits outside the clip and the clickable, so dots are 24dp
        // apart and only the 14dp circle itself reacts to touch.
        repeat(pageCount) { index ->
            Box(
                modifier = Modifier
                    .padding(start = 12.dp, end = 12.dp)
                    .clip(CircleShape)
                    .background(
                        if (currentIndex == index) {
                            MaterialTheme.colorScheme.primary
                        } else {
                            MaterialTheme.extendColors.neutral6
                        }
                    )
                    .size(14.dp)
                    .clickable(
                        onClick = { onClickIndicator(index) },
                    )
            )
        }
    }
}

/**
 * Renders page 0 alone under the app theme in both light and dark, with no pager state involved.
 */
@PreviewLightDark
@Composable
fun OnboardingScreenPage1Preview() {
    GaroonMobileTheme {
        PageContent(
            modifier = Modifier,
            page = 0,
        )
    }
}

/**
 * Same as the first preview, for page 1.
 */
@PreviewLightDark
@Composable
fun OnboardingScreenPage2Preview() {
    GaroonMobileTheme {
        PageContent(
            modifier = Modifier,
            page = 1,
        )
    }
}

/**
 * Same as the first preview, for page 2, the last index PageContent accepts.
 */
@PreviewLightDark
@Composable
fun OnboardingScreenPage3Preview() {
    GaroonMobileTheme {
        PageContent(
            modifier = Modifier,
            page = 2,
        )
    }
}
