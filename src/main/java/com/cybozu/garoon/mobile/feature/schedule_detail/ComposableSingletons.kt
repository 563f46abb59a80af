package com.cybozu.garoon.mobile.feature.schedule_detail

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

import com.cybozu.garoon.mobile.core.model.fake.createFakeScheduleEventAttendanceResponse
import com.cybozu.garoon.mobile.core.model.schedule.AttendanceStatus
import com.cybozu.garoon.mobile.core.ui.GaroonUiError

import java.io.IOException

import com.cybozu.garoon.mobile.strings.R

@Suppress("ktlint:standard:property-naming")
internal object ComposableSingletons {
    /**
     * fillMaxWidth is needed for TextAlign.Center to show: a wrap-content Text has no spare width
     * to centre within.
     */
    internal val lambda_1: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.schedule_detail_response_edit_dialog_title),
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
        )
    }

    /**
     * The RowScope receiver lets this and lambda_3 fill row-scoped content slots, such as button
     * content.
     */
    internal val lambda_2: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.schedule_detail_response_edit_dialog_submit_button_label))
    }

    internal val lambda_3: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.common_dialog_cancel_button_label))
    }

    /**
     * Baseline state: accepted, private comment, no error, not loading. The callbacks are no-ops,
     * so interaction changes nothing.
     */
    internal val lambda_4: @Composable () -> Unit = {
        ScheduleEventAttendanceResponseEditDialog(
            responseEdit =
            ScheduleEventAttendanceResponseEdit(
                response =
                createFakeScheduleEventAttendanceResponse(
                    attendanceResult = AttendanceStatus.ACCEPTED,
                    isPrivateComment = true,
                ),
                error = null,
            ),
            isLoading = false,
            onDismissRequest = {},
            onClick = { _, _ -> },
        )
    }

    /**
     * Declined with an empty comment while isLoading is true, to show the busy state.
     */
    internal val lambda_5: @Composable () -> Unit = {
        ScheduleEventAttendanceResponseEditDialog(
            responseEdit =
            ScheduleEventAttendanceResponseEdit(
                response =
                createFakeScheduleEventAttendanceResponse(
                    attendanceResult = AttendanceStatus.DECLINED,
                    comment = "",
                ),
                error = null,
            ),
            isLoading = true,
            onDismissRequest = {},
            onClick = { _, _ -> },
        )
    }

    /**
     * Same response as lambda_4, plus a general error wrapping an IOException.
     */
    internal val lambda_6: @Composable () -> Unit = {
        ScheduleEventAttendanceResponseEditDialog(
            responseEdit =
            ScheduleEventAttendanceResponseEdit(
                response =
                createFakeScheduleEventAttendanceResponse(
                    attendanceResult = AttendanceStatus.ACCEPTED,
                    isPrivateComment = true,
                ),
                error = GaroonUiError.General(origin = IOException()),
            ),
            isLoading = false,
            onDismissRequest = {},
            onClick = { _, _ -> },
        )
    }

    /**
     * Declined with the fake's other defaults, combined with the error state.
     */
    internal val lambda_7: @Composable () -> Unit = {
        ScheduleEventAttendanceResponseEditDialog(
            responseEdit =
            ScheduleEventAttendanceResponseEdit(
                response =
                createFakeScheduleEventAttendanceResponse(
                    attendanceResult = AttendanceStatus.DECLINED,
                ),
                error = GaroonUiError.General(origin = IOException()),
            ),
            isLoading = false,
            onDismissRequest = {},
            onClick = { _, _ -> },
        )
    }
}
