/*
 * Renders six ScheduleEventSubject variants in a Column, wrapped in a Surface for preview. All are
 * fake regular events with the blue fake menu color, so only the varied input changes between
 * rows. The first four cross a default or ten-times-repeated menu label with a default or
 * ten-times-repeated subject, so overlong text can be checked in each field alone and in both
 * together. The last two use one pending attendee and differ only in isConflict.
 */
package com.cybozu.garoon.mobile.feature.home

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

import com.cybozu.garoon.mobile.core.model.UserId
import com.cybozu.garoon.mobile.core.model.fake.FakeEventMenuColors
import com.cybozu.garoon.mobile.core.model.fake.createFakeAttendeeUser
import com.cybozu.garoon.mobile.core.model.fake.createFakeEventMenu
import com.cybozu.garoon.mobile.core.model.fake.createFakeRegularEvent
import com.cybozu.garoon.mobile.core.model.schedule.AttendanceStatus

// Shared composable lambdas used by the ScheduleEventSubject preview.
internal object ComposableSingletonsScheduleEventSubjectKt {
    internal val subjectVariants: @Composable () -> Unit = {
        Column {
            // Baseline row: label and subject keep the fake factory defaults, for comparison with
            // the long-text rows below.
            ScheduleEventSubject(
                createFakeRegularEvent(
                    eventMenu = createFakeEventMenu(eventMenuColor = FakeEventMenuColors.blue),
                ),
            )
            // Only the menu label is lengthened, by repeating it 10 times, while the subject stays
            // at its default.
            ScheduleEventSubject(
                createFakeRegularEvent(
                    eventMenu = createFakeEventMenu(
                        label = "長いラベル".repeat(10),
                        eventMenuColor = FakeEventMenuColors.blue,
                    ),
                ),
            )
            // Only the subject is lengthened here, and the menu label keeps its factory default.
            ScheduleEventSubject(
                createFakeRegularEvent(
                    eventMenu = createFakeEventMenu(eventMenuColor = FakeEventMenuColors.blue),
                    subject = "長いsubject".repeat(10),
                ),
            )
            // Both the label and the subject are long, which shows how the two share the row when
            // neither is short.
            ScheduleEventSubject(
                createFakeRegularEvent(
                    eventMenu = createFakeEventMenu(
                        label = "長いラベル".repeat(10),
                        eventMenuColor = FakeEventMenuColors.blue,
                    ),
                    subject = "長いsubject".repeat(10),
                ),
            )
            // This event and the next are identical apart from isConflict, so the pair isolates
            // that flag's effect.
            ScheduleEventSubject(
                createFakeRegularEvent(
                    eventMenu = createFakeEventMenu(eventMenuColor = FakeEventMenuColors.blue),
                    subject = "要件検討",
                    attendees = listOf(
                        createFakeAttendeeUser(UserId("0"), attendanceStatus = AttendanceStatus.PENDING),
                    ),
                ),
            )
            // The single attendee has UserId "0" and PENDING status, the same as in the row above.
            ScheduleEventSubject(
                createFakeRegularEvent(
                    eventMenu = createFakeEventMenu(eventMenuColor = FakeEventMenuColors.blue),
                    subject = "要件検討",
                    attendees = listOf(
                        createFakeAttendeeUser(UserId("0"), attendanceStatus = AttendanceStatus.PENDING),
                    ),
                ),
                isConflict = true,
            )
        }
    }

    /**
     * Surface supplies the theme's background and content color behind the rows, and
     * subjectVariants is passed directly as its content slot.
     */
    internal val scheduleEventSubjectPreview: @Composable () -> Unit = {
        Surface(content = subjectVariants)
    }
}
