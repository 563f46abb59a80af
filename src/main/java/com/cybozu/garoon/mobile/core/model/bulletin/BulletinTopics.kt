/*
 * Pairs a batch of topics with a flag telling whether more topics follow.
 */
package com.cybozu.garoon.mobile.core.model.bulletin

data class BulletinTopics(
    val bulletinTopics: List<BulletinTopic>,
    val hasNext: Boolean,
)
