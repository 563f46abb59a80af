/*
 * Registers the draft store as a LocalDataResetter, so one reset wipes every event's comment draft
 * at once.
 */
package com.cybozu.garoon.mobile.feature.schedule_detail

import com.cybozu.garoon.mobile.core.domain.LocalDataResetter
import javax.inject.Inject

internal class ScheduleEventCommentDraftResetter @Inject constructor(
    private val dataSource: ScheduleEventCommentDraftLocalDataSource,
) : LocalDataResetter {
    override suspend fun reset() {
        dataSource.clearAll()
    }
}
