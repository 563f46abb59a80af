/*
 * Renders the attendance-answer card on the schedule detail screen: a bold title, an optional
 * conflict warning, a free-text message field and an accept/decline button pair. The caller owns
 * all state: it passes the TextFieldState for the message, the conflict and sending flags, and the
 * two click callbacks. Nothing is sent from here; the panel only forwards clicks, and disables
 * both buttons while isSending is true. The small composables below are the building blocks. The
 * two previews show the idle state and the sending-with-conflict state.
 */
package com.cybozu.garoon.mobile.feature.schedule_detail

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldLabelPosition
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.cybozu.garoon.mobile.core.designsystem.theme.GaroonMobileTheme
import com.cybozu.garoon.mobile.core.designsystem.theme.cornerRadius
import com.cybozu.garoon.mobile.core.designsystem.theme.extendColors
import com.cybozu.garoon.mobile.strings.R
import com.cybozu.garoon.mobile.core.designsystem.R as DesignSystemR

/**
 * スケジュール詳細画面の出欠回答パネル。
 */
@Composable
fun ScheduleEventAttendanceResponsePanel(
    isConflict: Boolean,
    messageState: TextFieldState,
    isSending: Boolean,
    onAcceptClick: () -> Unit,
    onDeclineClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // One shape instance feeds both shadow and background, so the drawn shadow follows the same
    // rounded corners as the fill.
    val shape = RoundedCornerShape(MaterialTheme.cornerRadius.subcontent)
    // Modifier order matters: the first padding sits outside the card as a margin, then shadow and
    // background paint the card, and the final padding(16.dp) insets the content inside it.
    // Swapping these would pull the content flush against the card edge.
    Column(
        modifier = modifier
            .padding(
                top = 4.dp,
                start = 16.dp,
                end = 16.dp,
                bottom = 16.dp,
            ).fillMaxWidth()
            .shadow(elevation = 3.dp, shape = shape)
            .background(color = MaterialTheme.extendColors.neutral8, shape = shape)
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(R.string.schedule_detail_attendance_answer_title),
            style = MaterialTheme.typography.bodyLarge,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            fontWeight = FontWeight.Bold,
        )
        // The warning row is present only when isConflict is true; otherwise the field follows the
        // title directly.
        if (isConflict) {
            AttendanceConflictMessage()
        }
        // The extra 12.dp top padding adds to the Column's 8.dp spacing, giving a 20.dp gap above
        // the field and again above the buttons.
        AttendanceMessageField(
            state = messageState,
            modifier = Modifier.padding(top = 12.dp),
        )
        Row(
            modifier = Modifier.padding(top = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Both buttons take weight(1F), so they split the row width equally. They share the
            // single isSending flag, so a tap cannot fire either callback while a send is in
            // progress.
            AttendanceResponseButton(
                text = stringResource(R.string.schedule_detail_attendance_answer_attend_button_label),
                color = MaterialTheme.colorScheme.primary,
                enabled = !isSending,
                onClick = onAcceptClick,
                modifier = Modifier.weight(1F),
            )
            AttendanceResponseButton(
                text = stringResource(R.string.schedule_detail_attendance_answer_absent_button_label),
                color = MaterialTheme.colorScheme.error,
                enabled = !isSending,
                onClick = onDeclineClick,
                modifier = Modifier.weight(1F),
            )
        }
    }
}

@Composable
fun AttendanceConflictMessage(
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // A null contentDescription makes accessibility services skip the icon; the adjacent text
        // carries the meaning.
        Icon(
            painter = painterResource(DesignSystemR.drawable.warning_fill_20px),
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = MaterialTheme.extendColors.yellow3,
        )
        Text(
            text = stringResource(R.string.schedule_detail_attendance_answer_conflict_message),
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
    }
}

@Composable
fun AttendanceMessageField(
    state: TextFieldState,
    modifier: Modifier = Modifier,
) {
    // The attached label is always drawn minimized, even when the field is empty, so the label and
    // the placeholder can appear together. heightIn(min = 80.dp) keeps the field tall before any
    // text is typed.
    OutlinedTextField(
        state = state,
        modifier = modifier
            .fillMaxWidth()
            .heightIn(min = 80.dp),
        labelPosition = TextFieldLabelPosition.Attached(alwaysMinimize = true),
        label = {
            Text(text = stringResource(R.string.schedule_detail_attendance_answer_message_label))
        },
        placeholder = {
            Text(text = stringResource(R.string.schedule_detail_attendance_answer_message_placeholder))
        },
    )
}

@Composable
private fun AttendanceResponseButton(
    text: String,
    color: Color,
    enabled: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    OutlinedButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        border = if (enabled) {
            BorderStroke(1.dp, MaterialTheme.colorScheme.outline)
        } else {
            ButtonDefaults.outlinedButtonBorder(enabled = false)
        },
    ) {
        Text(
            text = text,
            style = MaterialTheme.typography.labelLarge,
            color = if (enabled) color else Color.Unspecified,
        )
    }
}

// region Preview

@Preview(
    name = "Attendance answer panel",
    showBackground = true,
    backgroundColor = 0xFFF5F5F5,
)
@Composable
fun ScheduleEventAttendanceResponsePanelPreview() {
    GaroonMobileTheme {
        // Idle state: no conflict warning, and both buttons are enabled.
        ScheduleEventAttendanceResponsePanel(
            isConflict = false,
            messageState = TextFieldState(),
            isSending = false,
            onAcceptClick = {},
            onDeclineClick = {},
        )
    }
}

@Preview(
    name = "Attendance answer panel sending",
    showBackground = true,
    backgroundColor = 0xFFF5F5F5,
)
@Composable
fun ScheduleEventAttendanceResponsePanelSendingPreview() {
    GaroonMobileTheme {
        // Sending state with a conflict: the warning row is visible and both buttons are greyed
        // out.
        ScheduleEventAttendanceResponsePanel(
            isConflict = true,
            messageState = TextFieldState(),
            isSending = true,
            onAcceptClick = {},
            onDeclineClick = {},
        )
    }
}

// endregion Preview
