/*
 * Loads the survey respondents for one topic option page by page, using an integer offset as the
 * page key. Each load asks the repository for loadSize respondents from that offset, and the key
 * moves forward only while more results remain. Any exception becomes an error result instead of
 * being thrown.
 */
package com.cybozu.garoon.mobile.feature.bulletin.survey_respondents

import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.cybozu.garoon.mobile.core.domain.repository.BulletinTopicRepository
import com.cybozu.garoon.mobile.core.model.bulletin.BulletinSurveyOptionId
import com.cybozu.garoon.mobile.core.model.bulletin.BulletinSurveyRespondent
import com.cybozu.garoon.mobile.core.model.bulletin.BulletinTopicId

import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

class BulletinSurveyRespondentsPagingSource @AssistedInject constructor(
    @Assisted val topicId: BulletinTopicId,
    @Assisted val optionId: BulletinSurveyOptionId,
    private val bulletinTopicRepository: BulletinTopicRepository,
) : PagingSource<Int, BulletinSurveyRespondent>() {

    override suspend fun load(
        params: LoadParams<Int>,
    ): LoadResult<Int, BulletinSurveyRespondent> {
        return try {
            val offset = params.key ?: 0
            val data = bulletinTopicRepository.getSurveyRespondents(
                topicId,
                optionId,
                offset,
                params.loadSize,
            )

            // With the view model's page size of 20, Paging's default first load size is 60, so
            // offset 0 gives next key 60, then 80. An empty page ends paging even when hasNext is
            // set.
            val nextKey = if (data.hasNext && data.respondents.isNotEmpty()) {
                offset + params.loadSize
            } else null

            LoadResult.Page(
                data = data.respondents,
                prevKey = null,
                nextKey = nextKey,
            )
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    /**
     * With a null key, a refresh restarts from offset 0 rather than near the visible rows.
     */
    override fun getRefreshKey(state: PagingState<Int, BulletinSurveyRespondent>): Int? = null
}
