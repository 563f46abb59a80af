/*
 * Declares one suspend call that returns MySelectGroups for a given AccessEvaluateInfo.
 */
package com.cybozu.garoon.mobile.core.domain.repository

import com.cybozu.garoon.mobile.core.model.AccessEvaluateInfo
import com.cybozu.garoon.mobile.core.model.MySelectGroups

interface MySelectGroupRepository {
    suspend fun mySelectGroups(accessEvaluateInfo: AccessEvaluateInfo): MySelectGroups
}
