package com.cybozu.garoon.mobile.feature.bulletin.detail

import com.cybozu.garoon.mobile.core.model.bulletin.BulletinTopicDetail

/**
 * Keeps the domain topic beside display strings computed once during mapping.
 */
data class UiBulletinTopicDetail(
    val topicDetail: BulletinTopicDetail,
    val formattedCreatedAt: String,
    val formattedUpdatedAt: String,
    val formattedPublicPeriod: String,
)
