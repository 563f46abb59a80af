/*
 * Holds the category page returned by the server and maps it into the domain BulletinCategories
 * model, wrapping each raw id string in BulletinCategoryId.
 */
package com.cybozu.garoon.mobile.core.network.bulletin

import com.cybozu.garoon.mobile.core.model.bulletin.BulletinCategories
import com.cybozu.garoon.mobile.core.model.bulletin.BulletinCategory
import com.cybozu.garoon.mobile.core.model.bulletin.BulletinCategoryId

data class BulletinCategoryResponse(
    val hasNext: Boolean,
    val categories: List<BulletinCategory>,
) {
    data class BulletinCategory(
        val id: String,
        val name: String,
        val description: String?,
        val hasChildren: Boolean,
    )
}

/**
 * Each response entry maps field for field and keeps its order; an empty list yields an empty
 * BulletinCategories that still carries hasNext as received.
 */
fun BulletinCategoryResponse.toBulletinCategories(): BulletinCategories {
    val bulletinCategories = categories.map { category ->
        BulletinCategory(
            id = BulletinCategoryId(category.id),
            name = category.name,
            description = category.description,
            hasChildren = category.hasChildren,
        )
    }
    return BulletinCategories(
        bulletinCategories = bulletinCategories,
        hasNext = hasNext
    )
}
