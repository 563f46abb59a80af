/*
 * Renders one event of the monthly schedule as a single compact row. EventItem reads the flags of
 * a WeekData.Event to decide which pieces to draw: a periodic icon and green background, a
 * coloured menu badge, the subject label, and trailing lock and repeat icons. It builds the label
 * text and colour itself, then hands them to NoBreakText. NoBreakText caches the noBreak transform
 * of the text and shows it on one line.
 */
package com.cybozu.garoon.mobile.feature.schedule_monthly

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.cybozu.garoon.mobile.core.designsystem.R
import com.cybozu.garoon.mobile.core.designsystem.theme.GaroonMobileTheme
import com.cybozu.garoon.mobile.core.designsystem.theme.extendColors
import com.cybozu.garoon.mobile.core.domain.noBreak
import com.cybozu.garoon.mobile.strings.R as StringsR

/**
 * Draws the row's pieces left to right in a fixed order: periodic icon, opaque menu badge, label,
 * lock icon, repeat icon. The caller's modifier gets its 2dp/1dp padding before the periodic
 * background is added, so the green fill sits inside that outer spacing.
 */
@Composable
internal fun EventItem(
    event: WeekData.Event,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier
            .padding(horizontal = 2.dp, vertical = 1.dp)
            .then(if (event.isPeriodic) {
                Modifier.background(
                    color = MaterialTheme.extendColors.green1,
                    shape = RoundedCornerShape(4.dp),
                )
            } else Modifier),
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (event.isPeriodic) {
            Icon(
                painter = painterResource(R.drawable.arrow_range_20px),
                contentDescription = stringResource(StringsR.string.monthly_schedule_periodic_icon_content_description),
                modifier = Modifier
                    .padding(horizontal = 2.dp)
                    .size(12.dp)
            )
        }
        // Copying the property into a local val lets the null check below smart-cast it.
        val eventMenu = event.eventMenu
        // An opaque menu becomes a 14dp square in the menu's colour that holds the first character
        // of its label; an empty label gives an empty square, since take(1) returns "".
        if (eventMenu != null && !eventMenu.isTransparent) {
            Box(
                modifier = Modifier
                    .padding(end = 2.dp)
                    .size(14.dp)
                    .background(
                        color = Color(eventMenu.color),
                        shape = RoundedCornerShape(2.dp)
                    ),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = eventMenu.label.take(1),
                    color = MaterialTheme.extendColors.lightText,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.labelSmall,
                )
            }
        }
        // Transparent menus are shown inline as a one-letter prefix of the subject
        val label = if (eventMenu != null && eventMenu.isTransparent) {
            "${eventMenu.label.take(1)}:${event.subject}"
        } else if (event.subject.isEmpty()) {
            // This branch runs only when there is no transparent menu. A transparent menu with
            // label "Apple" and an empty subject yields "A:", never this placeholder. An opaque
            // menu with an empty subject shows this placeholder beside its badge.
            stringResource(StringsR.string.monthly_schedule_schedule_no_subject_no_event_menu_label)
        } else event.subject

        // Temporary events tint their label green3; every other event uses onSurfaceVariant.
        val labelColor = if (event.isTemporary) MaterialTheme.extendColors.green3
        else MaterialTheme.colorScheme.onSurfaceVariant

        NoBreakText(
            text = label,
            color = labelColor,
            style = MaterialTheme.typography.labelMedium,
        )
        // The lock and repeat icons follow the label, each with 2dp start padding; when both flags
        // are set, the lock comes first.
        if (event.isPrivate) {
            Icon(
                painter = painterResource(R.drawable.lock_fill_20px),
                contentDescription = stringResource(StringsR.string.common_event_private_icon_content_description),
                modifier = Modifier
                    .padding(start = 2.dp)
                    .size(12.dp)
            )
        }
        if (event.isRepeat) {
            Icon(
                painter = painterResource(R.drawable.repeat_20px),
                contentDescription = stringResource(StringsR.string.common_event_repeat_icon_content_description),
                modifier = Modifier
                    .padding(start = 2.dp)
                    .size(12.dp)
            )
        }
    }
}

/**
 * 折り返し機能OFFのText。
 */
@Composable
private fun NoBreakText(
    text: String,
    color: Color,
    style: TextStyle,
    modifier: Modifier = Modifier,
) {
    // Keying remember on text reruns noBreak only when the label string changes between
    // recompositions.
    val noBreakText = remember(text) { text.noBreak() }
    // maxLines = 1 keeps each event to one line in its cell.
    Text(
        text = noBreakText,
        modifier = modifier,
        color = color,
        maxLines = 1,
        style = style,
    )
}

@Preview
@Composable
fun EventItemPreview() {
    GaroonMobileTheme {
    }
}
