/*
 * Watches the shared content type and resets the view model's expanded targets whenever Group is
 * emitted.
 */
package com.cybozu.garoon.mobile.feature.schedule_native.group

import com.cybozu.garoon.mobile.feature.schedule_native.ScheduleNativeStateLocalDataSource

internal class GroupContentTypeObserver(
    private val sharedLocalDataSource: ScheduleNativeStateLocalDataSource,
    private val viewModel: ScheduleGroupViewModel,
) {
    /**
     * Returns only when the contentType flow completes or the calling coroutine is cancelled.
     */
    suspend fun observe() {
        GroupContentTypeFlow(sharedLocalDataSource.contentType)
            .collect(ContentTypeCollector(viewModel))
    }
}
