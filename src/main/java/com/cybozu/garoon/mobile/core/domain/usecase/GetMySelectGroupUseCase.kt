/*
 * Fetches the selectable groups for the given access evaluation info from the repository and
 * returns only the group list, dropping everything else in the result.
 */
package com.cybozu.garoon.mobile.core.domain.usecase

import com.cybozu.garoon.mobile.core.domain.repository.MySelectGroupRepository
import com.cybozu.garoon.mobile.core.model.AccessEvaluateInfo
import com.cybozu.garoon.mobile.core.model.MySelectGroup
import javax.inject.Inject

class GetMySelectGroupUseCase @Inject constructor(
    private val mySelectGroupRepository: MySelectGroupRepository
) {
    suspend operator fun invoke(accessEvaluateInfo: AccessEvaluateInfo): List<MySelectGroup> {
        return mySelectGroupRepository.mySelectGroups(accessEvaluateInfo).groups
    }
}
