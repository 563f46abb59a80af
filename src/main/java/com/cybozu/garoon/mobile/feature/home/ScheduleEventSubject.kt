/*
 * Renders the title line of one schedule event as a single start-aligned row with up to four
 * elements. These are an optional conflict warning icon, an optional unanswered-attendance icon,
 * an optional menu label chip, and then the subject text. All values come from the event once at
 * the top of the composable. BoxWithConstraints supplies the measured width that caps the label
 * chip. The label and the subject are each limited to one line and end in an ellipsis when they
 * overflow.
 */
package com.cybozu.garoon.mobile.feature.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.cybozu.garoon.mobile.core.designsystem.R
import com.cybozu.garoon.mobile.core.designsystem.theme.GaroonMobileTheme
import com.cybozu.garoon.mobile.core.designsystem.theme.extendColors
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEvent
import com.cybozu.garoon.mobile.strings.R as StringsR

@Composable
fun ScheduleEventSubject(
    event: ScheduleEvent,
    modifier: Modifier = Modifier,
    isConflict: Boolean = false,
) {
    // The label chip needs both this label and the background color below; if either is null, the
    // chip and its trailing spacer are omitted.
    val label: String? = event.eventMenu?.label
    val labelBackgroundColor: Color? = event.eventMenuColor()
    val subject: String = event.displaySubject()
    val subjectColor: Color = event.subjectColor()
    val needsAttendanceResponse: Boolean = event.needsAttendanceResponse

    // BoxWithConstraints exposes maxWidth from the incoming constraints so the label can be capped
    // relative to it; for example, a 300dp slot limits the label text to 150dp, leaving the rest
    // for the subject.
    BoxWithConstraints(modifier = modifier) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // 予定が重複した場合のみ表示される
            if (isConflict) {
                // The icons keep a fixed order: the conflict icon first, then the attendance icon.
                // Each is 20dp with a 4dp gap after it, so with both shown the text starts 48dp
                // in.
                Icon(
                    painter = painterResource(R.drawable.warning_fill_20px),
                    contentDescription =
                        stringResource(StringsR.string.common_event_conflicting_icon_content_description),
                    modifier = Modifier
                        .padding(end = 4.dp)
                        .size(20.dp),
                    tint = MaterialTheme.extendColors.yellow3,
                )
            }
            // 出欠確認が未回答の場合のみ表示される
            if (needsAttendanceResponse) {
                Icon(
                    painter = painterResource(R.drawable.help_center_fill_20px),
                    contentDescription =
                        stringResource(StringsR.string.schedule_event_attendance_unanswered_icon_content_description),
                    modifier = Modifier
                        .padding(end = 4.dp)
                        .size(20.dp),
                    tint = MaterialTheme.extendColors.green3,
                )
            }

            // 予定メニューが無い場合は表示しない
            if (labelBackgroundColor != null && label != null) {
                // Because background comes before padding in the chain, the colored rounded shape
                // also covers the 2dp horizontal inset on each side of the text.
                Text(
                    text = label,
                    modifier = Modifier
                        .background(
                            color = labelBackgroundColor,
                            shape = RoundedCornerShape(2.dp),
                        )
                        .padding(horizontal = 2.dp)
                        // 予定メニューが一行に収まりきらない場合は「…」にする
                        .widthIn(max = this@BoxWithConstraints.maxWidth / 2),
                    color = MaterialTheme.extendColors.lightText,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.labelSmall,
                )
                // The spacer exists only together with the chip, so without a label the subject
                // starts directly after the icons.
                Spacer(modifier = Modifier.width(4.dp))
            }
            // The subject has no width cap of its own; it gets whatever width the icons and chip
            // leave in the row and is ellipsized at one line.
            Text(
                text = subject,
                color = subjectColor,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.labelLarge,
            )
        }
    }
}

@Preview
@Composable
fun ScheduleEventSubjectPreview() {
    // Wraps the preview in GaroonMobileTheme so that extendColors and typography resolve as they
    // do in the app.
    GaroonMobileTheme(content = ComposableSingletonsScheduleEventSubjectKt.scheduleEventSubjectPreview)
}
