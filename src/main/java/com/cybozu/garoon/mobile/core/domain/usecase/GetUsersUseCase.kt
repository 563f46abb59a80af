/*
 * Picks a user query from the kind of the selected group. Organization and MyGroup selections both
 * query by the group's id, while Frequent takes no id and asks for frequently used users. Paging
 * values and access info are passed through unchanged.
 */
package com.cybozu.garoon.mobile.core.domain.usecase

import com.cybozu.garoon.mobile.core.domain.repository.UserRepository
import com.cybozu.garoon.mobile.core.model.AccessEvaluateInfo
import com.cybozu.garoon.mobile.core.model.MySelectGroup
import com.cybozu.garoon.mobile.core.model.Users
import javax.inject.Inject

/**
 * 選択中のMySelectGroupに応じたユーザー一覧を取得するUseCase。
 *
 * GroupのOrganization（部署）、MyGroup、Frequentの種別に応じて
 * 対応するRepositoryメソッドを呼び出します。
 */
class GetUsersUseCase @Inject constructor(
    private val userRepository: UserRepository,
) {
    /**
     * The defaults are offset 0 and limit -1. They go straight to the repository, which decides
     * how to interpret them.
     */
    suspend operator fun invoke(
        mySelectGroup: MySelectGroup,
        accessEvaluateInfo: AccessEvaluateInfo,
        offset: Int = 0,
        limit: Int = -1,
    ): Users =
        when (mySelectGroup) {
            is MySelectGroup.Organization ->
                userRepository.getUsers(mySelectGroup.id, offset, limit, accessEvaluateInfo)
            is MySelectGroup.MyGroup ->
                userRepository.getUsers(mySelectGroup.id, offset, limit, accessEvaluateInfo)
            is MySelectGroup.Frequent ->
                userRepository.getFrequentlyUsedUsers(offset, limit, accessEvaluateInfo)
        }
}
