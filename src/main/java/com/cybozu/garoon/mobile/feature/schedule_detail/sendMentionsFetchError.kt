/*
 * Sends the mentions-fetch error as a snackbar event, whatever the given throwable is.
 */
package com.cybozu.garoon.mobile.feature.schedule_detail

internal suspend fun ScheduleEventDetailViewModel.sendMentionsFetchError(e: Throwable) {
    _snackbarEvent.send(ScheduleEventDetailSnackbarEvent.Error(ScheduleEventMentionsFetchUiError))
}
