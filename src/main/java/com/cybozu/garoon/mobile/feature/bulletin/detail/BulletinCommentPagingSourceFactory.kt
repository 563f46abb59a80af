/*
 * A Dagger assisted factory that builds a BulletinCommentPagingSource for one topic while Dagger
 * supplies the repository.
 */
package com.cybozu.garoon.mobile.feature.bulletin.detail

import com.cybozu.garoon.mobile.core.model.bulletin.BulletinTopicId

import dagger.assisted.AssistedFactory

@AssistedFactory
interface BulletinCommentPagingSourceFactory {
    fun create(topicId: BulletinTopicId): BulletinCommentPagingSource
}
