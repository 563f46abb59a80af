/*
 * Models the bulletin category screen as loading, a tree of categories, or an error, and turns
 * domain categories into UI nodes whose children start as Initial. Success.replace writes an
 * updated node into the tree by id, and depth reports how deeply loaded children nest.
 */
package com.cybozu.garoon.mobile.feature.bulletin.category

import com.cybozu.garoon.mobile.core.model.bulletin.BulletinCategory
import com.cybozu.garoon.mobile.core.ui.GaroonUiError

sealed interface BulletinCategoryUiState {
    data object Loading : BulletinCategoryUiState

    data class Success(
        val categories: List<UiBulletinCategory>,
    ) : BulletinCategoryUiState {
        /**
         * Each top-level node searches its own loaded subtree, so a node at any depth can be
         * swapped; if no id matches, the result equals the original.
         */
        fun replace(category: UiBulletinCategory): Success {
            return copy(categories = categories.map { it.replace(category) })
        }
    }

    data class Error(
        val error: GaroonUiError,
    ) : BulletinCategoryUiState
}

fun List<BulletinCategory>.toUiBulletinCategories(expand: Boolean) = map { it.toUiBulletinCategory(expand) }

fun BulletinCategory.toUiBulletinCategory(
    expand: Boolean,
) = UiBulletinCategory(
    id = id,
    name = name,
    description = description,
    hasChildren = hasChildren,
    expand = expand,
    children = UiBulletinCategoryChildren.Initial,
)

/**
 * Example: a single root whose loaded children are all leaves gives 1; Loading or Initial children
 * add no level.
 */
fun List<UiBulletinCategory>.depth(): Long {
    // Deepest nesting level among loaded, non-empty children; n for an empty list.
    fun depth(
        list: List<UiBulletinCategory>,
        n: Long,
    ): Long {
        var max = n
        for (category in list) {
            val children = category.children
            val childrenDepth =
                if (children is UiBulletinCategoryChildren.Loaded && children.categories.isNotEmpty()) {
                    depth(children.categories, n + 1)
                } else {
                    n
                }
            max = maxOf(max, childrenDepth)
        }
        return max
    }
    return depth(this, 0)
}
