/*
 * Favours the topic itself, fetching a request token and returning the repository's Favour.
 */
package com.cybozu.garoon.mobile.feature.bulletin.detail

import com.cybozu.garoon.mobile.core.model.favour.Favour

/**
 * トピックへの「いいね」の API 呼び出し本体。
 */
internal suspend fun favourTopicRequest(model: BulletinDetailViewModel): Favour {
    val requestToken = model.authContextRepository.getRequestToken()
    // Unlike favourCommentRequest, only the topic id is sent, with no comment id.
    return model.favourRepository.favourBulletinTopic(
        topicId = model.topicId,
        requestToken = requestToken,
    )
}
