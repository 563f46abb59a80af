package com.cybozu.garoon.mobile.core.domain.repository

import com.cybozu.garoon.mobile.core.model.bulletin_widget.WidgetBulletinNotices
import kotlin.time.Instant
import kotlinx.coroutines.flow.Flow

interface WidgetBulletinNoticesRepository {
    suspend fun updateNow()
    suspend fun updateCache(notices: WidgetBulletinNotices)
    /**
     * cached is nullable, so collectors must handle having no cached notices; updateTime falls back
     * to the current time when none was recorded.
     */
    fun cached(): Flow<WidgetBulletinNotices?>
    fun updateTime(): Flow<Instant>
    suspend fun clear()
}
