/*
 * Turns a failure into a Garoon UI error and sends it to the view model as an error snackbar
 * event.
 */
package com.cybozu.garoon.mobile.feature.schedule_detail

internal class FavourEventErrorHandler(private val viewModel: ScheduleEventDetailViewModel) {
    suspend operator fun invoke(error: Throwable) {
        viewModel._snackbarEvent.send(
            ScheduleEventDetailSnackbarEvent.Error(error.toGaroonUiError()),
        )
    }
}
