/*
 * Holds one list of bulletin categories plus a hasNext flag.
 */
package com.cybozu.garoon.mobile.core.model.bulletin

data class BulletinCategories(
    val bulletinCategories: List<BulletinCategory>,
    val hasNext: Boolean
)
