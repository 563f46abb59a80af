/*
 * Hooks the in-memory draft store into local data reset, discarding drafts for every topic when
 * reset runs.
 */
package com.cybozu.garoon.mobile.feature.bulletin.detail

import com.cybozu.garoon.mobile.core.domain.LocalDataResetter

import javax.inject.Inject

/**
 * 記事毎のコメント下書きを全破棄する
 */
class BulletinCommentDraftResetter @Inject constructor(
    private val dataSource: BulletinCommentDraftLocalDataSource,
) : LocalDataResetter {
    override suspend fun reset() {
        dataSource.clearAll()
    }
}
