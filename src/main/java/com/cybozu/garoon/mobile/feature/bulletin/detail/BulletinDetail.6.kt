package com.cybozu.garoon.mobile.feature.bulletin.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.itemKey

import com.cybozu.garoon.mobile.core.designsystem.component.GaroonHorizontalDivider
import com.cybozu.garoon.mobile.core.designsystem.theme.extendColors
import com.cybozu.garoon.mobile.core.model.favour.Favour

import java.net.URL

import kotlinx.coroutines.CoroutineScope

// Builds the sections of the bulletin detail list: topic body, survey, footer, comments header and comments.
private fun LazyListScope.addBulletinDetailSections(
    lazyPagingItems: LazyPagingItems<BulletinUiComment>,
    state: BulletinTopicDetailUiState,
    onLinkClick: (URL) -> Unit,
    onImageClick: (AttachmentFile) -> Unit,
    onMentionClick: (EmployeeId) -> Unit,
    url: URL,
    onTopicEdit: () -> Unit,
    onTopicDelete: () -> Unit,
    sectionIndex: MutableIntState,
    onSurveyVote: (List<Int>) -> Unit,
    onSurveyResultClick: (BulletinSurveyResultUseCaseParams) -> Unit,
    favour: Favour,
    onFavourClick: () -> Unit,
    onCommentPost: (String) -> Unit,
    commentMap: Map<*, *>,
    onCommentAction: (UiComment) -> Unit,
    onCommentEdit: (UiComment, String?) -> Unit,
    onCommentDelete: (UiComment) -> Unit,
    coroutineScope: CoroutineScope,
    listState: LazyListState,
    onCommentAttachmentClick: (AttachmentFile) -> Unit,
    onCommentReply: (UiComment) -> Unit,
    commentInput: MutableState<*>,
    commentFocusRequester: FocusRequester,
) {
    // Sections are emitted in BulletinDetailSection declaration order, so reordering the enum
    // entries reorders the screen. Each fixed section uses its enum constant as the item key.
    for (section in BulletinDetailSection.entries) {
        when (section) {
            // This branch and the SURVEY and TOPIC_FOOTER branches cast state to Success, so this
            // function must only be called once the topic has loaded; any other state throws here.
            BulletinDetailSection.TOPIC_BODY ->
                item(key = section) {
                    Column {
                        // The setter lambda is remembered per sectionIndex, so the body gets the
                        // same callback instance on each recomposition. The current index is
                        // passed by value alongside it.
                        BulletinTopicBody(
                            (state as BulletinTopicDetailUiState.Success).uiTopicDetail.topicDetail,
                            onLinkClick,
                            onImageClick,
                            onMentionClick,
                            url,
                            onTopicEdit,
                            onTopicDelete,
                            sectionIndex.intValue,
                            remember(sectionIndex) { { index: Int -> sectionIndex.intValue = index } },
                            Modifier.fillMaxWidth()
                                .background(MaterialTheme.colorScheme.background)
                                .padding(start = 16.dp, end = 16.dp),
                        )
                        GaroonHorizontalDivider(
                            modifier =
                                Modifier.fillMaxWidth()
                                    .background(MaterialTheme.colorScheme.background)
                                    .padding(start = 16.dp, top = 16.dp, end = 16.dp),
                        )
                    }
                }
            // The item is emitted even when the topic has no survey. It then renders nothing but
            // keeps its key in the list.
            BulletinDetailSection.SURVEY ->
                item(key = section) {
                    (state as BulletinTopicDetailUiState.Success).uiTopicDetail.topicDetail.survey?.let { survey ->
                        Column {
                            // The survey gets top padding because the divider above it already
                            // ends flush with the topic body.
                            BulletinSurvey(
                                survey,
                                Modifier.fillMaxWidth()
                                    .background(MaterialTheme.colorScheme.background)
                                    .padding(start = 16.dp, top = 16.dp, end = 16.dp),
                                onSurveyVote,
                                onSurveyResultClick,
                            )
                            GaroonHorizontalDivider(
                                modifier =
                                    Modifier.fillMaxWidth()
                                        .background(MaterialTheme.colorScheme.background)
                                        .padding(start = 16.dp, top = 16.dp, end = 16.dp),
                            )
                        }
                    }
                }
            BulletinDetailSection.TOPIC_FOOTER ->
                item(key = section) {
                    BulletinTopicFooter(
                        (state as BulletinTopicDetailUiState.Success).uiTopicDetail,
                        favour,
                        onFavourClick,
                        onCommentPost,
                        Modifier.fillMaxWidth()
                            .background(MaterialTheme.colorScheme.background)
                            .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 16.dp),
                    )
                }
            BulletinDetailSection.COMMENTS_HEADER ->
                item(key = section) {
                    // The header item always exists but stays empty while no comment is loaded.
                    // itemCount is 0 both when there are no comments and before the first page
                    // arrives.
                    if (lazyPagingItems.itemCount != 0) {
                        Text(
                            text = stringResource(com.cybozu.garoon.mobile.strings.R.string.bulletin_detail_comments_label),
                            modifier =
                                Modifier.fillMaxWidth()
                                    .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 8.dp),
                            color = MaterialTheme.extendColors.label,
                            fontWeight = FontWeight.Bold,
                            style = MaterialTheme.typography.bodyMedium,
                        )
                    }
                }
            // Comments are keyed by their id, so a comment keeps its item state and scroll
            // position when pages load or refresh. Content type follows the class of rawBody, so
            // composition is reused only between comments of the same body kind.
            BulletinDetailSection.COMMENTS ->
                items(
                    count = lazyPagingItems.itemCount,
                    key = lazyPagingItems.itemKey { it.comment.id.id },
                    contentType = lazyPagingItems.itemKey { it.comment.rawBody::class },
                ) { index ->
                    CommentListItem(
                        lazyPagingItems,
                        state,
                        commentMap,
                        onCommentAction,
                        onCommentEdit,
                        onLinkClick,
                        onCommentDelete,
                        coroutineScope,
                        listState,
                        onCommentAttachmentClick,
                        onCommentReply,
                        onImageClick,
                        onMentionClick,
                        url,
                        onTopicEdit,
                        onTopicDelete,
                        commentInput,
                        commentFocusRequester,
                        index,
                    )
                }
        }
    }
}
