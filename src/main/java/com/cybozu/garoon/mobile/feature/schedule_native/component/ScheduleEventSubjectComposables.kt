/*
 * Draws a column of ScheduleEventSubject samples built from fake events. They cover labels and
 * subjects that are short or overflow, an attendee whose reply is pending, and a conflict
 * highlight. Every case keeps the blue event menu color, so only the input under test changes. The
 * Surface lambda wraps the same column, and Surface supplies a background and content color for
 * the text.
 */
package com.cybozu.garoon.mobile.feature.schedule_native.component

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import com.cybozu.garoon.mobile.core.model.UserId
import com.cybozu.garoon.mobile.core.model.fake.FakeEventMenuColors
import com.cybozu.garoon.mobile.core.model.fake.createFakeAttendeeUser
import com.cybozu.garoon.mobile.core.model.fake.createFakeEventMenu
import com.cybozu.garoon.mobile.core.model.fake.createFakeRegularEvent
import com.cybozu.garoon.mobile.core.model.schedule.AttendanceStatus
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEvent

object ScheduleEventSubjectComposables {
    /**
     * Repeating the 5-character label ten times gives 50 characters, and the 9-character subject
     * gives 90, which is long enough to trigger the cases marked as cut off. The last two entries
     * are the same except for isConflict, so they can be compared side by side.
     */
    val scheduleEventSubjectsColumnLambda: (@Composable () -> Unit) = {
        Column {
            // イベントメニューあり、かつラベルや件名が省略なし
            ScheduleEventSubject(
                event = createFakeRegularEvent(eventMenu = createFakeEventMenu(eventMenuColor = FakeEventMenuColors.blue)),
            )
            // イベントメニューあり、かつラベルが省略あり
            ScheduleEventSubject(
                event = createFakeRegularEvent(eventMenu = createFakeEventMenu(label = "長いラベル".repeat(10), eventMenuColor = FakeEventMenuColors.blue)),
            )
            // 件名が省略あり
            ScheduleEventSubject(
                event = createFakeRegularEvent(
                    eventMenu = createFakeEventMenu(eventMenuColor = FakeEventMenuColors.blue),
                    subject = "長いsubject".repeat(10)
                ),
            )
            // イベントメニューあり、かつラベルや件名が省略あり
            ScheduleEventSubject(
                event = createFakeRegularEvent(
                    eventMenu = createFakeEventMenu(label = "長いラベル".repeat(10), eventMenuColor = FakeEventMenuColors.blue),
                    subject = "長いsubject".repeat(10)
                ),
            )
            // イベントメニューあり、参加者が未回答
            ScheduleEventSubject(
                event = createFakeRegularEvent(
                    eventMenu = createFakeEventMenu(eventMenuColor = FakeEventMenuColors.blue),
                    subject = "要件検討",
                    attendees = listOf(
                        createFakeAttendeeUser(userId = UserId("0"), attendanceStatus = AttendanceStatus.PENDING)
                    )
                ),
            )
            // 故意的に差し色を入れるケース
            ScheduleEventSubject(
                event = createFakeRegularEvent(
                    eventMenu = createFakeEventMenu(eventMenuColor = FakeEventMenuColors.blue),
                    subject = "要件検討",
                    attendees = listOf(
                        createFakeAttendeeUser(userId = UserId("0"), attendanceStatus = AttendanceStatus.PENDING)
                    )
                ),
                isConflict = true,
            )
        }
    }

    /**
     * The column lambda is read only when this lambda runs, so the order in which the two are
     * declared makes no difference.
     */
    val surfaceWithScheduleEventSubjectsLambda: (@Composable () -> Unit) = {
        Surface(
            content = scheduleEventSubjectsColumnLambda
        )
    }
}
