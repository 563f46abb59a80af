/*
 * Pages bulletin categories by limit and offset; parentId is nullable, its meaning left to
 * implementations.
 */
package com.cybozu.garoon.mobile.core.domain.repository

import com.cybozu.garoon.mobile.core.model.bulletin.BulletinCategories
import com.cybozu.garoon.mobile.core.model.bulletin.BulletinCategoryId

public interface BulletinCategoryRepository {
    public suspend fun getCategories(
        parentId: BulletinCategoryId?,
        limit: Int,
        offset: Int,
    ): BulletinCategories
}
