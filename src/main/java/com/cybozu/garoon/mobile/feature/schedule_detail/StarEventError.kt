/*
 * Reports a failed star request by sending an error snackbar event.
 */
package com.cybozu.garoon.mobile.feature.schedule_detail

internal suspend fun ScheduleEventDetailViewModel.starEventError(e: Throwable) {
    _snackbarEvent.send(ScheduleEventDetailSnackbarEvent.Error(e.toGaroonUiError()))
}
