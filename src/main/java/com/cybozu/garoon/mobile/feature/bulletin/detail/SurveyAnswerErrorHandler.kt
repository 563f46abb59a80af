/*
 * Reports a failed survey answer as a snackbar error event, then clears the answering flag.
 */
package com.cybozu.garoon.mobile.feature.bulletin.detail

import com.cybozu.garoon.mobile.core.ui.GaroonUiError
import com.cybozu.garoon.mobile.feature.bulletin.topic.toGaroonUiError

internal class SurveyAnswerErrorHandler(
    private val viewModel: BulletinDetailViewModel,
) {
    suspend operator fun invoke(exception: Throwable) {
        val garoonUiError = exception.toGaroonUiError()
        viewModel._snackbarEvent.send(
            BulletinDetailSnackbarEvent.Error(
                uiError = garoonUiError as? GaroonUiError.Api ?: SurveyUiError,
            ),
        )
        viewModel.isAnsweringSurvey = false
    }
}
