/*
 * Pairs a bulletin category id with a name in one kotlinx-serializable value.
 */
package com.cybozu.garoon.mobile.feature.bulletin

import com.cybozu.garoon.mobile.core.model.bulletin.BulletinCategoryId
import kotlinx.serialization.Serializable

@Serializable
data class BulletinTopicRoute(
    val categoryId: BulletinCategoryId,
    val name: String,
)
