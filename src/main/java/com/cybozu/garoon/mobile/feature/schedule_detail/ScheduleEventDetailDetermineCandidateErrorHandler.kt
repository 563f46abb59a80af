/*
 * Turns a failure in determining a candidate into an error snackbar event, sent through the view
 * model.
 */
package com.cybozu.garoon.mobile.feature.schedule_detail

internal class ScheduleEventDetailDetermineCandidateErrorHandler(
    private val viewModel: ScheduleEventDetailViewModel,
) {
    suspend operator fun invoke(exception: Throwable) {
        viewModel._snackbarEvent.send(
            ScheduleEventDetailSnackbarEvent.Error(error = exception.toGaroonUiError()),
        )
    }
}
