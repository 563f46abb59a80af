/*
 * Returns the keyword and category id as a Pair, keyword first.
 */
package com.cybozu.garoon.mobile.feature.bulletin.detail

import com.cybozu.garoon.mobile.core.model.bulletin.BulletinCategoryId

internal class SelectableMentionsPair { suspend operator fun invoke(keyword: String, categoryId: BulletinCategoryId) = keyword to categoryId }
