package com.cybozu.garoon.mobile.core.domain.repository

import com.cybozu.garoon.mobile.core.model.bulletin_widget.WidgetBulletinNotices
import kotlin.time.Instant
import kotlinx.coroutines.flow.Flow

interface WidgetBulletinNoticesRepository {
    suspend fun updateNow()
    suspend fun updateCache(notices: WidgetBulletinNotices)
    /**
     * Both flows are nullable, so collectors must handle having no cached notices or update time.
     */
    fun cached(): Flow<WidgetBulletinNotices?>
    fun updateTime(): Flow<Instant?>
    suspend fun clear()
}
