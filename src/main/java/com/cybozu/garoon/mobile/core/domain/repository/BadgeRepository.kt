/*
 * Badge visibility per BadgeType as a Flow, with suspending confirm and clear for one type and
 * clearAll taking no type.
 */
package com.cybozu.garoon.mobile.core.domain.repository

import com.cybozu.garoon.mobile.core.domain.model.BadgeType

import kotlinx.coroutines.flow.Flow

/**
 * Badgeの表示状態を管理します。
 */
public interface BadgeRepository {
    public fun shouldShowBadge(badgeType: BadgeType): Flow<Boolean>
    public suspend fun confirmBadge(badgeType: BadgeType)
    public suspend fun clear(badgeType: BadgeType)
    public suspend fun clearAll()
}
