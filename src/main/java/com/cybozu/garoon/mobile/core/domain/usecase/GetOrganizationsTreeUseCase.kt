/*
 * Builds an organization tree with chosen nodes already expanded. It loads the top level first.
 * Then, for each ID in list order, it fetches that node's children and merges them in, reassigning
 * the tree with each result.
 */
package com.cybozu.garoon.mobile.core.domain.usecase

import com.cybozu.garoon.mobile.core.domain.repository.OrganizationRepository
import com.cybozu.garoon.mobile.core.domain.repository.auth.AuthContextRepository
import com.cybozu.garoon.mobile.core.model.OrganizationId
import com.cybozu.garoon.mobile.core.model.OrganizationTree
import com.cybozu.garoon.mobile.core.model.setChildrenAndExpand
import javax.inject.Inject

/**
 * ノードIDのリストを受け取り、事前展開済みの組織ツリーを構築して返すUseCase。
 *
 * トップ階層を取得した後、各IDに対して順次 toggleNode を呼び出すことで
 * 指定されたノードを展開した状態のツリーを構築します。
 */
class GetOrganizationsTreeUseCase @Inject constructor(
    private val organizationRepository: OrganizationRepository,
    private val authContextRepository: AuthContextRepository,
) {
    /**
     * @param ancestorIds 展開するノードIDのリスト
     * @return 事前展開された組織ツリールートノードのリスト
     */
    suspend operator fun invoke(
        ancestorIds: List<OrganizationId>,
    ): List<OrganizationTree> {
        // 1. トップ階層(部署)を取得
        var tree: List<OrganizationTree> = organizationRepository.getOrganizationsTree()

        // One token is fetched after the top level loads and is reused for every toggleNode call
        // in the loop.
        val requestToken = authContextRepository.getRequestToken()

        // 2. IDごとにツリーをたどり展開
        for (id in ancestorIds) {
            // 子供を取得
            val children = organizationRepository.toggleNode(requestToken, id)

            // tree 内の該当ノードを検索して子供をセットし、展開・読み込み済みに変更
            tree = tree.setChildrenAndExpand(id, children)
        }

        // With an empty ID list, the top level is returned as fetched and toggleNode is never
        // called.
        return tree
    }
}
