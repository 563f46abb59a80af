/*
 * Shows a paged list of the people who answered one bulletin survey option, with the option's
 * label pinned above the list. The route collects the paging flow and reads the label from the
 * view model. It then passes them to the stateless screen, along with the close callback and an
 * error callback bound to refreshWithError. The screen picks one of three bodies from the paging
 * load state: a centred spinner, a full-screen error, or the list with a trailing spinner while
 * the next page loads. Load errors reach onError once per error object through LaunchedEffect, and
 * append or prepend errors also raise a snackbar.
 */
package com.cybozu.garoon.mobile.feature.bulletin.survey_respondents

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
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
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.paging.LoadState
import androidx.paging.LoadStates
import androidx.paging.PagingData
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems

import coil3.compose.AsyncImage

import com.cybozu.garoon.mobile.core.designsystem.R as DesignSystemR
import com.cybozu.garoon.mobile.core.designsystem.component.GaroonErrorContent
import com.cybozu.garoon.mobile.core.designsystem.component.GaroonTopAppBar
import com.cybozu.garoon.mobile.core.designsystem.theme.GaroonMobileTheme
import com.cybozu.garoon.mobile.core.designsystem.theme.isDarkTheme
import com.cybozu.garoon.mobile.core.model.bulletin.BulletinSurveyRespondent
import com.cybozu.garoon.mobile.strings.R

import kotlinx.coroutines.flow.flowOf

@Composable
internal fun BulletinSurveyRespondentsRoute(
    modifier: Modifier = Modifier,
    viewModel: BulletinSurveyRespondentsViewModel = hiltViewModel(),
    onPopBackStack: () -> Unit,
) {
    // Collecting here ties the paging flow to this composition, so changes to the item count or
    // load states recompose the screen below.
    val respondentPagingItems = viewModel.respondents.collectAsLazyPagingItems()
    val optionLabel = viewModel.optionLabel
    // Remembering with viewModel as the key keeps one function reference across recompositions, so
    // the screen does not see a new onError each time; a different view model yields a new
    // reference.
    val onError: (Throwable) -> Unit = remember(viewModel) { viewModel::refreshWithError }

    BulletinSurveyRespondentsScreen(
        optionLabel = optionLabel,
        respondents = respondentPagingItems,
        modifier = modifier,
        onClose = onPopBackStack,
        onError = onError,
    )
}

/**
 * Owns only the snackbar state; data, label and both callbacks come in as parameters, so callers
 * decide what closing and error reporting do.
 */
@Composable
internal fun BulletinSurveyRespondentsScreen(
    optionLabel: String,
    respondents: LazyPagingItems<BulletinSurveyRespondent>,
    modifier: Modifier = Modifier,
    onClose: () -> Unit = {},
    onError: (Throwable) -> Unit = {},
) {
    // Remembered so that queued or visible snackbars survive recomposition of the screen.
    val snackbarHostState = remember { SnackbarHostState() }

    Scaffold(
        modifier = modifier,
        topBar = {
            GaroonTopAppBar(
                title = stringResource(R.string.bulletin_survey_respondents_title),
                navigationIcon = {
                    IconButton(
                        onClick = onClose,
                        content = ComposableSingletonsBulletinSurveyRespondents.closeIcon,
                    )
                },
            )
        },
        snackbarHost = { SnackbarHost(hostState = snackbarHostState) },
    ) { innerPadding ->
        Column(modifier = Modifier.padding(innerPadding)) {
            // The header sits outside the three body branches, so the option label stays visible
            // while loading, on error and over the list.
            Surface(shadowElevation = 3.dp) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    // Both texts align by baseline even though the row aligns to the top, so the
                    // bold caption and the value share a first line; weight(1f) lets a long value
                    // wrap in the space left after the caption.
                    Text(
                        text = stringResource(R.string.bulletin_survey_respondents_option_label),
                        modifier = Modifier.alignByBaseline(),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.bodyLarge,
                    )
                    Text(
                        text = optionLabel,
                        modifier = Modifier
                            .padding(start = 4.dp)
                            .weight(1f)
                            .alignByBaseline(),
                        color = MaterialTheme.colorScheme.onSurface,
                        style = MaterialTheme.typography.bodyLarge,
                    )
                }
            }

            // The spinner shows only while nothing is loaded and the first load runs; if items
            // already exist, a new refresh falls through to the list branch, so the list is not
            // blanked during a reload.
            if (respondents.itemCount == 0 &&
                respondents.loadState.refresh is LoadState.Loading
            ) {
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator()
                }
            } else if (respondents.itemCount == 0 &&
                respondents.loadState.refresh is LoadState.Error
            ) {
                // The condition above has already checked this is an Error, so the cast matches
                // the branch.
                val errorState = respondents.loadState.refresh as LoadState.Error
                // Keyed on the error object, so onError runs once per distinct failure rather than
                // on every recomposition; a new Error after a retry triggers it again.
                LaunchedEffect(errorState) {
                    onError(errorState.error)
                }
                GaroonErrorContent(
                    errorMessage = stringResource(R.string.bulletin_survey_respondents_error_message),
                    modifier = Modifier.fillMaxSize(),
                )
            } else {
                // An append error is preferred over a prepend error; when neither has failed this
                // is null and the effect below does nothing.
                val currentError = respondents.loadState.append as? LoadState.Error
                    ?: respondents.loadState.prepend as? LoadState.Error
                // Resolved during composition because stringResource is composable and cannot be
                // called inside the effect's coroutine.
                val appendErrorMessage =
                    stringResource(R.string.bulletin_survey_respondents_append_error_message)
                // showSnackbar suspends until the snackbar is dismissed or times out; if
                // currentError changes, the effect restarts and the pending call is cancelled.
                LaunchedEffect(currentError) {
                    if (currentError != null) {
                        onError(currentError.error)
                        snackbarHostState.showSnackbar(
                            message = appendErrorMessage,
                            duration = SnackbarDuration.Long,
                            withDismissAction = true,
                        )
                    }
                }

                LazyColumn(contentPadding = PaddingValues(top = 16.dp, bottom = 16.dp)) {
                    // Reading respondents[index] also lets paging fetch pages near that index; a
                    // null slot draws nothing, so unloaded placeholders take no space.
                    items(respondents.itemCount) { index ->
                        respondents[index]?.let { user ->
                            BulletinSurveyRespondentItem(
                                respondent = user,
                                modifier = Modifier
                                    .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
                                    .fillMaxWidth(),
                            )
                        }
                    }

                    // The footer spinner appears only while the next page is loading, below the
                    // last loaded row.
                    if (respondents.loadState.append is LoadState.Loading) {
                        item(content = ComposableSingletonsBulletinSurveyRespondents.appendLoadingItem)
                    }
                }
            }
        }
    }
}

/**
 * Draws one respondent as an avatar with an optional status badge, followed by the name and, when
 * present, the primary group.
 */
@Composable
private fun BulletinSurveyRespondentItem(
    respondent: BulletinSurveyRespondent,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The theme-matched drawable serves as both the placeholder and the error image, so a slow
        // or failed avatar load shows the same circle.
        val dummyProfile = if (isDarkTheme()) {
            DesignSystemR.drawable.account_circle_full_fill_custom_40px_dark
        } else {
            DesignSystemR.drawable.account_circle_full_fill_custom_40px_light
        }

        Box {
            AsyncImage(
                // Request a larger avatar than the default size.
                model = respondent.avatarUrl?.toString()?.replace("SIZE_50", "SIZE_96_R"),
                modifier = Modifier
                    .size(40.dp)
                    .clip(CircleShape),
                placeholder = painterResource(id = dummyProfile),
                error = painterResource(id = dummyProfile),
                contentDescription = null,
                alignment = Alignment.Center,
                contentScale = ContentScale.Crop,
            )

            // The badge is shown only for these two flags; when both are true, isInvalidUser wins
            // for both the icon and its description.
            if (respondent.isInvalidUser || respondent.isNotUsingApp) {
                // The offset pushes the badge 4dp past the avatar's bottom-right corner, and the
                // circular background, drawn inside the 2dp padding, separates it from the image
                // behind it.
                Icon(
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .offset(x = 4.dp, y = 4.dp)
                        .padding(2.dp)
                        .background(
                            MaterialTheme.colorScheme.background,
                            shape = CircleShape,
                        ),
                    painter = painterResource(
                        if (respondent.isInvalidUser) {
                            DesignSystemR.drawable.cancel_20px
                        } else {
                            DesignSystemR.drawable.block_20px
                        },
                    ),
                    contentDescription = stringResource(
                        if (respondent.isInvalidUser) {
                            R.string.common_is_invalid_user_icon_content_description
                        } else {
                            R.string.common_is_not_using_app_user_icon_content_description
                        },
                    ),
                    tint = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
        }

        // The 8dp start padding separates the text column from the avatar box, including the badge
        // that sticks out past it.
        Column(Modifier.padding(start = 8.dp)) {
            // Long names are cut to a single line with an ellipsis, so every row keeps the same
            // name height.
            Text(
                text = respondent.name,
                color = MaterialTheme.colorScheme.onSurface,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.bodyMedium,
            )

            // When primaryGroupName is null, the second line is left out and the row shows only
            // the name.
            respondent.primaryGroupName?.let {
                Text(
                    text = it,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }
    }
}

/**
 * Renders the screen inside the app theme for the IDE preview.
 */
@Preview
@Composable
fun BulletinSurveyRespondentsScreenPreview() {
    GaroonMobileTheme(content = ComposableSingletonsBulletinSurveyRespondents.respondentsPreview)
}
