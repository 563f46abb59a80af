package com.cybozu.garoon.mobile.feature.bulletin.category

import com.cybozu.garoon.mobile.core.ui.GaroonUiError

sealed interface BulletinCategoryUiState {
    data object Loading : BulletinCategoryUiState

    data class Success(
        val categories: List<UiBulletinCategory>,
    ) : BulletinCategoryUiState {
        /**
         * Swaps in the category with the same id at any loaded depth; with no match the list comes
         * back equal.
         */
        fun replace(category: UiBulletinCategory): Success {
            return copy(categories = categories.map { it.replace(category) })
        }
    }

    data class Error(
        val error: GaroonUiError,
    ) : BulletinCategoryUiState
}
