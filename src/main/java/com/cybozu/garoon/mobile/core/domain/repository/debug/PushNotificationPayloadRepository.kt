/*
 * Stores received push notification payloads keyed by arrival time, and can clear them or stream
 * every stored entry.
 */
package com.cybozu.garoon.mobile.core.domain.repository.debug

import kotlinx.coroutines.flow.Flow
import kotlin.time.Instant

interface PushNotificationPayloadRepository {
    suspend fun save(receivedAt: Instant, payload: Map<String, String>)
    suspend fun clear()
    fun getAll(): Flow<Map<Instant, Map<String, String>>>
}
