package com.cybozu.garoon.mobile.feature.schedule

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import com.cybozu.garoon.mobile.core.designsystem.R
import com.cybozu.garoon.mobile.core.model.fake.FakeEventMenuColors
import com.cybozu.garoon.mobile.core.model.fake.createFakeEventMenu
import com.cybozu.garoon.mobile.core.model.fake.createFakeFacility
import com.cybozu.garoon.mobile.core.model.fake.createFakeTemporaryEventCandidate
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventId
import com.cybozu.garoon.mobile.feature.schedule.fake.createFakeRegularEvent
import com.cybozu.garoon.mobile.feature.schedule.fake.createFakeScheduleEventTargetUser
import com.cybozu.garoon.mobile.feature.schedule.fake.createFakeTemporaryEvent
import com.cybozu.garoon.mobile.feature.schedule.fake.createFakePeriodicEvent
import com.cybozu.garoon.mobile.feature.schedule.timetable.toTimetableGridEvent
import com.cybozu.garoon.mobile.feature.schedule.timetable.toUiPeriodicEvent
import com.cybozu.garoon.mobile.strings.R as trR

import kotlin.time.ExperimentalTime
import kotlin.time.Instant

import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone

/** Composable lambdas shared by the schedule event card and its previews. */
@OptIn(ExperimentalTime::class)
internal object `ComposableSingletons$ScheduleEventCardKt` {
    /**
     * Close icon with a localized content description, so screen readers announce the button.
     */
    internal val `lambda$_965217426`: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.close_24px),
            contentDescription = stringResource(id = trR.string.schedule_confirm_close_button_content_description),
        )
    }

    /**
     * Label for the determine-candidate button, shown in the primary color. RowScope is the
     * receiver, so it can only be used as a row-scoped slot, such as a button's content.
     */
    internal val `lambda$_697662438`: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(
                id = trR.string.schedule_confirm_determine_candidate_button_label,
            ),
            color = MaterialTheme.colorScheme.primary,
            style = MaterialTheme.typography.bodyLarge,
        )
    }

    /**
     * The event runs from midnight to 05:00 the next day in +09:00, a 29-hour span. The grid
     * column range 0.0 to 1.0 still places it in a single column. The grid event's zone comes from
     * the device, while the card is formatted in Asia/Tokyo.
     */
    internal val `lambda$2142838757`: @Composable () -> Unit = {
        ScheduleEventCard(
            event = createFakeRegularEvent(
                start = Instant.parse("2023-12-23T00:00:00+09:00"),
                end = Instant.parse("2023-12-24T05:00:00+09:00"),
                eventMenu = null,
                title = "通常予定",
                hasRepeatInfo = true,
                hasLimitedVisibility = true,
                facilities = listOf(
                    createFakeFacility(),
                ),
            ).toTimetableGridEvent(
                columnStartDate = 0.0F,
                columnEndDate = 1.0F,
                facilityPhotos = emptyList(),
                targetUser = createFakeScheduleEventTargetUser(),
                zoneId = TimeZone.currentSystemDefault(),
            ),
            zone = TimeZone.of("Asia/Tokyo"),
        )
    }

    /**
     * Surface supplies the theme's surface background and content color. The card then renders
     * against themed colors instead of a bare canvas.
     */
    internal val `lambda$417830816`: @Composable () -> Unit = {
        Surface(content = `lambda$2142838757`)
    }

    /**
     * Same span and options as the regular preview above, but with a fixed id of zero and a
     * different title.
     */
    internal val `lambda$302467041`: @Composable () -> Unit = {
        ScheduleEventCard(
            event = createFakeRegularEvent(
                id = ScheduleEventId(value = 0),
                start = Instant.parse("2023-12-23T00:00:00+09:00"),
                end = Instant.parse("2023-12-24T05:00:00+09:00"),
                eventMenu = null,
                hasRepeatInfo = true,
                hasLimitedVisibility = true,
                facilities = listOf(
                    createFakeFacility(),
                ),
                title = "予定あり",
            ).toTimetableGridEvent(
                columnStartDate = 0.0F,
                columnEndDate = 1.0F,
                facilityPhotos = emptyList(),
                targetUser = createFakeScheduleEventTargetUser(),
                zoneId = TimeZone.currentSystemDefault(),
            ),
            zone = TimeZone.of("Asia/Tokyo"),
        )
    }

    /**
     * Wraps the fixed-id regular card in a Surface for the same themed background.
     */
    internal val `lambda$980272988`: @Composable () -> Unit = {
        Surface(content = `lambda$302467041`)
    }

    /**
     * A one-hour event whose title is built from escape sequences to make it long. It combines a
     * green event menu, repeat info, limited visibility and a space URL on one card.
     */
    internal val `lambda$1305238775`: @Composable () -> Unit = {
        val menu = createFakeEventMenu(
            name = "予定",
            color = FakeEventMenuColors.Green,
        )
        ScheduleEventCard(
            event = createFakeRegularEvent(
                start = Instant.parse("2023-12-12T10:00:00+09:00"),
                end = Instant.parse("2023-12-12T11:00:00+09:00"),
                title = "\u9577\u3044\u9577\u3044\u9577\u3044\u306a\u304c\u3044\u306a\u304c\u3044\u306a\u304c\u3044\u306a\u304c\u3044\u306a\u304c\u3044\u306a\u304c\u3044\u306a\u304c\u3044\u306a\u304c\u3044\u306a\u304c\u3044\u306a\u304c\u3044\u306a\u304c\u3044\u306a\u304c\u3044\u306a\u304c\u3044\u306a\u304c\u3044\u306a\u304c\u3044\u306a\u304c\u3044\u306a\u304c\u3044\u306a\u304c\u3044\u30bf\u30a4\u30c8\u30eb",
                eventMenu = menu,
                hasRepeatInfo = true,
                hasLimitedVisibility = true,
                spaceUrl = "https://space.example/k/#/space/10141",
            ).toTimetableGridEvent(
                columnStartDate = 0.0F,
                columnEndDate = 1.0F,
                facilityPhotos = emptyList(),
                targetUser = createFakeScheduleEventTargetUser(),
                zoneId = TimeZone.currentSystemDefault(),
            ),
            zone = TimeZone.of("Asia/Tokyo"),
        )
    }

    /**
     * Wraps the long-title card in a Surface.
     */
    internal val `lambda$_1543473380`: @Composable () -> Unit = {
        Surface(content = `lambda$1305238775`)
    }

    /**
     * The first of the four candidates reuses the event's own start and end. The other three keep
     * the same one-hour slot, 10:00 to 11:00, on each of the next three days. Each candidate
     * carries a facility.
     */
    internal val `lambda$_550456944`: @Composable () -> Unit = {
        val start = Instant.parse("2023-12-12T10:00:00+09:00")
        val end = Instant.parse("2023-12-12T11:00:00+09:00")
        ScheduleEventCard(
            event = createFakeTemporaryEvent(
                start = start,
                end = end,
                eventMenu = createFakeEventMenu(
                    name = "予定",
                    color = FakeEventMenuColors.Green,
                ),
                title = "仮予定",
                candidates = listOf(
                    createFakeTemporaryEventCandidate(
                        start = start,
                        end = end,
                        facility = createFakeFacility(),
                    ),
                    createFakeTemporaryEventCandidate(
                        start = Instant.parse("2023-12-13T10:00:00+09:00"),
                        end = Instant.parse("2023-12-13T11:00:00+09:00"),
                        facility = createFakeFacility(),
                    ),
                    createFakeTemporaryEventCandidate(
                        start = Instant.parse("2023-12-14T10:00:00+09:00"),
                        end = Instant.parse("2023-12-14T11:00:00+09:00"),
                        facility = createFakeFacility(),
                    ),
                    createFakeTemporaryEventCandidate(
                        start = Instant.parse("2023-12-15T10:00:00+09:00"),
                        end = Instant.parse("2023-12-15T11:00:00+09:00"),
                        facility = createFakeFacility(),
                    ),
                ),
            ).toTimetableGridEvent(
                columnStartDate = 0.0F,
                columnEndDate = 1.0F,
                facilityPhotos = emptyList(),
                targetUser = createFakeScheduleEventTargetUser(),
                zoneId = TimeZone.currentSystemDefault(),
            ),
            zone = TimeZone.of("Asia/Tokyo"),
        )
    }

    /**
     * Wraps the four-candidate temporary card in a Surface.
     */
    internal val `lambda$_425711989`: @Composable () -> Unit = {
        Surface(content = `lambda$_550456944`)
    }

    /**
     * A confirmed temporary event with no candidates and an empty space URL. Unlike the other
     * temporary preview, it fixes the id at zero instead of using the factory default.
     */
    internal val `lambda$_1823508505`: @Composable () -> Unit = {
        ScheduleEventCard(
            event = createFakeTemporaryEvent(
                id = ScheduleEventId(value = 0),
                start = Instant.parse("2023-12-12T10:00:00+09:00"),
                end = Instant.parse("2023-12-12T11:00:00+09:00"),
                title = "予定あり",
                eventMenu = createFakeEventMenu(
                    name = "予定",
                    color = FakeEventMenuColors.Green,
                ),
                spaceUrl = "",
                isConfirmed = true,
                candidates = emptyList(),
            ).toTimetableGridEvent(
                columnStartDate = 0.0F,
                columnEndDate = 1.0F,
                facilityPhotos = emptyList(),
                targetUser = createFakeScheduleEventTargetUser(),
                zoneId = TimeZone.currentSystemDefault(),
            ),
            zone = TimeZone.of("Asia/Tokyo"),
        )
    }

    /**
     * Wraps the confirmed temporary card in a Surface.
     */
    internal val `lambda$52200076`: @Composable () -> Unit = {
        Surface(content = `lambda$_1823508505`)
    }

    /**
     * The periodic event spans 34 hours, from midnight to 10:00 the next day in +09:00. The start
     * date passed to toUiPeriodicEvent is earlier than the event itself. An empty
     * overlapGroupTransitions list means no overlap groups are supplied.
     */
    internal val `lambda$_2048265670`: @Composable () -> Unit = {
        ScheduleEventCard(
            event = createFakePeriodicEvent(
                start = Instant.parse("2023-12-23T00:00:00+09:00"),
                end = Instant.parse("2023-12-24T10:00:00+09:00"),
                eventMenu = null,
                title = "期間予定",
            ).toUiPeriodicEvent(
                startDate = LocalDate.parse("2023-11-05"),
                targetUser = createFakeScheduleEventTargetUser(),
                zone = TimeZone.of("Asia/Tokyo"),
                overlapGroupTransitions = emptyList(),
            ),
            zone = TimeZone.of("Asia/Tokyo"),
        )
    }

    /**
     * Wraps the periodic card in a Surface.
     */
    internal val `lambda$311063007`: @Composable () -> Unit = {
        Surface(content = `lambda$_2048265670`)
    }
}
