/*
 * Stores a registered alarm count; the getter returns Int?, so callers must handle null.
 */
package com.cybozu.garoon.mobile.core.domain.repository

interface RegisteredAlarmCountRepository {
    suspend fun registryAlarmCount(count: Int)

    suspend fun getRegisteredAlarmCount(): Int?

    suspend fun clear()
}
