package com.cybozu.garoon.mobile.feature.schedule_detail

import androidx.compose.foundation.text.input.rememberTextFieldState
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldLabelScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.cybozu.garoon.mobile.strings.R

/**
 * 出欠回答パネルで使う回答メッセージ欄のラベル・プレースホルダーと、プレビュー用のサンプル。
 */
internal object ComposableSingletons {
    /**
     * Held as a val in an object, so every panel gets the same lambda instance; the
     * TextFieldLabelScope receiver is what the text field's label slot expects.
     */
    val answerMessageLabel: @Composable TextFieldLabelScope.() -> Unit = {
        Text(stringResource(R.string.schedule_detail_attendance_answer_message_label))
    }

    val answerMessagePlaceholder: @Composable () -> Unit = {
        Text(stringResource(R.string.schedule_detail_attendance_answer_message_placeholder))
    }

    @Preview(showBackground = true)
    @Composable
    private fun AnsweredAttendancePanelPreview() {
        Surface {
            // Starts empty, so this preview shows an answered panel with no message typed.
            val answerMessageState = rememberTextFieldState()
            ScheduleEventAttendanceResponsePanel(
                isAnswered = true,
                answerMessageState = answerMessageState,
                isUpdatingAttendance = false,
                onSelectAttendance = {},
                onSubmitAttendance = {},
            )
        }
    }

    @Preview(showBackground = true)
    @Composable
    private fun LateAttendanceAnswerPanelPreview() {
        Surface {
            // Covers an unanswered panel mid-update, with a message already entered.
            ScheduleEventAttendanceResponsePanel(
                isAnswered = false,
                answerMessageState = rememberTextFieldState("少し遅れて参加します"),
                isUpdatingAttendance = true,
                onSelectAttendance = {},
                onSubmitAttendance = {},
            )
        }
    }
}
