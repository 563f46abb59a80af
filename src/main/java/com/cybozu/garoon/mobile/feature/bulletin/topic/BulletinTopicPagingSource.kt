/*
 * Loads the bulletin topics of one category from the repository page by page for Paging, keyed by
 * item offset. Each load turns its key into an offset and a limit, and the returned page links to
 * the neighbouring offsets.
 */
package com.cybozu.garoon.mobile.feature.bulletin.topic

import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.cybozu.garoon.mobile.core.domain.repository.BulletinTopicRepository
import com.cybozu.garoon.mobile.core.model.bulletin.BulletinCategoryId
import com.cybozu.garoon.mobile.core.model.bulletin.BulletinTopic

import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

class BulletinTopicPagingSource @AssistedInject constructor(
    @Assisted val categoryId: BulletinCategoryId,
    private val bulletinTopicRepository: BulletinTopicRepository
) : PagingSource<Int, BulletinTopic>() {

    /**
     * Centres a refresh on the last visible item: anchor 50 with initialLoadSize 60 gives key 20,
     * and anchor 10 is clamped to 0.
     */
    override fun getRefreshKey(state: PagingState<Int, BulletinTopic>): Int? {
        return state.anchorPosition
            ?.let { position ->
                (position - state.config.initialLoadSize / 2).coerceAtLeast(0)
            }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, BulletinTopic> {
        // No key starts at 0. A prepend fetches the window that ends at the key: key 40 with
        // loadSize 20 gives offset 20 and limit 20, and key 10 gives offset 0 and limit 10, so no
        // item is fetched twice.
        val startIndex = params.key ?: 0

        // prevKey : Prepend(取得済みの上方向)に使うオフセット
        val actualStartIndex =
            when (params) {
                is LoadParams.Refresh, is LoadParams.Append -> {
                    // Refresh時、keyから新規ロード
                    startIndex
                }

                is LoadParams.Prepend -> {
                    // loadSize分前から取得
                    (startIndex - params.loadSize).coerceAtLeast(0)
                }
            }

        // nextKey : Append(取得済みの下方向)に使うオフセット
        val actualCount =
            when (params) {
                is LoadParams.Refresh, is LoadParams.Append -> params.loadSize
                // 現在位置までの分を取得
                is LoadParams.Prepend -> startIndex - actualStartIndex
            }

        return try {
            val response =
                bulletinTopicRepository.getTopics(
                    categoryId = categoryId,
                    limit = actualCount,
                    offset = actualStartIndex
                )
            // Offset 0 ends prepending. nextKey is set only while the repository reports more
            // items, and itemsBefore tells Paging where the page sits.
            LoadResult.Page(
                data = response.bulletinTopics,
                prevKey = if (actualStartIndex == 0) null else actualStartIndex,
                nextKey = if (response.hasNext) actualStartIndex + actualCount else null,
                itemsBefore = actualStartIndex
            )
        } catch (e: Exception) {
            // Any exception becomes LoadResult.Error instead of propagating.
            LoadResult.Error(e)
        }
    }
}
