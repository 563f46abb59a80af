package com.cybozu.garoon.mobile.feature.bulletin.category

/**
 * 子カテゴリーリストの画面用状態
 */
sealed interface UiBulletinCategoryChildren {
    /** 初期状態 */
    data object Initial : UiBulletinCategoryChildren

    /** ロード中 */
    data object Loading : UiBulletinCategoryChildren

    /** ロード完了 */
    data class Loaded(val categories: List<UiBulletinCategory>) : UiBulletinCategoryChildren
}
