/*
 * Derives badge visibility per badge type by negating the confirmed flag kept in the local badge
 * store, and forwards confirm and clear requests to that store. Visibility itself is never stored;
 * it changes only when the stored flag does.
 */
package com.cybozu.garoon.mobile.core.data.repository

import com.cybozu.garoon.mobile.core.domain.model.BadgeType
import com.cybozu.garoon.mobile.core.domain.repository.BadgeRepository
import com.cybozu.garoon.mobile.database.BadgeLocalDataSource
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class BadgeRepositoryImpl @Inject constructor(
    private val badgeLocalDataSource: BadgeLocalDataSource
) : BadgeRepository {
    /**
     * 指定された BadgeType のバッジを表示するべきかどうかの状態を取得します。
     * @param badgeType バッジの種類
     * @return バッジを表示するべきかどうかの Flow
     */
    override fun shouldShowBadge(badgeType: BadgeType): Flow<Boolean> {
        // The map adds no emissions of its own, so a new visibility value appears only when the
        // store's flow emits; a stored true gives false and hides the badge.
        return badgeLocalDataSource.observeBadgeConfirmed(badgeType).map { isConfirmedValue ->
            !isConfirmedValue // isConfirmedがtrueならshowBadgeはfalse, その逆も同様
        }
    }

    /**
     * 指定された BadgeType のバッジを「確認済み」としてマークします。
     * @param badgeType 確認済みとするバッジの種類
     */
    override suspend fun confirmBadge(badgeType: BadgeType) {
        badgeLocalDataSource.setBadgeConfirmed(badgeType)
    }

    /**
     * 指定された BadgeType のバッジの確認状態をクリアし、バッジを再表示可能にします。
     * @param badgeType クリアするバッジの種類
     */
    override suspend fun clear(badgeType: BadgeType) {
        badgeLocalDataSource.clear(badgeType)
    }

    /**
     * 全てのバッジタイプの確認状態をクリアし、バッジを再表示可能にします。
     */
    override suspend fun clearAll() {
        badgeLocalDataSource.clearAll()
    }
}
