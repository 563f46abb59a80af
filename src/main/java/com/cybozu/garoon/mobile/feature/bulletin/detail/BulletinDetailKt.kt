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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import com.cybozu.garoon.mobile.core.designsystem.component.GaroonErrorContent
import com.cybozu.garoon.mobile.core.designsystem.theme.extendColors
import com.cybozu.garoon.mobile.core.domain.repository.auth.BasicAuth
import com.cybozu.garoon.mobile.core.domain.repository.auth.Identity
import com.cybozu.garoon.mobile.core.model.bulletin.BulletinComment
import com.cybozu.garoon.mobile.core.model.bulletin.BulletinCommentId
import com.cybozu.garoon.mobile.core.model.bulletin.BulletinSurveyOption
import com.cybozu.garoon.mobile.core.model.favour.Favour
import com.cybozu.garoon.mobile.core.model.file.AttachmentFile
import com.cybozu.garoon.mobile.core.ui.GaroonUiError
import com.cybozu.garoon.mobile.strings.R
import kotlinx.coroutines.CoroutineScope
import java.net.URL

// Content of the bulletin detail scaffold: shows a loading indicator, an error view,
// or the topic list depending on the paging and UI state.
@Suppress("LongParameterList")
@Composable
internal fun BulletinDetailScreenContent(
    baseUrl: URL?,
    loadBasicAuth: () -> BasicAuth?,
    loadIdentity: () -> Identity?,
    topicUiState: BulletinTopicDetailUiState,
    commentPagingItems: LazyPagingItems<UiBulletinComment>,
    topicHtmlContentHeight: Int,
    commentHtmlContentHeights: Map<String, Int>,
    onFileClick: (AttachmentFile) -> Unit,
    onUrlClick: (URL) -> Unit,
    onHtmlViewerOpen: (String) -> Unit,
    onSurveyOptionSelected: (List<BulletinSurveyOption>) -> Unit,
    onSurveyResponseCountClick: (BulletinSurveyOption) -> Unit,
    updatedFavour: Favour?,
    updatedCommentFavours: Map<BulletinCommentId, Favour>,
    onFavourTopicClick: () -> Unit,
    onFavourTopicUsersOpen: (String) -> Unit,
    onFavourCommentClick: (BulletinComment) -> Unit,
    onFavourCommentUsersOpen: (String, BulletinComment) -> Unit,
    onError: (Throwable) -> Unit,
    snackbarHostState: SnackbarHostState,
    onReplyClick: (BulletinComment) -> Unit,
    coroutineScope: CoroutineScope,
    onCommentDelete: (BulletinComment) -> Unit,
    onCommentUrlCopy: (BulletinComment) -> Unit,
    onTopicHtmlContentHeightChange: (Int) -> Unit,
    onCommentHtmlContentHeightChanged: (String, Int) -> Unit,
    commentFocusRequester: FocusRequester,
    lazyListState: LazyListState,
    paddingValues: PaddingValues,
) {
    // && binds tighter than ||, so a paging refresh only shows the spinner while the list is still
    // empty; once items exist, a refresh keeps showing them. Initial and Loading UI states always
    // show the spinner.
    if (commentPagingItems.itemCount == 0 && commentPagingItems.loadState.refresh is LoadState.Loading ||
        topicUiState is BulletinTopicDetailUiState.Loading ||
        topicUiState is BulletinTopicDetailUiState.Initial
    ) {
        Box(
            modifier = Modifier.padding(paddingValues).fillMaxSize(),
            contentAlignment = Alignment.Center,
        ) {
            CircularProgressIndicator()
        }
    } else if (commentPagingItems.itemCount == 0 && commentPagingItems.loadState.refresh is LoadState.Error ||
        topicUiState is BulletinTopicDetailUiState.Error
    ) {
        val refreshError = commentPagingItems.loadState.refresh as? LoadState.Error
        val errorState = topicUiState as? BulletinTopicDetailUiState.Error
        // Keyed on the error object, so onLoadError runs once per distinct refresh failure rather
        // than on every recomposition. When only the UI state is Error, refreshError is null and
        // nothing is reported here.
        LaunchedEffect(refreshError) {
            refreshError?.let { onError(it.error) }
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
            Modifier.padding(paddingValues).fillMaxSize(),
        )
    } else if (topicUiState is BulletinTopicDetailUiState.Success) {
        // A failed prepend takes precedence over a failed append.
        val pagingError = commentPagingItems.loadState.prepend as? LoadState.Error
            ?: commentPagingItems.loadState.append as? LoadState.Error
        // Read here because stringResource is composable and cannot be called inside the effect's
        // coroutine.
        val appendErrorMessage = stringResource(R.string.bulletin_detail_append_error_message)
        // A new pagingError restarts this effect, cancelling the snackbar still suspended in
        // showSnackbar and reporting the new error.
        LaunchedEffect(pagingError) {
            if (pagingError != null) {
                onError(pagingError.error)
                snackbarHostState.showSnackbar(appendErrorMessage)
            }
        }
        // An empty list in the Success state is drawn on the plain background.
        val backgroundColor = if (commentPagingItems.itemCount == 0) {
            MaterialTheme.colorScheme.background
        } else {
            MaterialTheme.extendColors.floatingBackground
        }
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .background(backgroundColor),
            state = lazyListState,
        ) {
            addBulletinDetailSections(
                commentPagingItems, topicUiState, onFileClick, onUrlClick, onHtmlViewerOpen, baseUrl,
                loadBasicAuth, loadIdentity, topicHtmlContentHeight, onTopicHtmlContentHeightChange,
                onSurveyOptionSelected, onSurveyResponseCountClick, updatedFavour, onFavourTopicClick,
                onFavourTopicUsersOpen, updatedCommentFavours, onFavourCommentClick, onFavourCommentUsersOpen,
                onReplyClick, coroutineScope, lazyListState, onCommentDelete, onCommentUrlCopy,
                commentHtmlContentHeights, onCommentHtmlContentHeightChanged, commentFocusRequester,
            )
        }
    }
}
