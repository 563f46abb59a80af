/*
 * Collector run after a successful comment deletion that reloads the topic's comments.
 */
package com.cybozu.garoon.mobile.feature.bulletin.detail

import kotlinx.coroutines.flow.FlowCollector

/**
 * コメント削除成功時に comment list を再取得する。
 */
internal class DeleteCommentRefresher(
    private val model: BulletinDetailViewModel,
) : FlowCollector<Unit> {
    /**
     * The emitted Unit carries no data; each emission triggers one refresh.
     */
    override suspend fun emit(value: Unit) {
        model.refreshComments()
    }
}
