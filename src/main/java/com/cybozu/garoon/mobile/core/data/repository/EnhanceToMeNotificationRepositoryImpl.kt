/*
 * Exposes the enable flag for the enhance-to-me notification as a Flow, backed by a local data
 * source. Setters and clear write to that source, and observers see changes only through the
 * source's flow.
 */
package com.cybozu.garoon.mobile.core.data.repository

import com.cybozu.garoon.mobile.core.domain.repository.EnhanceToMeNotificationRepository
import com.cybozu.garoon.mobile.database.EnhanceToMeNotificationDataSource

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

internal class EnhanceToMeNotificationRepositoryImpl @Inject constructor(
    private val enhanceToMeNotificationDataSource: EnhanceToMeNotificationDataSource,
) : EnhanceToMeNotificationRepository {

    override fun observeEnabled(): Flow<Boolean> {
        // Returns the data source's flow directly, with no caching or mapping.
        return enhanceToMeNotificationDataSource.enabled
    }

    override suspend fun setEnabled(enabled: Boolean) {
        return enhanceToMeNotificationDataSource.setEnabled(enabled)
    }

    override suspend fun clear() {
        // Delegates removal of the stored setting.
        return enhanceToMeNotificationDataSource.clear()
    }
}
