package com.cybozu.garoon.mobile.core.network.bulletin

/**
 * toBulletinCategories copies hasNext into BulletinCategories unchanged.
 */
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
