/*
 * Renders an event's one-line title row: an optional conflict warning icon, an optional
 * unanswered-attendance icon, an optional coloured menu chip, and the subject text, laid out left
 * to right in that order. The composable reads every value it shows from the event's own
 * properties and extension functions, so callers only pass the event and the conflict flag. A
 * wrapping BoxWithConstraints gives the row its available width, which caps the chip at half of
 * that width and leaves the subject whatever remains. The preview shows the chip and no-chip cases
 * inside a narrow column.
 */
package com.cybozu.garoon.mobile.feature.schedule_native.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.cybozu.garoon.mobile.core.designsystem.R
import com.cybozu.garoon.mobile.core.designsystem.theme.GaroonMobileTheme
import com.cybozu.garoon.mobile.core.designsystem.theme.extendColors
import com.cybozu.garoon.mobile.core.model.UserId
import com.cybozu.garoon.mobile.core.model.fake.FakeEventMenuColors
import com.cybozu.garoon.mobile.core.model.fake.createFakeAttendeeUser
import com.cybozu.garoon.mobile.core.model.fake.createFakeEventMenu
import com.cybozu.garoon.mobile.core.model.fake.createFakeRegularEvent
import com.cybozu.garoon.mobile.core.model.schedule.AttendanceStatus
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEvent
import com.cybozu.garoon.mobile.strings.R.string as strings

@Composable
fun ScheduleEventSubject(
    event: ScheduleEvent,
    modifier: Modifier = Modifier,
    isConflict: Boolean = false,
) {
    // These values are all read once per composition from the event, so the chip and subject below
    // stay consistent with each other within one draw.
    val menuLabel = event.eventMenu?.label
    val menuColor = event.eventMenuColor()
    val subject = event.displaySubject()
    val subjectColor = event.subjectColor()
    val needsAttendanceResponse = event.needsAttendanceResponse

    // BoxWithConstraints is needed only so the chip can read maxWidth; replacing it with a plain
    // Box would lose the width cap.
    BoxWithConstraints(modifier = modifier) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The conflict icon comes first, so it stays visible even when the subject is cut off.
            if (isConflict) {
                Icon(
                    painter = painterResource(R.drawable.warning_fill_20px),
                    contentDescription = stringResource(strings.common_event_conflicting_icon_content_description),
                    modifier = Modifier
                        .padding(end = 4.dp)
                        .size(20.dp),
                    tint = MaterialTheme.extendColors.yellow3,
                )
            }
            // Each icon takes 24dp in total, 20dp for the icon and 4dp of end padding, so with
            // both shown the subject starts 48dp in before any chip.
            if (needsAttendanceResponse) {
                Icon(
                    painter = painterResource(R.drawable.help_center_fill_20px),
                    contentDescription = stringResource(strings.schedule_event_attendance_unanswered_icon_content_description),
                    modifier = Modifier
                        .padding(end = 4.dp)
                        .size(20.dp),
                    tint = MaterialTheme.extendColors.green3,
                )
            }
            // The chip is drawn only when both the label and the colour are present; a label with
            // no colour, or a colour with no label, shows nothing. Example: with maxWidth 120dp
            // the chip is at most 60dp wide, and a longer label ends in an ellipsis on one line.
            if (menuColor != null && menuLabel != null) {
                Text(
                    text = menuLabel,
                    modifier = Modifier
                        .background(
                            menuColor,
                            RoundedCornerShape(2.dp),
                        )
                        .padding(horizontal = 2.dp)
                        // the menu label takes at most half of the available width
                        .widthIn(
                            max = this@BoxWithConstraints.maxWidth / 2,
                        ),
                    color = MaterialTheme.extendColors.lightText,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.labelSmall,
                )
                // The spacer is inside the chip branch, so no gap is left when there is no chip.
                Spacer(modifier = Modifier.width(4.dp))
            }
            // A Row measures children without weight in order, so the subject gets only the width
            // left after the icons and chip, and it ellipsizes to one line.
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

@Preview(
    showBackground = true,
    backgroundColor = 0xffffffff,
)
@Composable
fun ScheduleEventSubjectPreview() {
    GaroonMobileTheme {
        // The 120dp width is narrow on purpose, so the previews show truncation: the chip is
        // capped at 60dp and long subjects are ellipsized.
        Column(
            modifier = Modifier.width(120.dp),
        ) {
            // Has a menu chip. The warning icon is left at its default, so none is drawn.
            ScheduleEventSubject(
                event = createFakeRegularEvent(
                    subject = "Short subject",
                    isPrivate = true,
                    eventMenu = createFakeEventMenu(
                        id = 1,
                        label = "Red Menu",
                        eventMenuColor = FakeEventMenuColors.red,
                    ),
                ),
            )
            // Shows the path with no menu: with eventMenu null there is no chip and no spacer, so
            // the subject starts at the left edge or just after any icons.
            ScheduleEventSubject(
                event = createFakeRegularEvent(
                    subject = "Long Long subject",
                    eventMenu = null,
                    attendees = listOf(
                        createFakeAttendeeUser(userId = UserId("10"), displayName = "John", attendanceStatus = AttendanceStatus.PENDING),
                    ),
                ),
            )
        }
    }
}
