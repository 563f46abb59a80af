/*
 * Shows a paged list of roles that the user can pick one from, and chooses between a centred
 * spinner, an error screen, an empty message or the list itself based on the Paging load states.
 * The public RoleListContent collects the view model's roles into LazyPagingItems, asks for a
 * retry once on entry, and turns each picked Role into a SelectedRole before passing it to the
 * caller. The private overload does all the drawing, so the previews can feed it fixed PagingData
 * without a view model. Load errors go to the view model's refreshWithError; append and prepend
 * errors also show a long snackbar on the given host state.
 */
package com.cybozu.garoon.mobile.feature.user_selector.role

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.paging.LoadState
import androidx.paging.LoadStates
import androidx.paging.PagingData
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import com.cybozu.garoon.mobile.core.designsystem.R
import com.cybozu.garoon.mobile.core.designsystem.component.GaroonErrorContent
import com.cybozu.garoon.mobile.core.designsystem.theme.GaroonMobileTheme
import com.cybozu.garoon.mobile.core.designsystem.theme.extendColors
import com.cybozu.garoon.mobile.core.model.Role
import com.cybozu.garoon.mobile.core.model.RoleId
import com.cybozu.garoon.mobile.feature.user_selector.SelectedRole
import com.cybozu.garoon.mobile.feature.user_selector.toGaroonUiError
import java.io.IOException
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch

@Composable
fun RoleListContent(
    selectedRoleId: RoleId?,
    onSelect: (SelectedRole) -> Unit,
    snackbarHostState: SnackbarHostState,
    modifier: Modifier = Modifier,
    viewModel: RoleListViewModel = hiltViewModel(),
) {
    // Collection of the paging flow is tied to this composition and stops when the composable
    // leaves it.
    val items = viewModel.roles.collectAsLazyPagingItems()

    // Keyed on Unit, so this runs once each time the content enters composition; Paging's retry
    // only re-runs loads that are in an error state and does nothing otherwise.
    LaunchedEffect(Unit) {
        items.retry()
    }

    // Only the id and name are copied into SelectedRole, so the caller never receives the Role
    // model itself.
    RoleListContent(
        items = items,
        id = selectedRoleId,
        onSelect = {
            onSelect(SelectedRole(it.id, it.name))
        },
        onError = viewModel::refreshWithError,
        state = snackbarHostState,
        modifier = modifier,
    )
}

@Composable
private fun RoleListContent(
    items: LazyPagingItems<Role>,
    id: RoleId?,
    onSelect: (Role) -> Unit,
    onError: (Throwable) -> Unit,
    state: SnackbarHostState,
    modifier: Modifier = Modifier,
) {
    // The first three branches apply only while no item is loaded; once any item exists the list
    // branch is taken, even during a refresh or after a refresh error, and that refresh state is
    // then not looked at.
    when {
        items.itemCount == 0 && items.loadState.refresh is LoadState.Loading -> {
            Box(
                modifier = modifier.fillMaxSize(),
                contentAlignment = Alignment.Center,
            ) {
                CircularProgressIndicator()
            }
        }
        items.itemCount == 0 && items.loadState.refresh is LoadState.Error -> {
            // This cast cannot fail because the branch condition has just checked the same refresh
            // state.
            val loadStateError = items.loadState.refresh as LoadState.Error

            val context = LocalContext.current
            // The effect below is keyed only on the error, so it reads the latest onError through
            // this state instead of restarting when a new lambda is passed.
            val currentOnError = rememberUpdatedState(onError)

            // Keyed on the error instance, so onError runs once for each new refresh error, not on
            // every recomposition.
            LaunchedEffect(loadStateError) {
                currentOnError.value(loadStateError.error)
            }

            GaroonErrorContent(
                errorMessage = loadStateError.error.toGaroonUiError().errorMessage(context),
                modifier = modifier.fillMaxSize(),
            )
        }
        // Zero items with a finished refresh means the server returned no roles, so the empty
        // message is shown.
        items.itemCount == 0 && items.loadState.refresh is LoadState.NotLoading -> {
            Column(
                modifier = modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.info_48px),
                    contentDescription = null,
                    tint = MaterialTheme.extendColors.neutral5,
                )
                Text(
                    text = stringResource(id = com.cybozu.garoon.mobile.strings.R.string.organization_role_selector_role_empty_message),
                    modifier = Modifier.padding(top = 16.dp),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodyLarge,
                )
            }
        }
        else -> {
            // Append is checked before prepend, so if both have failed only the append error is
            // reported; the value is null when neither has failed.
            val error = (items.loadState.append as? LoadState.Error)
                ?: (items.loadState.prepend as? LoadState.Error)
            val context = LocalContext.current
            val coroutineScope = rememberCoroutineScope()

            // Restarts whenever the error changes; a null key makes the body do nothing, so
            // clearing the error shows nothing.
            LaunchedEffect(error) {
                error?.error?.let { throwable ->
                    onError(throwable)
                    // showSnackbar suspends until the snackbar is dismissed, so it is launched in
                    // the composable's scope rather than in the effect's scope, and it is not
                    // cancelled when the error key changes.
                    coroutineScope.launch {
                        state.showSnackbar(
                            message = throwable.toGaroonUiError().errorMessage(context),
                            withDismissAction = true,
                            duration = SnackbarDuration.Long,
                        )
                    }
                }
            }

            val lazyListState = rememberLazyListState()
            LazyColumn(
                modifier = modifier.padding(horizontal = 8.dp),
                state = lazyListState,
                contentPadding = PaddingValues(bottom = 32.dp),
            ) {
                // Reading items[index] also tells Paging which position is being shown, which is
                // what triggers loading the next page; a null placeholder draws nothing.
                items(items.itemCount) { index ->
                    val item = items[index]
                    item?.let {
                        RoleItem(
                            role = it,
                            selected = item.id == id,
                            onSelect = onSelect,
                        )
                    }
                }
                // A thin bar is added as a last row while the next page is loading, so earlier
                // rows stay visible.
                if (items.loadState.append is LoadState.Loading) {
                    item {
                        LinearProgressIndicator(
                            modifier =
                                Modifier
                                    .fillMaxWidth()
                                    .height(2.dp),
                        )
                    }
                }
            }
        }
    }
}

/**
 * The whole row and the radio button both call onSelect with the same role, so a tap anywhere on
 * the row selects it.
 */
@Composable
private fun RoleItem(
    role: Role,
    selected: Boolean,
    modifier: Modifier = Modifier,
    onSelect: (Role) -> Unit = {},
) {
    Row(
        modifier =
            modifier
                .fillMaxWidth()
                .clickable { onSelect(role) }
                .padding(start = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = role.name,
            modifier =
                Modifier
                    .weight(1f),
            color = MaterialTheme.colorScheme.onSurface,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = MaterialTheme.typography.bodyMedium,
        )
        RadioButton(
            selected = selected,
            onClick = { onSelect(role) },
        )
    }
}

/**
 * Three roles with id 2 selected; append is Loading, so the bottom progress bar shows, and the
 * third name is repeated so the two-line ellipsis can be seen.
 */
@Preview
@Composable
fun RoleListContentPreview() {
    val items =
        flowOf(
            PagingData.from(
                listOf(
                    Role(
                        id = RoleId("1"),
                        name = "部長",
                    ),
                    Role(
                        id = RoleId("2"),
                        name = "マネージャー",
                    ),
                    Role(
                        id = RoleId("3"),
                        name = "名前の長いアイテム".repeat(10),
                    ),
                ),
                sourceLoadStates =
                    LoadStates(
                        refresh = LoadState.NotLoading(false),
                        prepend = LoadState.NotLoading(true),
                        append = LoadState.Loading,
                    ),
            ),
        ).collectAsLazyPagingItems()

    GaroonMobileTheme {
        RoleListContent(
            id = RoleId("2"),
            items = items,
            onSelect = {},
            onError = {},
            state = SnackbarHostState(),
        )
    }
}

/**
 * With no items and refresh NotLoading, the empty message branch wins even though append is
 * Loading.
 */
@Preview
@Composable
fun RoleListContentNoItemPreview() {
    val items =
        flowOf(
            PagingData.from(
                listOf<Role>(),
                sourceLoadStates =
                    LoadStates(
                        refresh = LoadState.NotLoading(false),
                        prepend = LoadState.NotLoading(true),
                        append = LoadState.Loading,
                    ),
            ),
        ).collectAsLazyPagingItems()
    GaroonMobileTheme {
        RoleListContent(
            id = RoleId("2"),
            items = items,
            onSelect = {},
            onError = {},
            state = SnackbarHostState(),
        )
    }
}

/**
 * A refresh error with no items reaches the error-screen branch; onError is a no-op here, so
 * nothing besides the error screen happens.
 */
@Preview
@Composable
fun RoleListContentErrorPreview() {
    val items =
        flowOf(
            PagingData.from(
                listOf<Role>(),
                sourceLoadStates =
                    LoadStates(
                        refresh = LoadState.Error(IOException()),
                        prepend = LoadState.NotLoading(true),
                        append = LoadState.NotLoading(true),
                    ),
            ),
        ).collectAsLazyPagingItems()
    GaroonMobileTheme {
        RoleListContent(
            id = null,
            items = items,
            onSelect = {},
            onError = {},
            state = SnackbarHostState(),
        )
    }
}
