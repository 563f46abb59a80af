package com.cybozu.garoon.mobile.feature.schedule_detail.component

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import com.cybozu.garoon.mobile.core.designsystem.R
import com.cybozu.garoon.mobile.core.model.api.GaroonApiError
import com.cybozu.garoon.mobile.core.model.api.GaroonErrorType
import com.cybozu.garoon.mobile.core.model.schedule.RepeatingEventRange
import com.cybozu.garoon.mobile.core.ui.GaroonUiError

/**
 * Shared composable lambdas: the close icon and the preview variants of the participation change screen.
 */
internal object ComposableSingletonsScheduleEventParticipationChangeScreenKt {
    // Preview showing an API error.
    internal val errorPreview: @Composable () -> Unit = {
        val attendTitle = stringResource(com.cybozu.garoon.mobile.strings.R.string.schedule_participation_attend_title)
        val submitButtonLabel =
            stringResource(com.cybozu.garoon.mobile.strings.R.string.schedule_participation_attend_submit_button_label)
        val confirmationMessage =
            stringResource(com.cybozu.garoon.mobile.strings.R.string.schedule_participation_attend_confirmation_message)
        val state = createPreviewUiState(
            error = GaroonUiError.Api(
                GaroonApiError(
                    "\u6307\u5b9a\u3055\u308c\u305f\u4e88\u5b9a\u306f\u64cd\u4f5c\u3067\u304d\u307e\u305b\u3093\u3002",
                    GaroonErrorType.Unhandled("GRN_SCHD_13215"),
                    null
                )
            )
        )
        val onSubmit = remember { {} }
        val onConfirm = remember { { _: Boolean, _: RepeatingEventRange? -> } }
        val onRangeSelected = remember { { _: RepeatingEventRange -> } }
        val onCheckedChange = remember { { _: Boolean -> } }
        ScheduleEventParticipationChangeScreen(
            attendTitle,
            submitButtonLabel,
            confirmationMessage,
            state,
            onSubmit,
            onConfirm,
            onRangeSelected,
            onCheckedChange
        )
    }

    // Preview while submitting.
    internal val sendingPreview: @Composable () -> Unit = {
        val attendTitle = stringResource(com.cybozu.garoon.mobile.strings.R.string.schedule_participation_attend_title)
        val submitButtonLabel =
            stringResource(com.cybozu.garoon.mobile.strings.R.string.schedule_participation_attend_submit_button_label)
        val confirmationMessage =
            stringResource(com.cybozu.garoon.mobile.strings.R.string.schedule_participation_attend_confirmation_message)
        val state = createPreviewUiState(isSending = true)
        val onSubmit = remember { {} }
        val onConfirm = remember { { _: Boolean, _: RepeatingEventRange? -> } }
        val onRangeSelected = remember { { _: RepeatingEventRange -> } }
        val onCheckedChange = remember { { _: Boolean -> } }
        ScheduleEventParticipationChangeScreen(
            attendTitle,
            submitButtonLabel,
            confirmationMessage,
            state,
            onSubmit,
            onConfirm,
            onRangeSelected,
            onCheckedChange
        )
    }

    // Preview with the default state.
    internal val defaultPreview: @Composable () -> Unit = {
        val attendTitle = stringResource(com.cybozu.garoon.mobile.strings.R.string.schedule_participation_attend_title)
        val submitButtonLabel =
            stringResource(com.cybozu.garoon.mobile.strings.R.string.schedule_participation_attend_submit_button_label)
        val confirmationMessage =
            stringResource(com.cybozu.garoon.mobile.strings.R.string.schedule_participation_attend_confirmation_message)
        val state = createPreviewUiState()
        val onSubmit = remember { {} }
        val onConfirm = remember { { _: Boolean, _: RepeatingEventRange? -> } }
        val onRangeSelected = remember { { _: RepeatingEventRange -> } }
        val onCheckedChange = remember { { _: Boolean -> } }
        ScheduleEventParticipationChangeScreen(
            attendTitle,
            submitButtonLabel,
            confirmationMessage,
            state,
            onSubmit,
            onConfirm,
            onRangeSelected,
            onCheckedChange
        )
    }

    // Preview with the range selection shown.
    internal val rangeSelectionPreview: @Composable () -> Unit = {
        val attendTitle = stringResource(com.cybozu.garoon.mobile.strings.R.string.schedule_participation_attend_title)
        val submitButtonLabel =
            stringResource(com.cybozu.garoon.mobile.strings.R.string.schedule_participation_attend_submit_button_label)
        val confirmationMessage =
            stringResource(com.cybozu.garoon.mobile.strings.R.string.schedule_participation_attend_confirmation_message)
        val state = createPreviewUiState(
            rangeSelection = ScheduleEventParticipationChangeUiState.RangeSelection(
                "2026/8/7 (金)",
                RepeatingEventRange.OnAndAfterThisEvent
            )
        )
        val onSubmit = remember { {} }
        val onConfirm = remember { { _: Boolean, _: RepeatingEventRange? -> } }
        val onRangeSelected = remember { { _: RepeatingEventRange -> } }
        val onCheckedChange = remember { { _: Boolean -> } }
        ScheduleEventParticipationChangeScreen(
            attendTitle,
            submitButtonLabel,
            confirmationMessage,
            state,
            onSubmit,
            onConfirm,
            onRangeSelected,
            onCheckedChange
        )
    }

    // Close icon of the top bar.
    internal val closeIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.close_24px),
            contentDescription = stringResource(
                com.cybozu.garoon.mobile.strings.R.string.common_navigation_close_button_content_description
            )
        )
    }
}
