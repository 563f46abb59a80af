package com.cybozu.garoon.mobile.feature.bulletin.detail

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import com.cybozu.garoon.mobile.core.designsystem.component.GaroonErrorContent
import com.cybozu.garoon.mobile.core.designsystem.theme.extendColors
import com.cybozu.garoon.mobile.core.model.favour.Favour
import com.cybozu.garoon.mobile.core.ui.GaroonUiError
import com.cybozu.garoon.mobile.strings.R
import kotlinx.coroutines.CoroutineScope
import java.net.URL

// Content of the bulletin detail scaffold: shows a loading indicator, an error view,
// or the topic list depending on the paging and UI state.
@Composable
private fun BulletinDetailScreenContent(
    items: LazyPagingItems<*>,
    uiState: BulletinTopicDetailUiState,
    onLoadError: (Throwable) -> Unit,
    snackbarHostState: SnackbarHostState,
    listState: LazyListState,
    onAction1: (Any?) -> Unit,
    onAction2: (Any?) -> Unit,
    onAction3: (Any?) -> Unit,
    url: URL,
    onAction4: () -> Unit,
    onAction5: () -> Unit,
    intState: MutableIntState,
    onAction6: (Any?) -> Unit,
    onAction7: (Any?) -> Unit,
    favour: Favour,
    onAction8: () -> Unit,
    onAction9: (Any?) -> Unit,
    map: Map<*, *>,
    onAction10: (Any?) -> Unit,
    onAction11: (Any?, Any?) -> Unit,
    onAction12: (Any?) -> Unit,
    scope: CoroutineScope,
    onAction13: (Any?) -> Unit,
    onAction14: (Any?) -> Unit,
    mutableState: MutableState<*>,
    focusRequester: FocusRequester,
    innerPadding: PaddingValues,
) {
    // && binds tighter than ||, so a paging refresh only shows the spinner while the list is still
    // empty; once items exist, a refresh keeps showing them. Initial and Loading UI states always
    // show the spinner.
    if (items.itemCount == 0 && items.loadState.refresh is LoadState.Loading ||
        uiState is BulletinTopicDetailUiState.Loading ||
        uiState is BulletinTopicDetailUiState.Initial
    ) {
        Box(
            modifier = Modifier.padding(innerPadding).fillMaxSize(),
            contentAlignment = Alignment.Center,
        ) {
            CircularProgressIndicator()
        }
    } else if (items.itemCount == 0 && items.loadState.refresh is LoadState.Error ||
        uiState is BulletinTopicDetailUiState.Error
    ) {
        val refreshError = items.loadState.refresh as? LoadState.Error
        val errorState = uiState as? BulletinTopicDetailUiState.Error
        // Keyed on the error object, so onLoadError runs once per distinct refresh failure rather
        // than on every recomposition. When only the UI state is Error, refreshError is null and
        // nothing is reported here.
        LaunchedEffect(refreshError) {
            refreshError?.let { onLoadError(it.error) }
        }
        val context: Context = LocalContext.current
        val garoonUiError = errorState?.garoonUiError
        // Only API errors carry their own message; any other error, or a paging-only failure where
        // errorState is null, falls back to the generic text.
        val message = if (garoonUiError is GaroonUiError.Api) {
            garoonUiError.errorMessage(context)
        } else {
            stringResource(R.string.bulletin_detail_error_message)
        }
        GaroonErrorContent(
            message,
            Modifier.padding(innerPadding).fillMaxSize(),
        )
    } else if (uiState is BulletinTopicDetailUiState.Success) {
        // A failed prepend takes precedence over a failed append.
        val pagingError = items.loadState.prepend as? LoadState.Error
            ?: items.loadState.append as? LoadState.Error
        // Read here because stringResource is composable and cannot be called inside the effect's
        // coroutine.
        val appendErrorMessage = stringResource(R.string.bulletin_detail_append_error_message)
        // A new pagingError restarts this effect, cancelling the snackbar still suspended in
        // showSnackbar and reporting the new error.
        LaunchedEffect(pagingError) {
            if (pagingError != null) {
                onLoadError(pagingError.error)
                snackbarHostState.showSnackbar(appendErrorMessage)
            }
        }
        // An empty list in the Success state is drawn on the plain background.
        val backgroundColor = if (items.itemCount == 0) {
            MaterialTheme.colorScheme.background
        } else {
            MaterialTheme.extendColors.floatingBackground
        }
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
                .background(backgroundColor),
            state = listState,
        ) {
            `BulletinDetailScreen$lambda$15$3$0`(
                items, uiState, onAction1, onAction2, onAction3, url, onAction4, onAction5,
                intState, onAction6, onAction7, favour, onAction8, onAction9, map, onAction10,
                onAction11, onAction12, scope, listState, onAction13, onAction14, mutableState,
                focusRequester, this,
            )
        }
    }
}
