/*
 * Shows the update news opened from the menu. The route reads the view model's UI state and shows
 * either a page screen or a blank screen. A page screen draws text or image content, which fills
 * the height above a footer button. That button either moves the view model to the next page or
 * closes, depending on hasNext. Both screens share one top bar with a close icon, so closing is
 * always reachable.
 */
package com.cybozu.garoon.mobile.feature.update_news

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.cybozu.garoon.mobile.core.designsystem.component.GaroonTopAppBar
import com.cybozu.garoon.mobile.core.designsystem.theme.GaroonMobileTheme
import com.cybozu.garoon.mobile.core.model.updatenews.ImageUpdateNews
import com.cybozu.garoon.mobile.core.model.updatenews.TextUpdateNews
import com.cybozu.garoon.mobile.core.model.updatenews.UpdateNews
import com.cybozu.garoon.mobile.feature.update_news.fake.createFakeImageUpdateNews
import com.cybozu.garoon.mobile.feature.update_news.fake.createFakeTextUpdateNews
import com.cybozu.garoon.mobile.strings.R

@Composable
fun UpdateNewsFromMenuRoute(
    modifier: Modifier = Modifier,
    viewModel: UpdateNewsViewModel = hiltViewModel(),
    onClose: () -> Unit,
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is active and triggers
    // recomposition on each new state, so the when below re-runs whenever the view model emits.
    val uiState = viewModel.uiState.collectAsStateWithLifecycle().value

    when (uiState) {
        is UpdateNewsUiState.Exist -> {
            // onNext is bound to viewModel::nextPage, so pressing Next changes the view model's
            // state, which flows back through uiState and recomposes this screen with the new page
            // and hasNext.
            UpdateNewsFromMenuScreen(
                updateNews = uiState.updateNews,
                hasNext = uiState.hasNext,
                modifier = modifier,
                onNext = viewModel::nextPage,
                onClose = onClose,
            )
        }

        UpdateNewsUiState.Empty -> {
            // The Empty state still shows the top bar, so the user can close even when there is no
            // news to display.
            UpdateNewsFromMenuEmptyScreen(
                onClose = onClose,
                modifier = modifier,
            )
        }
    }
}

@Composable
internal fun UpdateNewsFromMenuScreen(
    updateNews: UpdateNews,
    hasNext: Boolean,
    modifier: Modifier = Modifier,
    onNext: () -> Unit = {},
    onClose: () -> Unit = {},
) {
    Scaffold(
        topBar = {
            UpdateNewsFromMenuTopAppBar(
                onClose = onClose,
            )
        },
        modifier = modifier,
    ) { padding ->
        Column(
            modifier = Modifier.padding(padding),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Both content branches use weight(1f), so the content takes whatever height remains
            // after the footer, keeping the button pinned at the bottom of the column.
            when (updateNews) {
                is TextUpdateNews -> {
                    TextUpdateNewsContent(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f),
                        updateNews = updateNews,
                    )
                }

                is ImageUpdateNews -> {
                    ImageUpdateNewsContent(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f),
                        imageUpdateNews = updateNews,
                    )
                }
            }

            // Called inside the Column, so the footer's Button and Spacer stack below the content
            // rather than overlapping it.
            UpdateNewsFromMenuFooter(
                hasNext = hasNext,
                onNext = onNext,
                onClose = onClose,
            )
        }
    }
}

@Composable
private fun UpdateNewsFromMenuEmptyScreen(
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Scaffold(
        topBar = {
            UpdateNewsFromMenuTopAppBar(onClose = onClose)
        },
        modifier = modifier,
    ) {
        // show blank content
    }
}

@Composable
private fun UpdateNewsFromMenuTopAppBar(onClose: () -> Unit) {
    GaroonTopAppBar(
        title = stringResource(R.string.update_news_bar_title_from_menu),
        navigationIcon = {
            IconButton(onClick = onClose) {
                Icon(
                    imageVector = Icons.Filled.Close,
                    contentDescription = stringResource(R.string.common_navigation_close_button_content_description),
                )
            }
        },
    )
}

@Composable
private fun UpdateNewsFromMenuFooter(
    hasNext: Boolean,
    onNext: () -> Unit = {},
    onClose: () -> Unit = {},
) {
    // The click branch and the label read the same hasNext flag, so the text always matches the
    // action. With hasNext true the button shows the next label and calls onNext; with false it
    // shows the close label and calls onClose.
    Button(
        modifier = Modifier
            .padding(start = 16.dp, end = 16.dp, top = 32.dp)
            .fillMaxWidth(),
        onClick = {
            if (hasNext) {
                onNext()
            } else {
                onClose()
            }
        },
    ) {
        Text(
            text = if (hasNext) {
                stringResource(R.string.update_news_next_button_label)
            } else {
                stringResource(R.string.update_news_close_button_label)
            },
            color = MaterialTheme.colorScheme.onPrimary,
            style = MaterialTheme.typography.labelLarge,
        )
    }
    // Emitted into the caller's Column, this adds 24dp of space below the button.
    Spacer(Modifier.height(24.dp))
}

@PreviewMobile
@Composable
fun UpdateNewsFromMenuScreenPreview() {
    GaroonMobileTheme {
        // With hasNext false this preview shows the close label. The default empty callbacks make
        // the button do nothing when pressed.
        UpdateNewsFromMenuScreen(
            updateNews = createFakeTextUpdateNews(),
            hasNext = false,
        )
    }
}

@PreviewMobile
@Composable
fun ImageUpdateNewsFromMenuScreenPreview() {
    GaroonMobileTheme {
        // With hasNext true this preview shows the next label, covering the other footer branch
        // with image content.
        UpdateNewsFromMenuScreen(
            updateNews = createFakeImageUpdateNews(),
            hasNext = true,
        )
    }
}
