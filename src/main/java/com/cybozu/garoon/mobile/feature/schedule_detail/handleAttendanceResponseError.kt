/*
 * Clears the attendance-sending flag first, then hands the error, converted to a UI error, to
 * onError.
 */
package com.cybozu.garoon.mobile.feature.schedule_detail

import com.cybozu.garoon.mobile.core.ui.GaroonUiError

internal suspend fun ScheduleEventDetailViewModel.handleAttendanceResponseError(
    e: Throwable,
    onError: suspend (GaroonUiError) -> Unit,
) {
    _isSendingAttendanceResponse.value = false
    onError(e.toGaroonUiError())
}
