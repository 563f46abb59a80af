/*
 * Reads and writes the registered alarm count through RegisteredAlarmCountStore, moving each call
 * onto the injected IO dispatcher so callers may suspend from any thread.
 */
package com.cybozu.garoon.mobile.core.data.repository

import com.cybozu.garoon.mobile.core.domain.Dispatcher
import com.cybozu.garoon.mobile.core.domain.GaroonDispatchers
import com.cybozu.garoon.mobile.core.domain.repository.RegisteredAlarmCountRepository
import com.cybozu.garoon.mobile.database.RegisteredAlarmCountStore

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.first

class RegisteredAlarmCountRepositoryImpl @Inject constructor(
    private val registeredAlarmCountStore: RegisteredAlarmCountStore,
    @Dispatcher(GaroonDispatchers.IO) private val coroutineDispatcher: CoroutineDispatcher,
) : RegisteredAlarmCountRepository {

    override suspend fun getRegisteredAlarmCount(): Int =
        withContext(coroutineDispatcher) {
            // first() returns the store flow's current value and cancels collection, so the result
            // is a single snapshot; if the flow completes without emitting, first() throws
            // NoSuchElementException.
            registeredAlarmCountStore.registeredAlarmCount.first()
        }

    /**
     * The count goes to the store unchecked; negative or zero values are not rejected here.
     */
    override suspend fun registryAlarmCount(count: Int) {
        withContext(coroutineDispatcher) {
            registeredAlarmCountStore.registryAlarmCount(count)
        }
    }

    override suspend fun clear() {
        withContext(coroutineDispatcher) {
            registeredAlarmCountStore.clear()
        }
    }
}
