/*
 * An on/off setting observed as a Boolean Flow, set and cleared by suspending calls.
 */
package com.cybozu.garoon.mobile.core.domain.repository

import kotlinx.coroutines.flow.Flow

public interface EnhanceToMeNotificationRepository {
    public fun observeEnabled(): Flow<Boolean>

    public suspend fun setEnabled(enabled: Boolean)

    public suspend fun clear()
}
