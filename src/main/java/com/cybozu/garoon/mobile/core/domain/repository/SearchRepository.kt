/*
 * Declares a suspending member search by keyword, capped at limit results and scoped by the given
 * AccessEvaluateInfo.
 */
package com.cybozu.garoon.mobile.core.domain.repository

import com.cybozu.garoon.mobile.core.model.AccessEvaluateInfo
import com.cybozu.garoon.mobile.core.model.search.Member

interface SearchRepository {
    suspend fun searchMembers(
        keyword: String,
        limit: Int,
        accessEvaluateInfo: AccessEvaluateInfo,
    ): List<Member>
}
