/*
 * Loads the child nodes of one organization tree node. Before each repository call, it reads a
 * request token from the auth context.
 */
package com.cybozu.garoon.mobile.core.domain.usecase

import com.cybozu.garoon.mobile.core.domain.repository.OrganizationRepository
import com.cybozu.garoon.mobile.core.domain.repository.auth.AuthContextRepository
import com.cybozu.garoon.mobile.core.model.OrganizationId
import com.cybozu.garoon.mobile.core.model.OrganizationTree
import javax.inject.Inject

/**
 * 組織ツリーの指定ノードの子要素を取得するUseCase。
 */
class GetOrganizationChildrenUseCase @Inject constructor(
    private val organizationRepository: OrganizationRepository,
    private val authContextRepository: AuthContextRepository,
) {
    /**
     * 展開対象ノードの子要素一覧を取得して返します。
     *
     * @param nodeId 展開対象ノードのID
     * @return 子要素のOrganizationTreeのリスト
     */
    suspend operator fun invoke(nodeId: OrganizationId): List<OrganizationTree> {
        val requestToken = authContextRepository.getRequestToken()
        // The token is read again on every call and is not kept in this class, so each expansion
        // uses whatever token the auth context holds at that moment.
        return organizationRepository.toggleNode(requestToken, nodeId)
    }
}
