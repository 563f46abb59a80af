/*
 * Holds the fixed route string for the bulletin category screen.
 */
package com.cybozu.garoon.mobile.feature.bulletin

/**
 * 掲示板のカテゴリ画面の遷移先
 */
object BulletinCategoryDestination {
    const val route = "bulletinCategory"
}
