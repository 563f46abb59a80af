/*
 * Holds reusable composable lambdas for the bulletin survey respondents screen: a close icon, a
 * loading row for appended pages, and two preview setups. Each preview wraps one fixed PagingData
 * in flowOf and collects it with collectAsLazyPagingItems. The screen therefore gets items and
 * load states that never change and needs no paging source. Each lambda is built once as a
 * property value and shared by every caller.
 */
package com.cybozu.garoon.mobile.feature.bulletin.survey_respondents

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.LoadStates
import androidx.paging.PagingData
import androidx.paging.compose.collectAsLazyPagingItems

import com.cybozu.garoon.mobile.core.designsystem.R
import com.cybozu.garoon.mobile.core.model.bulletin.BulletinSurveyRespondent
import com.cybozu.garoon.mobile.core.model.fake.createFakeBulletinSurveyRespondent

import java.io.IOException

import kotlinx.coroutines.flow.flowOf

/**
 * Because this is an object, each property is initialized once on first access, so callers reuse
 * the same lambda instances instead of creating new ones.
 */
internal object ComposableSingletonsBulletinSurveyRespondents {
    /**
     * The drawable comes from the design system R imported above, while the content description
     * comes from the strings module's R, written with its full name so the two R classes stay
     * apart.
     */
    val closeIcon: @Composable () -> Unit =
        @Composable {
            Icon(
                painter = painterResource(id = R.drawable.close_24px),
                contentDescription =
                    stringResource(
                        id = com.cybozu.garoon.mobile.strings.R.string.common_navigation_close_button_content_description
                    )
            )
        }

    /**
     * The LazyItemScope receiver lets this lambda be passed wherever a lazy list item is expected,
     * such as a row shown while more items are appended.
     */
    val appendLoadingItem: @Composable (LazyItemScope.() -> Unit) =
        @Composable {
            // Full width plus 16dp padding gives the spinner its own row, centered horizontally by
            // contentAlignment.
            Box(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator()
            }
        }

    /**
     * The four fake respondents cover the default values, an invalid user with no primary group, a
     * user flagged as not using the app, and a name and group each repeated ten times to exercise
     * long text. All three load states are NotLoading with endOfPaginationReached set, so the list
     * reports that no further pages exist.
     */
    val respondentsPreview: @Composable () -> Unit =
        @Composable {
            BulletinSurveyRespondentsScreen(
                optionLabel = "月X回くらいああああああああああああああああああああああ",
                respondents =
                    flowOf(
                        PagingData.from(
                            data =
                                listOf(
                                    createFakeBulletinSurveyRespondent(),
                                    createFakeBulletinSurveyRespondent(
                                        name = "削除済みユーザー",
                                        primaryGroupName = null,
                                        isInvalidUser = true
                                    ),
                                    createFakeBulletinSurveyRespondent(
                                        name = "未使用ユーザー",
                                        isNotUsingApp = true
                                    ),
                                    createFakeBulletinSurveyRespondent(
                                        name = "長い名前".repeat(10),
                                        primaryGroupName = "長いグループ".repeat(10)
                                    ),
                                ),
                            sourceLoadStates =
                                LoadStates(
                                    refresh = LoadState.NotLoading(endOfPaginationReached = true),
                                    prepend = LoadState.NotLoading(endOfPaginationReached = true),
                                    append = LoadState.NotLoading(endOfPaginationReached = true),
                                )
                        )
                    ).collectAsLazyPagingItems()
            )
        }

    /**
     * Empty data with refresh set to LoadState.Error(IOException()) gives the screen a failed
     * initial load to render. Prepend and append are marked finished, so only refresh carries the
     * error.
     */
    val errorPreview: @Composable () -> Unit =
        @Composable {
            BulletinSurveyRespondentsScreen(
                optionLabel = "月X回くらい",
                respondents =
                    flowOf(
                        PagingData.from(
                            data = emptyList<BulletinSurveyRespondent>(),
                            sourceLoadStates =
                                LoadStates(
                                    refresh = LoadState.Error(IOException()),
                                    prepend = LoadState.NotLoading(endOfPaginationReached = true),
                                    append = LoadState.NotLoading(endOfPaginationReached = true),
                                )
                        )
                    ).collectAsLazyPagingItems(),
            )
        }
}
