/*
 * An immutable node of the category tree shown on screen. Each state change returns a copy, and
 * replace swaps a node anywhere in a loaded subtree by matching its id.
 */
package com.cybozu.garoon.mobile.feature.bulletin.category

import com.cybozu.garoon.mobile.core.model.bulletin.BulletinCategoryId

data class UiBulletinCategory(
    val id: BulletinCategoryId,
    val name: String,
    val description: String?,
    val hasChildren: Boolean,
    val expand: Boolean,
    val children: UiBulletinCategoryChildren,
) {
    fun replace(category: UiBulletinCategory): UiBulletinCategory {
        // A match returns the given node whole, children included; only Loaded children are
        // searched further.
        if (id == category.id) {
            return category
        }
        return when (children) {
            is UiBulletinCategoryChildren.Loaded -> {
                copy(children = UiBulletinCategoryChildren.Loaded(children.categories.map { it.replace(category) }))
            }
            else -> this
        }
    }

    fun toExpand(): UiBulletinCategory = copy(expand = true)

    fun toCollapse(): UiBulletinCategory = copy(expand = false)

    /**
     * Both toLoading and toLoaded also set expand to true.
     */
    fun toLoading(): UiBulletinCategory = copy(expand = true, children = UiBulletinCategoryChildren.Loading)

    fun toLoaded(categories: List<UiBulletinCategory>): UiBulletinCategory =
        copy(expand = true, children = UiBulletinCategoryChildren.Loaded(categories))
}
