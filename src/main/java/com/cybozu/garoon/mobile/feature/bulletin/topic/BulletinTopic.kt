/*
 * Shows a paged list of bulletin topics for one category, choosing a loading, empty, error or
 * loaded layout from the paging item count and load states. The route collects the view model's
 * paging flow and invalidates it on every resume. It passes callbacks down, so topic clicks are
 * logged before navigation runs and load errors reach the view model. A full-page state is picked
 * only while no items are held; once items exist, later prepend or append errors are reported and
 * shown in a snackbar over the list. Previews feed fixed data or fixed states into each layout.
 */
package com.cybozu.garoon.mobile.feature.bulletin.topic

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import com.cybozu.garoon.mobile.core.designsystem.component.GaroonErrorContent
import com.cybozu.garoon.mobile.core.designsystem.component.GaroonTopAppBar
import com.cybozu.garoon.mobile.core.designsystem.theme.GaroonMobileTheme
import com.cybozu.garoon.mobile.core.model.UserId
import com.cybozu.garoon.mobile.core.model.bulletin.BulletinTopic
import com.cybozu.garoon.mobile.core.model.bulletin.BulletinTopicCreator
import com.cybozu.garoon.mobile.core.model.bulletin.BulletinTopicId
import com.cybozu.garoon.mobile.core.model.bulletin.BulletinTopicReadStatus
import com.cybozu.garoon.mobile.feature.bulletin.R
import com.cybozu.garoon.mobile.strings.R as StringR
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import kotlinx.datetime.TimeZone
import kotlin.time.Instant
import kotlin.time.DurationUnit
import kotlin.time.toDuration

@Composable
internal fun BulletinTopicRoute(
    modifier: Modifier = Modifier,
    viewModel: BulletinTopicViewModel = hiltViewModel(),
    onBackClick: () -> Unit,
    onTopicClick: (UiBulletinTopic) -> Unit
) {
    // The paging flow is collected here, and the item snapshot and load states it yields drive the
    // branch chosen in the screen below.
    val bulletinTopics = viewModel.bulletinTopics.collectAsLazyPagingItems()
    // Invalidating on every resume, including the first, makes the list reload whenever the user
    // comes back to this screen.
    LifecycleEventEffect(event = Lifecycle.Event.ON_RESUME) {
        viewModel.invalidatePagingSource()
    }
    // The click wrapper logs through the view model first and only then calls the navigation
    // callback, so every handled click is logged before leaving the screen.
    BulletinTopicScreen(
        categoryName = viewModel.categoryName,
        uiBulletinTopics = bulletinTopics,
        modifier = modifier,
        onBackClick = onBackClick,
        onTopicClick = {
            viewModel.loggingOnBulletinTopicClick()
            onTopicClick(it)
        },
        onError = viewModel::refreshWithError
    )
}

@Composable
internal fun BulletinTopicScreen(
    categoryName: String,
    uiBulletinTopics: LazyPagingItems<UiBulletinTopic>,
    modifier: Modifier = Modifier,
    onBackClick: () -> Unit = {},
    onTopicClick: (UiBulletinTopic) -> Unit = {},
    onError: (Throwable) -> Unit = {}
) {
    // The snackbar state and coroutine scope are remembered, so they survive recomposition and are
    // shared by the error effect in the loaded branch.
    val snackbarHostState = remember { SnackbarHostState() }
    val coroutineScope = rememberCoroutineScope()

    Scaffold(
        modifier = modifier,
        topBar = {
            GaroonTopAppBar(
                title = stringResource(StringR.string.bulletin_title),
                navigationIcon = {
                    IconButton(
                        onClick = onBackClick,
                        content = ComposableSingletonsBulletinTopic.goBackIcon,
                    )
                }
            )
        },
        snackbarHost = { SnackbarHost(snackbarHostState) },
    ) { contentPadding ->
        when {
            // Each of the first three branches needs an empty list. A refresh that starts while
            // items are already held, such as the one after resume, therefore falls through to the
            // else branch and keeps the list on screen instead of a spinner.
            uiBulletinTopics.itemCount == 0 && uiBulletinTopics.loadState.refresh is LoadState.Loading -> {
                BulletinTopicsLoading(categoryName = categoryName, Modifier.padding(contentPadding))
            }

            // A NotLoading refresh with zero items means the load finished and returned nothing,
            // so the empty message is shown rather than a list.
            uiBulletinTopics.itemCount == 0 && uiBulletinTopics.loadState.refresh is LoadState.NotLoading -> {
                BulletinTopicsEmpty(categoryName = categoryName, Modifier.padding(contentPadding))
            }

            uiBulletinTopics.itemCount == 0 && uiBulletinTopics.loadState.refresh is LoadState.Error -> {
                val loadStateError = uiBulletinTopics.loadState.refresh as? LoadState.Error
                loadStateError?.let {
                    BulletinTopicsError(
                        categoryName = categoryName,
                        loadStateError = it,
                        onError = onError,
                        modifier = Modifier.padding(contentPadding),
                    )
                }
            }

            else -> {
                // Prepend is checked before append, so when both have failed only the prepend
                // error is reported; the value is null when neither has failed.
                val loadStateError =
                    uiBulletinTopics.loadState.prepend as? LoadState.Error
                        ?: uiBulletinTopics.loadState.append as? LoadState.Error
                val context = LocalContext.current

                // Reports paging errors and shows their message in a snackbar
                LaunchedEffect(key1 = loadStateError) {
                    loadStateError?.let {
                        onError(it.error)
                        // The snackbar is launched in the screen's remembered scope rather than
                        // the effect's own. Because showing a snackbar suspends until it is
                        // dismissed, this keeps it alive when the key changes and the effect is
                        // cancelled.
                        coroutineScope.launch {
                            snackbarHostState.showSnackbar(it.toGaroonUiError().errorMessage(context))
                        }
                    }
                }

                // This branch also covers a list whose refresh is still loading or has failed, as
                // long as it already holds items.
                BulletinTopicsLoaded(
                    categoryName = categoryName,
                    bulletinTopics = uiBulletinTopics,
                    onTopicClick = onTopicClick,
                    modifier = Modifier.padding(contentPadding)
                )
            }
        }
    }
}

@Composable
internal fun BulletinTopicsLoading(categoryName: String, modifier: Modifier = Modifier) {
    // Each full-page state keeps the category header at the top, so the category name stays
    // visible while loading, when empty and on error.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        BulletinTopicHeader(
            categoryName = categoryName,
            modifier = Modifier.fillMaxWidth(),
        )
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            // The spinner is centred in a box that fills the space below the header.
            CircularProgressIndicator()
        }
    }
}

@Composable
internal fun BulletinTopicsEmpty(
    categoryName: String,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        BulletinTopicHeader(
            categoryName = categoryName,
            modifier = Modifier.fillMaxWidth(),
        )
        // The weight makes this column take all the height left under the header, so the image and
        // message are centred in that remaining space.
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(R.drawable.bulletin_category_49px),
                contentDescription = null,
            )
            Text(
                text = stringResource(StringR.string.bulletin_board_empty_content_message),
                modifier = Modifier.padding(top = 24.dp),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyLarge
            )
        }
    }
}

@Composable
internal fun BulletinTopicsError(
    categoryName: String,
    loadStateError: LoadState.Error,
    onError: (Throwable) -> Unit,
    modifier: Modifier = Modifier
) {
    // The message is rebuilt from the current context on every composition, so it follows
    // configuration changes such as the language.
    val errorMessage = loadStateError.toGaroonUiError().errorMessage(LocalContext.current)
    val updatedOnError by rememberUpdatedState(onError)
    // The effect is keyed on the current callback value. It reports the error once when this
    // layout enters composition, and again only if a different callback is passed in.
    LaunchedEffect(updatedOnError) {
        updatedOnError(loadStateError.error)
    }
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        BulletinTopicHeader(
            categoryName = categoryName,
            modifier = Modifier.fillMaxWidth(),
        )
        // The error content gets the remaining height under the header, as the empty state does.
        GaroonErrorContent(
            errorMessage = errorMessage,
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
        )
    }
}

@Preview(showBackground = true)
@Composable
internal fun BulletinTopicScreenPreview() {
    // A fixed instant is used as "now" and is also passed to the conversion, so the relative times
    // in the preview do not change from run to run.
    val now: Instant = Instant.parse("2024-12-22T17:01:00Z")
    val context = LocalContext.current
    // The sample topics vary read status, attachment flag, subject length and age: now, two days
    // earlier and 400 days earlier. The fifth creator name is repeated ten times to show how an
    // overlong name is laid out.
    val bulletinTopics =
        listOf(
            BulletinTopic(
                hasFile = false,
                id = BulletinTopicId("1"),
                creator = BulletinTopicCreator(name = "田中太郎", userId = UserId("")),
                subject = "subject 1",
                readStatus = BulletinTopicReadStatus.MODIFIED_UNREAD,
                notificationTime = Instant.parse("2022-01-01T00:00:00Z")
            ),
            BulletinTopic(
                hasFile = false,
                id = BulletinTopicId("1"),
                creator = BulletinTopicCreator(name = "田中太郎", userId = UserId("")),
                subject = "Long long long long long 長い長い長い長い subject",
                readStatus = BulletinTopicReadStatus.READ,
                notificationTime = Instant.parse("2022-01-01T00:00:00Z")
            ),
            BulletinTopic(
                hasFile = true,
                id = BulletinTopicId("1"),
                creator = BulletinTopicCreator(name = "田中太郎", userId = UserId("")),
                subject = "今日作成された掲示",
                readStatus = BulletinTopicReadStatus.MODIFIED_UNREAD,
                notificationTime = now
            ),
            BulletinTopic(
                hasFile = true,
                id = BulletinTopicId("1"),
                creator = BulletinTopicCreator(name = "田中太郎", userId = UserId("")),
                subject = "2日前に作成された掲示",
                readStatus = BulletinTopicReadStatus.CREATED_UNREAD,
                notificationTime = now - 2.toDuration(DurationUnit.DAYS)
            ),
            BulletinTopic(
                hasFile = true,
                id = BulletinTopicId("1"),
                creator = BulletinTopicCreator(name = "田中太郎".repeat(10), userId = UserId("")),
                subject = "1年以上前に作成された掲示",
                readStatus = BulletinTopicReadStatus.READ,
                notificationTime = now - 400.toDuration(DurationUnit.DAYS)
            ),
        ).map { it.toUiBulletinTopic(context, now, TimeZone.currentSystemDefault()) }

    GaroonMobileTheme {
        // PagingData built from a fixed list arrives as one loaded page, so the preview renders
        // the loaded branch with no loading state.
        BulletinTopicScreen(
            categoryName = "カテゴリ名",
            uiBulletinTopics =
                flowOf(PagingData.from(bulletinTopics)).collectAsLazyPagingItems()
        )
    }
}

@Preview(showBackground = true)
@Composable
internal fun BulletinTopicScreenLoadingPreview() {
    GaroonMobileTheme {
        BulletinTopicsLoading(categoryName = "カテゴリ名")
    }
}

@Preview(showBackground = true)
@Composable
internal fun BulletinTopicScreenEmptyPreview() {
    GaroonMobileTheme {
        BulletinTopicsEmpty(categoryName = "カテゴリ名")
    }
}

@Preview(showBackground = true)
@Composable
internal fun BulletinTopicScreenErrorPreview() {
    GaroonMobileTheme {
        // A throwable without a message is passed, and the error callback does nothing, so the
        // preview shows the error layout without any side effects.
        BulletinTopicsError(
            categoryName = "カテゴリ名",
            loadStateError = LoadState.Error(Throwable()),
            onError = {},
        )
    }
}
