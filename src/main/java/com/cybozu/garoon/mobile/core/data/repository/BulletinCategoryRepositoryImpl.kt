/*
 * Loads one page of bulletin categories from the remote source and converts the response to domain
 * categories, with no local caching.
 */
package com.cybozu.garoon.mobile.core.data.repository

import com.cybozu.garoon.mobile.core.domain.repository.BulletinCategoryRepository
import com.cybozu.garoon.mobile.core.model.bulletin.BulletinCategoryId
import com.cybozu.garoon.mobile.core.network.bulletin.BulletinCategoryRemoteDataSource
import com.cybozu.garoon.mobile.core.network.bulletin.toBulletinCategories
import javax.inject.Inject

class BulletinCategoryRepositoryImpl @Inject constructor(
    private val bulletinCategoryRemoteDataSource: BulletinCategoryRemoteDataSource
) : BulletinCategoryRepository {
    /**
     * parentId, limit and offset go to the remote source unchanged, so paging and a null parent
     * are handled by that source.
     */
    override suspend fun getCategories(
        parentId: BulletinCategoryId?,
        limit: Int,
        offset: Int
    ) = bulletinCategoryRemoteDataSource.fetch(
        parentId,
        limit,
        offset
    ).toBulletinCategories()
}
