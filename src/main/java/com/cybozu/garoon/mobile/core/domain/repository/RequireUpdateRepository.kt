/*
 * Exposes, as a Boolean flow, whether an app update is required.
 */
package com.cybozu.garoon.mobile.core.domain.repository

import kotlinx.coroutines.flow.Flow

interface RequireUpdateRepository {
    fun observeUpdateRequired(): Flow<Boolean>
}
