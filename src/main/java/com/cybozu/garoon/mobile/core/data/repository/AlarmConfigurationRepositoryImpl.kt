/*
 * Connects the domain alarm configuration repository to the local store without changing any data.
 * Reads hand out the store's flow directly. Changes and clears move onto the injected dispatcher
 * before delegating, so the caller suspends until the store call returns. No state is kept here
 * beyond the injected store.
 */
package com.cybozu.garoon.mobile.core.data.repository

import com.cybozu.garoon.mobile.core.domain.Dispatcher
import com.cybozu.garoon.mobile.core.domain.GaroonDispatchers
import com.cybozu.garoon.mobile.core.domain.repository.AlarmConfigurationRepository
import com.cybozu.garoon.mobile.core.model.config.AlarmConfiguration
import com.cybozu.garoon.mobile.database.AlarmConfigurationStore
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

/**
 * Writes run on the injected IO dispatcher so callers may suspend from any thread. Reads expose
 * the store's flow unchanged.
 */
internal class AlarmConfigurationRepositoryImpl @Inject constructor(
    private val alarmConfigurationStore: AlarmConfigurationStore,
    @Dispatcher(GaroonDispatchers.IO) private val coroutineDispatcher: CoroutineDispatcher
) : AlarmConfigurationRepository {
    /**
     * Set once at construction, so every collector gets the same flow object and sees whatever the
     * store emits after a change or clear.
     */
    override val alarmConfiguration: Flow<AlarmConfiguration> = alarmConfigurationStore.alarmConfiguration

    override suspend fun changeAlarm(configuration: AlarmConfiguration) {
        // withContext returns only after the store call completes, so a caller that then reads
        // alarmConfiguration is ordered after the write.
        withContext(coroutineDispatcher) {
            alarmConfigurationStore.changeAlarm(configuration)
        }
    }

    override suspend fun clear() {
        withContext(coroutineDispatcher) {
            alarmConfigurationStore.clear()
        }
    }
}
