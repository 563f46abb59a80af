/*
 * Holds fixed composable lambdas for the schedule event card: a close icon, a label for the
 * determine-candidate button, and six preview cards. Each preview card builds a fake event with
 * fixed instants and converts it to the UI model that ScheduleEventCard takes, then passes it with
 * Asia/Tokyo as the display zone. Regular and temporary events go through toTimetableGridEvent and
 * the periodic one goes through toUiPeriodicEvent. Each card lambda has a surfaceWith companion
 * that passes that same lambda instance to Surface as its content, so the card is drawn on a
 * themed surface. The lambdas are vals of an object, so each is created once and reused, and the
 * ExperimentalTime opt-in covers the kotlin.time Instant used throughout.
 */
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
internal object ComposableSingletonsScheduleEventCardKt {
    /**
     * The painter comes from the design-system close_24px drawable. The content description comes
     * from a string resource, so screen readers announce the close action instead of skipping the
     * icon. As a val lambda, the same instance can fill any icon slot without being rebuilt.
     */
    internal val closeIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.close_24px),
            contentDescription = stringResource(id = trR.string.schedule_confirm_close_button_content_description),
        )
    }

    /**
     * The RowScope receiver lets this lambda fill row-based content slots, such as a Material3
     * Button's content. The label uses the theme's primary colour and the bodyLarge style, so it
     * follows the active MaterialTheme instead of a fixed colour.
     */
    internal val determineCandidateButtonText: @Composable RowScope.() -> Unit = {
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
     * offset 0.0 and width 1.0 still place it in a single full-width column. The grid event's zone comes from
     * the device, while the card is formatted in Asia/Tokyo.
     */
    internal val regularEventCard: @Composable () -> Unit = {
        ScheduleEventCard(
            event = createFakeRegularEvent(
                originalStart = Instant.parse("2023-12-23T00:00:00+09:00"),
                originalEnd = Instant.parse("2023-12-24T05:00:00+09:00"),
                eventMenu = null,
                subject = "通常予定",
                isRepeat = true,
                isPrivate = true,
                facilities = listOf(
                    createFakeFacility(),
                ),
            ).toTimetableGridEvent(
                timeZone = TimeZone.currentSystemDefault(),
                xOffset = 0.0F,
                width = 1.0F,
                selectedTargets = emptyList(),
                loginUser = createFakeScheduleEventTargetUser(),
            ),
            timeZone = TimeZone.of("Asia/Tokyo"),
        )
    }

    /**
     * Passes the regularEventCard lambda itself as the Surface content, so the card draws over the
     * theme's surface colour with a matching content colour, and any change to regularEventCard
     * also shows here.
     */
    internal val surfaceWithRegularEventCard: @Composable () -> Unit = {
        Surface(content = regularEventCard)
    }

    /**
     * Keeps the same times, repeat and private flags and single facility as regularEventCard. Only
     * the id, fixed at ScheduleEventId(0), and the subject differ, so comparing the two previews
     * isolates the effect of those two values. Grid placement is again offset 0.0 and width 1.0 in
     * the device zone.
     */
    internal val othersPrivateEventCard: @Composable () -> Unit = {
        ScheduleEventCard(
            event = createFakeRegularEvent(
                id = ScheduleEventId(value = 0),
                originalStart = Instant.parse("2023-12-23T00:00:00+09:00"),
                originalEnd = Instant.parse("2023-12-24T05:00:00+09:00"),
                eventMenu = null,
                isRepeat = true,
                isPrivate = true,
                facilities = listOf(
                    createFakeFacility(),
                ),
                subject = "予定あり",
            ).toTimetableGridEvent(
                timeZone = TimeZone.currentSystemDefault(),
                xOffset = 0.0F,
                width = 1.0F,
                selectedTargets = emptyList(),
                loginUser = createFakeScheduleEventTargetUser(),
            ),
            timeZone = TimeZone.of("Asia/Tokyo"),
        )
    }

    /**
     * Shares the othersPrivateEventCard instance as the Surface content, so this preview and the
     * bare one always render identical card content.
     */
    internal val surfaceWithOthersPrivateEventCard: @Composable () -> Unit = {
        Surface(content = othersPrivateEventCard)
    }

    /**
     * A one-hour event whose title is built from escape sequences to make it long. It combines a
     * green event menu, repeat info and limited visibility on one card.
     */
    internal val longTitleEventCard: @Composable () -> Unit = {
        val menu = createFakeEventMenu(
            label = "予定",
            eventMenuColor = FakeEventMenuColors.green,
        )
        ScheduleEventCard(
            event = createFakeRegularEvent(
                originalStart = Instant.parse("2023-12-12T10:00:00+09:00"),
                originalEnd = Instant.parse("2023-12-12T11:00:00+09:00"),
                subject = "\u9577\u3044\u9577\u3044\u9577\u3044\u306a\u304c\u3044\u306a\u304c\u3044\u306a\u304c\u3044\u306a\u304c\u3044\u306a\u304c\u3044\u306a\u304c\u3044\u306a\u304c\u3044\u306a\u304c\u3044\u306a\u304c\u3044\u306a\u304c\u3044\u306a\u304c\u3044\u306a\u304c\u3044\u306a\u304c\u3044\u306a\u304c\u3044\u306a\u304c\u3044\u306a\u304c\u3044\u306a\u304c\u3044\u306a\u304c\u3044\u30bf\u30a4\u30c8\u30eb",
                eventMenu = menu,
                isRepeat = true,
                isPrivate = true,
            ).toTimetableGridEvent(
                timeZone = TimeZone.currentSystemDefault(),
                xOffset = 0.0F,
                width = 1.0F,
                selectedTargets = emptyList(),
                loginUser = createFakeScheduleEventTargetUser(),
            ),
            timeZone = TimeZone.of("Asia/Tokyo"),
        )
    }

    /**
     * Wraps longTitleEventCard in a Surface with no size modifier. The width available to the long
     * subject therefore comes from whatever lays out this Surface, not from the wrapper.
     */
    internal val surfaceWithLongTitleEventCard: @Composable () -> Unit = {
        Surface(content = longTitleEventCard)
    }

    /**
     * The first candidate reuses start and end, so one of the four candidates matches the event's
     * own one-hour slot. The other three repeat that hour on each of the next three days. Each
     * candidate gets its own createFakeFacility() call. No id, repeat or private flag is passed,
     * so those take the factory defaults.
     */
    internal val temporaryEventCard: @Composable () -> Unit = {
        val start = Instant.parse("2023-12-12T10:00:00+09:00")
        val end = Instant.parse("2023-12-12T11:00:00+09:00")
        ScheduleEventCard(
            event = createFakeTemporaryEvent(
                originalStart = start,
                originalEnd = end,
                eventMenu = createFakeEventMenu(
                    label = "予定",
                    eventMenuColor = FakeEventMenuColors.green,
                ),
                subject = "仮予定",
                temporaryEventCandidates = listOf(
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
                timeZone = TimeZone.currentSystemDefault(),
                xOffset = 0.0F,
                width = 1.0F,
                selectedTargets = emptyList(),
                loginUser = createFakeScheduleEventTargetUser(),
            ),
            timeZone = TimeZone.of("Asia/Tokyo"),
        )
    }

    /**
     * Shares the temporaryEventCard instance as the Surface content, so the four-candidate card
     * appears on the themed surface exactly as it does bare.
     */
    internal val surfaceWithTemporaryEventCard: @Composable () -> Unit = {
        Surface(content = temporaryEventCard)
    }

    /**
     * A temporary event with no candidates. Unlike the other
     * temporary preview, it fixes the id at zero instead of using the factory default.
     */
    internal val othersPrivateTemporaryEventCard: @Composable () -> Unit = {
        ScheduleEventCard(
            event = createFakeTemporaryEvent(
                id = ScheduleEventId(value = 0),
                originalStart = Instant.parse("2023-12-12T10:00:00+09:00"),
                originalEnd = Instant.parse("2023-12-12T11:00:00+09:00"),
                subject = "予定あり",
                eventMenu = createFakeEventMenu(
                    label = "予定",
                    eventMenuColor = FakeEventMenuColors.green,
                ),
                temporaryEventCandidates = emptyList(),
            ).toTimetableGridEvent(
                timeZone = TimeZone.currentSystemDefault(),
                xOffset = 0.0F,
                width = 1.0F,
                selectedTargets = emptyList(),
                loginUser = createFakeScheduleEventTargetUser(),
            ),
            timeZone = TimeZone.of("Asia/Tokyo"),
        )
    }

    /**
     * Surface wrapper for the candidate-less temporary card. Set beside
     * surfaceWithTemporaryEventCard, it shows how the card renders an empty candidate list next to
     * a four-candidate one.
     */
    internal val surfaceWithOthersPrivateTemporaryEventCard: @Composable () -> Unit = {
        Surface(content = othersPrivateTemporaryEventCard)
    }

    /**
     * The periodic event spans 34 hours, from midnight to 10:00 the next day in +09:00. The start
     * date passed to toUiPeriodicEvent is earlier than the event itself. An empty
     * selectedTargets list means only the login user is known.
     */
    internal val periodicEventCard: @Composable () -> Unit = {
        ScheduleEventCard(
            event = createFakePeriodicEvent(
                originalStart = Instant.parse("2023-12-23T00:00:00+09:00"),
                originalEnd = Instant.parse("2023-12-24T10:00:00+09:00"),
                eventMenu = null,
                subject = "期間予定",
            ).toUiPeriodicEvent(
                startDate = LocalDate.parse("2023-11-05"),
                timeZone = TimeZone.of("Asia/Tokyo"),
                selectedTargets = emptyList(),
                loginUser = createFakeScheduleEventTargetUser(),
            ),
            timeZone = TimeZone.of("Asia/Tokyo"),
        )
    }

    /**
     * Wraps periodicEventCard, the only preview built through toUiPeriodicEvent. Unlike the grid
     * previews, its conversion receives Asia/Tokyo instead of the device zone, so conversion and
     * display use the same zone.
     */
    internal val surfaceWithPeriodicEventCard: @Composable () -> Unit = {
        Surface(content = periodicEventCard)
    }
}
