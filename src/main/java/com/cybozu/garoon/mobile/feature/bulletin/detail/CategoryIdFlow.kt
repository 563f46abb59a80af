/*
 * Maps each topic-detail UI state from the source flow to its category id, and emits null for any
 * state that is not Success.
 */
package com.cybozu.garoon.mobile.feature.bulletin.detail

import com.cybozu.garoon.mobile.core.model.bulletin.BulletinCategoryId

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class CategoryIdFlow(
    private val source: Flow<BulletinTopicDetailUiState>,
) : Flow<BulletinCategoryId?> {
    override suspend fun collect(collector: FlowCollector<BulletinCategoryId?>) {
        // Emits once for every upstream state, with no deduplication, so a Success whose category
        // id is null also yields null.
        source.collect { state ->
            collector.emit(
                (state as? BulletinTopicDetailUiState.Success)?.uiTopicDetail
                    ?.topicDetail
                    ?.categoryId,
            )
        }
    }
}
