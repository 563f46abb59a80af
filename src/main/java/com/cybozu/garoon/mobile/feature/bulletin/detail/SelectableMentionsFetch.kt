/*
 * Searches for members matching the keyword who can be mentioned in the given bulletin category,
 * asking the repository for 10 results.
 */
package com.cybozu.garoon.mobile.feature.bulletin.detail

import com.cybozu.garoon.mobile.core.model.BulletinAccessEvaluateInfo
import com.cybozu.garoon.mobile.core.model.bulletin.BulletinCategoryId
import com.cybozu.garoon.mobile.core.model.search.Member

internal class SelectableMentionsFetch(private val viewModel: BulletinDetailViewModel, private val keyword: String, private val categoryId: BulletinCategoryId) {
    suspend operator fun invoke(): List<Member> {
        // Groups and valid users are kept, and only users flagged as invalid are dropped.
        return viewModel.searchRepository.searchMembers(keyword, 10, BulletinAccessEvaluateInfo.Mention(categoryId)).filterNot { it is Member.User && it.isInvalidUser }
    }
}
