/*
 * Scrolls the attendee list back to its first item and only then reports the newly chosen status,
 * so the new status's list starts at the top.
 */
package com.cybozu.garoon.mobile.feature.schedule_detail.attendance_users

import androidx.compose.foundation.lazy.LazyListState

import com.cybozu.garoon.mobile.core.model.schedule.AttendanceStatus

internal suspend fun scrollToTopAndSelectStatus(
    lazyListState: LazyListState,
    onStatusSelect: (AttendanceStatus) -> Unit,
    status: AttendanceStatus,
) {
    lazyListState.scrollToItem(index = 0)
    onStatusSelect(status)
}
