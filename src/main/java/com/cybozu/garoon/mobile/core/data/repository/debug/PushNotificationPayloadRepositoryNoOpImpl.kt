/*
 * Keeps no push-payload history, and saves and clears do nothing.
 */
package com.cybozu.garoon.mobile.core.data.repository.debug

import com.cybozu.garoon.mobile.core.domain.repository.debug.PushNotificationPayloadRepository
import javax.inject.Inject
import kotlin.time.Instant
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

class PushNotificationPayloadRepositoryNoOpImpl @Inject constructor(
) : PushNotificationPayloadRepository {
    /**
     * emptyFlow completes without emitting, so collectors get no map at all, not even an empty
     * one.
     */
    override fun getAll(): Flow<Map<Instant, Map<String, String>>> = emptyFlow()

    override suspend fun save(receivedAt: Instant, payload: Map<String, String>) { }

    override suspend fun clear() { }
}
