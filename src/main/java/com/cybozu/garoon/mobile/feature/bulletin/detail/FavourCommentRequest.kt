/*
 * Favours one comment of the view model's topic and returns the Favour the repository produces.
 */
package com.cybozu.garoon.mobile.feature.bulletin.detail

import com.cybozu.garoon.mobile.core.model.bulletin.BulletinComment
import com.cybozu.garoon.mobile.core.model.favour.Favour

/**
 * コメントへの「いいね」の API 呼び出し本体。
 */
internal suspend fun favourCommentRequest(
    model: BulletinDetailViewModel,
    comment: BulletinComment,
): Favour {
    // A request token is fetched on each call.
    val requestToken = model.authContextRepository.getRequestToken()
    // The result is returned unchanged; FavourCommentUpdater stores it under the comment's id.
    return model.favourRepository.favourBulletinComment(
        topicId = model.topicId,
        commentId = comment.id,
        requestToken = requestToken,
    )
}
