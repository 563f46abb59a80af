/*
 * Handles a failed attendance fetch: it clears the fetching flag first, then sends the error as a
 * snackbar event.
 */
package com.cybozu.garoon.mobile.feature.schedule_detail

internal suspend fun ScheduleEventDetailViewModel.attendanceResponseError(e: Throwable) {
    _isFetchingAttendanceResponse.value = false
    _snackbarEvent.send(
        ScheduleEventDetailSnackbarEvent.Error(e.toGaroonUiError()),
    )
}
