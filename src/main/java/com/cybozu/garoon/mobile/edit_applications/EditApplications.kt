/*
 * Shows the screen for ordering home applications and choosing which ones are visible. The route
 * collects UI state from the view model and passes it to the screen, with callbacks bound to the
 * view model. The screen shows an empty body while loading, an error message on failure, and
 * otherwise one list with two sections. The visible section can be reordered by dragging: a
 * draggable list state is seeded with the visible applications, and the new order goes out through
 * onChangeApplicationOrder. Tapping a row's leading button moves that application to the other
 * section through onChangeApplicationVisibility.
 */
package com.cybozu.garoon.mobile.edit_applications

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.cybozu.garoon.mobile.core.designsystem.component.DraggableItem
import com.cybozu.garoon.mobile.core.designsystem.component.draggableLazyColumn
import com.cybozu.garoon.mobile.core.designsystem.component.GaroonErrorContent
import com.cybozu.garoon.mobile.core.designsystem.component.GaroonTopAppBar
import com.cybozu.garoon.mobile.core.designsystem.component.rememberDraggableListState
import com.cybozu.garoon.mobile.core.designsystem.theme.GaroonMobileTheme
import com.cybozu.garoon.mobile.core.designsystem.theme.isDarkTheme
import com.cybozu.garoon.mobile.core.model.home.HomeAvailableApplication
import com.cybozu.garoon.mobile.core.ui.getIconResourceId
import com.cybozu.garoon.mobile.core.ui.getName
import com.cybozu.garoon.mobile.strings.R

@Composable
fun EditApplicationsRoute(
    modifier: Modifier = Modifier,
    viewModel: EditApplicationsViewModel = hiltViewModel(),
    onBackClick: () -> Unit = {},
) {
    // The flow is collected with lifecycle awareness, so collection pauses while the lifecycle is
    // below STARTED and resumes with the latest value.
    val state by viewModel.getUiState().collectAsStateWithLifecycle()
    // Both change callbacks are method references on the view model, so changes go to the view
    // model and come back only through the collected state.
    EditApplicationsScreen(
        uiState = state,
        modifier = modifier,
        onBackClick = onBackClick,
        onChangeApplicationVisibility = viewModel::changeApplicationVisibility,
        onChangeApplicationOrder = viewModel::changeApplicationOrder,
    )
}

@Composable
internal fun EditApplicationsScreen(
    uiState: EditApplicationsUiState,
    modifier: Modifier = Modifier,
    onBackClick: () -> Unit = {},
    onChangeApplicationVisibility: (HomeAvailableApplication, Boolean) -> Unit = { _, _ -> },
    onChangeApplicationOrder: (List<HomeAvailableApplication>) -> Unit = {},
) {
    Scaffold(
        modifier = modifier,
        topBar = {
            GaroonTopAppBar(
                title = stringResource(R.string.edit_applications_title),
                navigationIcon = {
                    IconButton(onClick = { onBackClick() }) {
                        ComposableSingletonsEditApplicationsKt.backIcon()
                    }
                },
            )
        },
    ) { innerPadding ->
        when (uiState) {
            // While loading, only the top bar is shown; the body stays empty.
            EditApplicationsUiState.Loading -> {}

            is EditApplicationsUiState.Success -> {
                // The drag state is seeded from the visible applications, and the rows below are
                // drawn from the list it holds rather than from uiState directly, so a reorder in
                // progress shows up before any new state arrives.
                val listState = rememberDraggableListState(uiState.visibleApplications)
                val lazyListState = listState.lazyListState
                // The drag-gesture modifier shares listState with the rows and is given
                // onChangeApplicationOrder as the place to report a new order.
                LazyColumn(
                    modifier = Modifier
                        .padding(innerPadding)
                        .draggableLazyColumn(listState, onChangeApplicationOrder),
                    state = lazyListState,
                ) {
                    // This label is lazy-list item 0, so each visible application sits one
                    // position after its index in visibleApplications; for example, the
                    // application at index 2 is lazy item 3.
                    item(content = ComposableSingletonsEditApplicationsKt.visibleApplicationsListLabel)
                    val visibleApplications = listState.listState.value
                    itemsIndexed(
                        items = visibleApplications,
                        contentType = { index, _ -> DraggableItem(index) },
                    ) { index, application ->
                        Box(
                            // The item being dragged is lifted above the others and follows the drag offset
                            modifier = if (index == listState.draggingItemIndex.value) {
                                // zIndex 1 draws the dragged row over its neighbours, and its
                                // surface background keeps the rows beneath from showing through
                                // it.
                                Modifier
                                    .zIndex(1f)
                                    .graphicsLayer {
                                        // delta is read inside graphicsLayer, so the row moves
                                        // with each drag update.
                                        translationY = listState.delta.value
                                        shadowElevation = 4.dp.toPx()
                                        // Clipping is turned off so the 4dp shadow can show
                                        // outside the row's bounds.
                                        clip = false
                                    }
                                    .background(MaterialTheme.colorScheme.surfaceContainerHigh)
                            } else {
                                // Rows that are not being dragged get no extra modifiers.
                                Modifier
                            },
                        ) {
                            // Keying by the application ties each row's composition to its
                            // application rather than to its position, so row state moves with it
                            // when the order changes.
                            key(application) {
                                HomeAvailableApplicationItem(
                                    application = application,
                                    leadingContent = {
                                        IconButton(
                                            onClick = {
                                                onChangeApplicationVisibility(
                                                    application,
                                                    false,
                                                )
                                            },
                                        ) { ComposableSingletonsEditApplicationsKt.toInvisibleIcon() }
                                    },
                                    trailingContent = ComposableSingletonsEditApplicationsKt.dragHandleIcon,
                                )
                            }
                        }
                    }
                    // When no application is visible, this item adds a 24dp gap between the two
                    // labels; otherwise it draws nothing.
                    item { if (uiState.visibleApplications.isEmpty()) Spacer(modifier = Modifier.height(24.dp)) }
                    item(content = ComposableSingletonsEditApplicationsKt.invisibleApplicationsListLabel)
                    // The hidden section reads uiState directly, has no drag handle or drag
                    // handling, and its button passes true to make the application visible again.
                    items(uiState.invisibleApplications) { application ->
                        key(application) {
                            HomeAvailableApplicationItem(
                                application = application,
                                leadingContent = {
                                    IconButton(
                                        onClick = {
                                            onChangeApplicationVisibility(
                                                application,
                                                true,
                                            )
                                        },
                                    ) { ComposableSingletonsEditApplicationsKt.toVisibleIcon() }
                                },
                            )
                        }
                    }
                    // A spacer item closes the list after the last hidden application.
                    item(content = ComposableSingletonsEditApplicationsKt.bottomSpacer)
                }
            }

            is EditApplicationsUiState.Error -> {
                // The current context is passed to errorMessage so it can build the text shown for
                // the failure cause.
                val context = LocalContext.current
                GaroonErrorContent(
                    errorMessage = uiState.cause.errorMessage(context),
                    modifier = Modifier
                        .padding(innerPadding),
                )
            }
        }
    }
}

/**
 * Draws one application row at a fixed height of 48dp, in this order: leading slot, icon, an
 * optional preview badge, name, trailing slot. Merging descendant semantics lets accessibility
 * services read the whole row as one element. Both slots have shared default content, so a caller
 * can leave out either one.
 */
@Composable
fun HomeAvailableApplicationItem(
    application: HomeAvailableApplication,
    modifier: Modifier = Modifier,
    leadingContent: @Composable () -> Unit = ComposableSingletonsEditApplicationsKt.defaultLeadingContent,
    trailingContent: @Composable () -> Unit = ComposableSingletonsEditApplicationsKt.defaultTrailingContent,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(48.dp)
            .semantics(mergeDescendants = true) {},
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Spacer(modifier = Modifier.width(4.dp))

        leadingContent()

        // The icon resource depends on whether the dark theme is active. The icon has no content
        // description because the name text next to it already labels the row.
        Image(
            painter = painterResource(id = application.getIconResourceId(isDarkTheme())),
            contentDescription = null,
            modifier = Modifier
                .padding(start = 4.dp, end = 8.dp)
                .size(24.dp),
        )

        // The badge appears only for applications whose isDeveloping flag is set. Padding is
        // applied after the background, so the pill shape is 4dp wider than the text on each side.
        if (application.isDeveloping) {
            val previewLabel = stringResource(R.string.common_preview_badge_label)
            Text(
                text = previewLabel,
                modifier = Modifier
                    .padding(end = 4.dp)
                    .background(
                        color = MaterialTheme.colorScheme.primary,
                        shape = CircleShape,
                    )
                    .padding(horizontal = 4.dp),
                color = MaterialTheme.colorScheme.onPrimary,
                style = MaterialTheme.typography.labelSmall,
            )
        }

        // Weight 1 gives the name all the leftover width, which pushes the trailing slot to the
        // end of the row.
        Text(
            text = application.getName(),
            modifier = Modifier.weight(1f),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyMedium,
        )

        trailingContent()
    }
}

/**
 * Preview of the success state, drawn inside the app theme so colours and typography match the
 * real screen.
 */
@Preview
@Composable
fun EditApplicationsScreenPreview() {
    GaroonMobileTheme {
        ComposableSingletonsEditApplicationsKt.previewSuccess()
    }
}

/**
 * Preview of the error state, drawn inside the same theme.
 */
@Preview
@Composable
fun EditApplicationsScreenErrorPreview() {
    GaroonMobileTheme {
        ComposableSingletonsEditApplicationsKt.previewError()
    }
}
