/*
 * Loads one topic's comments for Paging, moving forward only and using the repository's cursor as
 * the next key. Instances come from the assisted factory with a topic id. Repository failures
 * become LoadResult.Error, and cancellation is rethrown.
 */
package com.cybozu.garoon.mobile.feature.bulletin.detail

import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.cybozu.garoon.mobile.core.domain.repository.BulletinCommentRepository
import com.cybozu.garoon.mobile.core.model.bulletin.BulletinComment
import com.cybozu.garoon.mobile.core.model.bulletin.BulletinCommentId
import com.cybozu.garoon.mobile.core.model.bulletin.BulletinTopicId

import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

import java.util.concurrent.CancellationException

class BulletinCommentPagingSource @AssistedInject constructor(
    @Assisted val topicId: BulletinTopicId,
    private val bulletinCommentRepository: BulletinCommentRepository
) : PagingSource<BulletinCommentId, BulletinComment>() {

    /**
     * Returning null makes a refresh start again from the first page, not near the position last
     * shown.
     */
    override fun getRefreshKey(state: PagingState<BulletinCommentId, BulletinComment>): BulletinCommentId? {
        return null
    }

    override suspend fun load(params: LoadParams<BulletinCommentId>): LoadResult<BulletinCommentId, BulletinComment> {
        return try {
            // params.key is null on the first load. The returned cursor becomes nextKey, and a
            // null cursor ends paging.
            val response = bulletinCommentRepository.getComments(topicId, params.key, params.loadSize)
            LoadResult.Page(
                data = response.comments,
                nextKey = response.cursor,
                prevKey = null
            )
        } catch (e: CancellationException) {
            // Rethrown so that coroutine cancellation is not reported as a load error.
            throw e
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }
}
