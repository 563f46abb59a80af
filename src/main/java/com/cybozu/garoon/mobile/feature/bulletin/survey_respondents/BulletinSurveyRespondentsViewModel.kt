/*
 * Exposes a paged, cached stream of the respondents for the survey option named in the saved
 * navigation route, plus that option's label. Each time Paging needs a new source, the factory
 * builds one and the view model keeps a reference to it. After an authentication retry,
 * refreshWithError invalidates that source, so the Pager creates a fresh one and loads again from
 * the start.
 */
package com.cybozu.garoon.mobile.feature.bulletin.survey_respondents

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn

import com.cybozu.garoon.mobile.core.model.bulletin.BulletinSurveyRespondent
import com.cybozu.garoon.mobile.core.ui.auth.ReauthenticationLauncher
import com.cybozu.garoon.mobile.feature.bulletin.getSurveyRespondentsRoute

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class BulletinSurveyRespondentsViewModel @Inject constructor(
    private val pagingSourceFactory: BulletinSurveyRespondentsPagingSourceFactory,
    reauthenticationLauncher: ReauthenticationLauncher,
    savedStateHandle: SavedStateHandle,
) : ViewModel(),
    ReauthenticationLauncher by reauthenticationLauncher {

    // Latest created source, kept so that refreshWithError can invalidate it.
    private var pagingSource: BulletinSurveyRespondentsPagingSource? = null

    private val route = savedStateHandle.getSurveyRespondentsRoute()
    val optionLabel: String = route.optionLabel

    /**
     * cachedIn keeps the loaded pages in viewModelScope, so new collectors reuse them instead of
     * reloading.
     */
    val respondents: Flow<PagingData<BulletinSurveyRespondent>> =
        Pager(
            config = PagingConfig(pageSize = 20),
            pagingSourceFactory = {
                pagingSourceFactory.create(route.topicId, route.optionId).also {
                    pagingSource = it
                }
            },
        ).flow.cachedIn(viewModelScope)

    fun refreshWithError(cause: Throwable) {
        viewModelScope.launch {
            // If no source has been created yet, the retry block does nothing, and onError is left
            // empty.
            retryWithAuth(
                cause = cause,
                retryBlock = { pagingSource?.invalidate() },
                onError = {},
            )
        }
    }
}
