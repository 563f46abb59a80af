/*
 * Receives the Favour produced by favourCommentRequest for the comment this collector was built
 * with, and records it in the view model's per-comment favour map.
 */
package com.cybozu.garoon.mobile.feature.bulletin.detail

import com.cybozu.garoon.mobile.core.model.bulletin.BulletinComment
import com.cybozu.garoon.mobile.core.model.favour.Favour
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import com.google.firebase.analytics.logEvent

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

/**
 * コメントへの「いいね」成功時の処理。 `updatedCommentFavours` map を更新して UI に反映し、
 * Analytics `favour_bulletin` event を `value=comment` 属性付きで送信する。
 */
internal class FavourCommentUpdater(
    private val model: BulletinDetailViewModel,
    private val comment: BulletinComment,
) : FlowCollector<Favour> {
    /**
     * update may rerun its lambda if the state changed concurrently, so the copy-and-put must stay
     * free of side effects; copying gives observers a new map instance.
     */
    override suspend fun emit(value: Favour) {
        // Update UI state
        model._updatedCommentFavours.update { favours ->
            favours.toMutableMap()
                .apply {
                    // Overwrites any earlier Favour for the same comment id.
                    put(comment.id, value)
                }
        }
        // Analytics
        Firebase.analytics.logEvent("favour_bulletin") {
            // The event is logged only after the state update.
            param("value", "comment")
        }
    }
}
