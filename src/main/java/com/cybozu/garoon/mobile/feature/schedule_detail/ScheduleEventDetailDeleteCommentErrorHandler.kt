/*
 * Reports a failed comment deletion by converting the exception with toGaroonUiError and sending
 * it as an error snackbar event.
 */
package com.cybozu.garoon.mobile.feature.schedule_detail

internal class ScheduleEventDetailDeleteCommentErrorHandler(
    private val viewModel: ScheduleEventDetailViewModel,
) {
    suspend operator fun invoke(exception: Throwable) {
        viewModel._snackbarEvent.send(
            ScheduleEventDetailSnackbarEvent.Error(
                error = exception.toGaroonUiError(),
            ),
        )
    }
}
