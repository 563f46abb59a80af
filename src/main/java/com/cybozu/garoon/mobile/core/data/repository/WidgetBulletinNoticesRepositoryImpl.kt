/*
 * Forwards the bulletin widget's cached notices and last update time to
 * BulletinWidgetLocalDataSource without transforming them.
 */
package com.cybozu.garoon.mobile.core.data.repository

import com.cybozu.garoon.mobile.core.domain.repository.WidgetBulletinNoticesRepository
import com.cybozu.garoon.mobile.core.model.bulletin_widget.WidgetBulletinNotices
import com.cybozu.garoon.mobile.database.BulletinWidgetLocalDataSource
import javax.inject.Inject
import kotlin.time.Instant
import kotlinx.coroutines.flow.Flow

class WidgetBulletinNoticesRepositoryImpl @Inject constructor(
    private val localDataSource: BulletinWidgetLocalDataSource
) : WidgetBulletinNoticesRepository {
    /**
     * Both flow accessors read the data source's properties on each call; this class caches
     * nothing.
     */
    override fun updateTime(): Flow<Instant> = localDataSource.updateTime

    /**
     * In this class, stamping the time is a separate call from updateCache.
     */
    override suspend fun updateNow() = localDataSource.updateNow()

    override fun cached(): Flow<WidgetBulletinNotices?> = localDataSource.cached

    override suspend fun updateCache(notices: WidgetBulletinNotices) = localDataSource.updateCache(notices)

    override suspend fun clear() = localDataSource.clear()
}
