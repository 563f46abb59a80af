package com.cybozu.garoon.mobile.core.model

/**
 * マイセレクトグループ情報
 */
data class MySelectGroups(
    val groups: List<MySelectGroup>,
    val defaultGroup: MySelectGroup?,
)
