/*
 * Wraps a serializable category id string and classifies it: ids "-1" and "-2" are special, all
 * others regular.
 */
package com.cybozu.garoon.mobile.core.model.bulletin

import kotlinx.serialization.Serializable

@Serializable
data class BulletinCategoryId(
    val id: String,
) {
    private val isWaitingToBePublished: Boolean = id == WAITING_TO_BE_PUBLISHED
    private val isDraft: Boolean = id == DRAFT
    /**
     * For example, id "-1" gives false, while "5" gives true.
     */
    val isRegular: Boolean = !isWaitingToBePublished && !isDraft

    companion object {
        private const val WAITING_TO_BE_PUBLISHED = "-1"
        private const val DRAFT = "-2"
    }
}
