/*
 * Loads the bulletin categories under parentId, which may be null and is passed on as is, and
 * keeps only those whose id is regular.
 */
package com.cybozu.garoon.mobile.core.domain.usecase

import com.cybozu.garoon.mobile.core.domain.repository.BulletinCategoryRepository
import com.cybozu.garoon.mobile.core.model.bulletin.BulletinCategories
import com.cybozu.garoon.mobile.core.model.bulletin.BulletinCategoryId
import javax.inject.Inject

class FetchBulletinCategoryUseCase @Inject constructor(
    private val bulletinCategoryRepository: BulletinCategoryRepository,
) {
    suspend operator fun invoke(parentId: BulletinCategoryId?): BulletinCategories {
        // One call with the fixed arguments 1000 and 0; no further pages are requested.
        val bulletinCategories = bulletinCategoryRepository.getCategories(parentId, 1000, 0)

        // copy keeps every other field as returned and filters only the list.
        return bulletinCategories.copy(
            bulletinCategories = bulletinCategories.bulletinCategories.filter {
                it.id.isRegular
            },
        )
    }
}
