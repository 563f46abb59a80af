package com.cybozu.garoon.mobile.feature.schedule_detail

private suspend fun ScheduleEventDetailViewModel.sendMentionsFetchError(e: Throwable) {
    // Every failure is reported with the same mentions-fetch error snackbar.
    _snackbarEvent.send(ScheduleEventDetailSnackbarEvent.Error(ScheduleEventMentionsFetchUiError))
}
