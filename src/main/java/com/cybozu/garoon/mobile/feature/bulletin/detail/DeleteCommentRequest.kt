/*
 * Deletes one comment of the view model's topic, fetching a request token first and passing it to
 * the repository.
 */
package com.cybozu.garoon.mobile.feature.bulletin.detail

import com.cybozu.garoon.mobile.core.model.bulletin.BulletinComment

/**
 * コメント削除の API 呼び出し本体。
 */
internal suspend fun deleteCommentRequest(
    model: BulletinDetailViewModel,
    comment: BulletinComment,
) {
    // The token must be obtained before the repository call, which takes it as an argument.
    val requestToken = model.authContextRepository.getRequestToken()
    // Any exception thrown here propagates to the caller.
    model.bulletinCommentRepository.deleteComment(
        requestToken = requestToken,
        topicId = model.topicId,
        commentId = comment.id,
    )
}
