package com.cybozu.garoon.mobile.feature.bulletin.detail

import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics

import kotlinx.coroutines.flow.FlowCollector

/**
 * コメント作成成功時の処理。
 * - 3 ステップ (`clearDraft` / `refreshComments` / `_commentCreate.emit(Unit)`) は
 *   上から順に実行される (draft をクリア → コメントリスト再取得 →
 *   `commentCreate` オブザーバーへ通知)。
 * - `_isSendingComment` を false に戻し、コメント作成完了 Analytics を発火。
 */
internal class CreateCommentCollector(
    private val model: BulletinDetailViewModel,
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        model.commentDraftLocalDataSource.clearDraft(model.topicId)
        model.refreshComments()
        model._commentCreate.emit(Unit)
        // Reset only after refreshComments and the commentCreate emit both return, so the sending
        // state spans the whole reload.
        model._isSendingComment.value = false
        Firebase.analytics.logEvent("post_bulletin_comment", /* parameters = */ null)
    }
}
