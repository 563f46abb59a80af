/*
 * Assisted factory through which callers get a paging source for a given category, with the
 * repository injected.
 */
package com.cybozu.garoon.mobile.feature.bulletin.topic

import com.cybozu.garoon.mobile.core.model.bulletin.BulletinCategoryId

import dagger.assisted.AssistedFactory

@AssistedFactory
interface BulletinTopicPagingSourceFactory {
    fun create(categoryId: BulletinCategoryId): BulletinTopicPagingSource
}
