/*
 * Describes a bulletin category by id and name, with an optional description.
 */
package com.cybozu.garoon.mobile.core.model.bulletin

data class BulletinCategory(
    val id: BulletinCategoryId,
    val name: String,
    val description: String?,
    val hasChildren: Boolean
)
