/*
 * Renders one schedule event as a card with its title, its time or candidate slots, facilities,
 * attendees and notes, plus a close icon and a link to the event's detail. ScheduleEventCard picks
 * which sections to show from two facts: whether the event is a UiTemporaryEvent, and whether it
 * is restricted. A restricted event shows only its title and date-time, and it has no detail link.
 * A temporary event lists its candidate slots through TemporaryEventContent and offers a copy
 * button. Facility and attendee lists start collapsed to three items, and their expansion state is
 * keyed to event.showId, so showing another event collapses them again. The preview functions at
 * the end build fake events for each card variant.
 */
package com.cybozu.garoon.mobile.feature.schedule

import android.content.ClipData
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.ClipEntry
import androidx.compose.ui.platform.LocalClipboard
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.cybozu.garoon.mobile.core.designsystem.component.GaroonClickableLinkText
import com.cybozu.garoon.mobile.core.designsystem.component.GaroonHorizontalDivider
import com.cybozu.garoon.mobile.core.designsystem.component.MultipleEventsCutter
import com.cybozu.garoon.mobile.core.designsystem.theme.GaroonMobileTheme
import com.cybozu.garoon.mobile.core.designsystem.theme.extendColors
import com.cybozu.garoon.mobile.core.designsystem.theme.limitedBodyLarge
import com.cybozu.garoon.mobile.core.model.fake.FakeEventMenuColors
import com.cybozu.garoon.mobile.core.model.fake.createFakeEventMenu
import com.cybozu.garoon.mobile.core.model.fake.createFakeFacility
import com.cybozu.garoon.mobile.core.model.fake.createFakeTemporaryEventCandidate
import com.cybozu.garoon.mobile.core.model.schedule.Attendee
import com.cybozu.garoon.mobile.core.model.schedule.Facility
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventId
import com.cybozu.garoon.mobile.feature.schedule.fake.createFakePeriodicEvent
import com.cybozu.garoon.mobile.feature.schedule.fake.createFakeRegularEvent
import com.cybozu.garoon.mobile.feature.schedule.fake.createFakeScheduleEventTargetUser
import com.cybozu.garoon.mobile.feature.schedule.fake.createFakeTemporaryEvent
import com.cybozu.garoon.mobile.feature.schedule.timetable.UiTemporaryEvent
import com.cybozu.garoon.mobile.feature.schedule.timetable.toTimetableGridEvent
import com.cybozu.garoon.mobile.feature.schedule.timetable.toUiPeriodicEvent
import kotlin.time.Instant
import kotlinx.datetime.LocalDate
import com.cybozu.garoon.mobile.strings.R
import kotlinx.coroutines.launch
import kotlinx.datetime.TimeZone
import com.cybozu.garoon.mobile.core.designsystem.R as DesignSystemR
import com.cybozu.garoon.mobile.feature.schdule.R as FeatureR

/**
 * Collapsed limit for the attendee list. With 5 attendees, 3 are shown plus the show-all toggle;
 * with exactly 3, all are shown and no toggle appears.
 */
private const val defaultShownAttendees = 3

/**
 * Collapsed limit for the facility list, used the same way as the attendee limit: the toggle
 * appears only when the count is strictly greater.
 */
private const val defaultShownFacilities = 3

/**
 * Every callback defaults to a no-op, so callers pass only what they handle. onDetermineClick
 * receives the event id and the chosen candidate id. The text column scrolls inside a
 * SelectionContainer so its text can be selected, while the close button beside it stays put.
 */
@Composable
fun ScheduleEventCard(
    event: UiScheduleEvent,
    timeZone: TimeZone,
    modifier: Modifier = Modifier,
    onCloseClick: () -> Unit = {},
    onDetermineClick: (ScheduleEventId, Int) -> Unit = { _, _ -> },
    onEventClick: (UiScheduleEvent) -> Unit = {},
    onNotesUrlClick: (String) -> Unit = {},
) {
    // The card content is a column: the scrolling body row, a divider, then the optional detail
    // link.
    ElevatedCard(
        modifier = modifier,
    ) {
        // weight with fill = false lets this row take at most the leftover card height without
        // being stretched. When the content is taller, the row shrinks and scrolls, so the divider
        // and detail link below stay on screen.
        Row(
            modifier = Modifier.weight(1f, fill = false),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // Takes all width left after the 48dp close button. The end padding is zero because
            // the button's own touch area provides the gap.
            Column(
                modifier = Modifier
                    .padding(start = 12.dp, top = 12.dp, end = 0.dp, bottom = 12.dp)
                    .weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The vertical scroll sits inside the bounded row, so long titles, candidate lists
                // or notes scroll instead of pushing the card past its height.
                SelectionContainer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .verticalScroll(rememberScrollState()),
                ) {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // The inline content map from ScheduleTitle supplies the placeholders that
                        // displayTitle's annotated text may refer to. The title color comes from
                        // the event itself rather than the theme.
                        Text(
                            text = event.displayTitle(),
                            inlineContent = ScheduleTitle.inlineContents(
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                            ),
                            style = MaterialTheme.typography.titleMedium,
                            color = event.cardTextColor(),
                        )
                        Spacer(
                            modifier = Modifier.height(8.dp),
                        )
                        val context = LocalContext.current
                        // The type check is kept in a local val and reused by both branches below.
                        // Passing event to TemporaryEventContent relies on the smart cast that
                        // this val carries.
                        val isTemporaryEvent = event is UiTemporaryEvent
                        // A restricted temporary event falls through to the else branch, so it
                        // shows a plain date-time with no candidates or determine buttons.
                        if (isTemporaryEvent && !event.isRestricted) {
                            // Remembered for the life of this composition, so every candidate's
                            // determine button shares one instance. Each click goes through its
                            // processEvent instead of calling onDetermineClick directly.
                            val multipleEventCutter = remember { MultipleEventsCutter() }
                            TemporaryEventContent(
                                event = event,
                                timeZone = timeZone,
                                onDetermineClick = { eventId, candidateId ->
                                    multipleEventCutter.processEvent {
                                        onDetermineClick(eventId, candidateId)
                                    }
                                },
                            )
                        } else {
                            // Used for non-temporary events and for restricted temporary ones,
                            // formatted in the given time zone.
                            Text(
                                text = event.displayDateTime(context, timeZone),
                                style = MaterialTheme.typography.bodyMedium,
                                color = MaterialTheme.colorScheme.onSurface,
                            )
                        }

                        // Same condition as the candidate list, so the copy button never appears
                        // without candidates.
                        if (isTemporaryEvent && !event.isRestricted) {
                            // setClipEntry is a suspend function, which is why the click launches
                            // it in a composition-bound coroutine scope.
                            val clipboard = LocalClipboard.current
                            val coroutineScope = rememberCoroutineScope()
                            Text(
                                text = stringResource(R.string.schedule_confirm_copy_candidates_button_label),
                                style = MaterialTheme.typography.bodyLarge,
                                color = MaterialTheme.colorScheme.primary,
                                modifier = Modifier
                                    .padding(start = 12.dp, top = 8.dp, end = 0.dp)
                                    .align(Alignment.End)
                                    .clickable {
                                        // Built at click time from the same candidate list that is
                                        // shown, one date-time per line. For two candidates A and
                                        // B, the clipboard gets "A\nB".
                                        val text = event
                                            .displayCandidates(context, timeZone)
                                            .joinToString("\n") { it.displayDateTime }
                                        // The scope belongs to this composition, so a pending copy
                                        // is cancelled if the card leaves the screen.
                                        coroutineScope.launch {
                                            clipboard.setClipEntry(
                                                ClipEntry(
                                                    ClipData.newPlainText(
                                                        /* label = */ null,
                                                        /* text = */ text,
                                                    ),
                                                ),
                                            )
                                        }
                                    }
                            )
                        }

                        // Restricted events skip facilities, attendees and notes entirely.
                        if (!event.isRestricted) {
                            // Facilities and their spacer disappear when the list is empty.
                            // Attendees, by contrast, always show their label, even with a count
                            // of zero.
                            if (event.facilities.isNotEmpty()) {
                                Spacer(
                                    modifier = Modifier.height(12.dp),
                                )
                                // showId is the key that resets the list's show-all state when a
                                // different event is displayed.
                                FacilitiesContent(
                                    key = event.showId,
                                    facilities = event.facilities,
                                )
                            }

                            Spacer(modifier = Modifier.height(12.dp))
                            AttendeesContent(
                                key = event.showId,
                                attendees = event.attendees,
                            )

                            // isNotBlank hides the notes section for whitespace-only notes as well
                            // as empty ones.
                            if (event.notes.isNotBlank()) {
                                Spacer(modifier = Modifier.height(12.dp))
                                NotesContent(
                                    notes = event.notes,
                                    onClickTextLink = onNotesUrlClick,
                                )
                            }
                        }
                    }
                }
            }
            // Placed outside the scrolling column, so the close button stays visible while the
            // content scrolls.
            IconButton(
                modifier = Modifier.size(48.dp),
                onClick = onCloseClick,
                content = {
                    Icon(
                        painter = painterResource(id = DesignSystemR.drawable.close_24px),
                        tint = MaterialTheme.colorScheme.onSurfaceVariant,
                        contentDescription = stringResource(R.string.schedule_confirm_close_button_content_description),
                    )
                },
            )
        }
        // The divider is drawn for restricted events too, even though the link below it is then
        // omitted.
        GaroonHorizontalDivider()
        // The detail link exists only for non-restricted events and hands the whole event to
        // onEventClick.
        if (!event.isRestricted) {
            Text(
                text = stringResource(
                    R.string.schedule_confirm_show_detail_button_label,

                    ),
                modifier = Modifier
                    .padding(horizontal = 12.dp, vertical = 16.dp)
                    .clickable(onClick = { onEventClick(event) }),
                style = MaterialTheme.typography.limitedBodyLarge(),
                color = MaterialTheme.colorScheme.primary,
            )
        }
    }
}

/**
 * Emits its children straight into the caller's Column: a label, then one row per displayed
 * candidate. Each row has a determine button, the candidate's date-time and an optional facility
 * name, and a selected candidate gets a dashed outline.
 */
@Composable
private fun TemporaryEventContent(
    event: UiTemporaryEvent,
    timeZone: TimeZone,
    onDetermineClick: (ScheduleEventId, Int) -> Unit,
) {
    val context = LocalContext.current

    Text(
        text = stringResource(R.string.schedule_confirm_candidates_label),
        style = MaterialTheme.typography.labelLarge,
        color = MaterialTheme.colorScheme.onSurfaceVariant,
    )
    // Recomputed on every recomposition, with no remember.
    val candidateDisplayList = event.displayCandidates(
        context = context,
        timeZone = timeZone,
    )

    // Read here, during composition, because the drawBehind lambda below runs at draw time and
    // cannot read theme values.
    val neutral2 = MaterialTheme.extendColors.neutral2
    // The stroke width converts 1dp to pixels and doubles it. The dash intervals are raw pixels,
    // not dp: at density 3 the width is 6px while the dashes stay 10px on and 10px off.
    val stroke = with(LocalDensity.current) {
        val strokeSize = 1.dp.toPx()
        val dashIntervals = floatArrayOf(10f, 10f)
        Stroke(2 * strokeSize, pathEffect = PathEffect.dashPathEffect(dashIntervals))
    }
    // No key is given, so candidate rows are matched by position across recompositions.
    candidateDisplayList.forEach { candidate ->
        Row(
            modifier = Modifier
                .clip(RectangleShape)
                .drawBehind {
                    // draw dashed border if this candidate is selected
                    if (candidate.selected) {
                        drawRoundRect(
                            color = neutral2,
                            style = stroke,
                        )
                    }
                },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The id pair passed here is wrapped by the caller, which routes it through the shared
            // event cutter.
            TextButton(
                onClick = { onDetermineClick(event.id, candidate.id) },
                content = {
                    Text(
                        text = stringResource(R.string.schedule_confirm_determine_candidate_button_label),
                        style = MaterialTheme.typography.limitedBodyLarge(),
                        color = MaterialTheme.colorScheme.primary,
                    )
                },
            )
            // Takes the width left after the determine button.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = candidate.displayDateTime,
                    style = MaterialTheme.typography.bodyMedium,
                    color = MaterialTheme.colorScheme.onSurface,
                )
                // The facility line, with its chair icon, is hidden when the candidate has no
                // facility name.
                if (candidate.facilityName.isNotBlank()) {
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Icon(
                            painter = painterResource(id = FeatureR.drawable.chair_alt_20px),
                            contentDescription = null,
                        )
                        Text(
                            text = candidate.facilityName,
                            style = MaterialTheme.typography.bodySmall,
                            color = MaterialTheme.colorScheme.onSurface,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                        )
                    }
                }
            }
        }
    }
}

/**
 * Shows an attendee label with the total count, then a flow of attendee chips limited to three
 * until expanded. The show-all toggle appears only when there are more attendees than that limit.
 */
@Composable
private fun AttendeesContent(
    key: String,
    attendees: List<Attendee>,
) {
    // remember keyed by showId gives a fresh collapsed state whenever a different event is shown.
    val showAllAttendees = remember(key) { mutableStateOf(false) }

    // The count in the label is always the full list size, even while collapsed.
    Text(
        text = stringResource(
            id = R.string.schedule_confirm_attendees_label,
            attendees.size,
        ),
        style = MaterialTheme.typography.labelLarge,
        color = MaterialTheme.colorScheme.onSurfaceVariant,
    )
    // key gives AnimatedContent a new identity for each event, so switching events starts it fresh
    // instead of cross-fading from the previous event's list.
    key(key) {
        // Toggling the boolean swaps between the collapsed and full list with a fade in and fade
        // out.
        AnimatedContent(
            targetState = showAllAttendees.value,
            modifier = Modifier.fillMaxWidth(),
            transitionSpec = { fadeIn() togetherWith fadeOut() },
            label = "ShowAllAttendeesAnimation",
        ) { targetExpand ->
            FlowRow(
                modifier = Modifier.padding(top = 2.dp),
            ) {
                (if (targetExpand) attendees else attendees.take(defaultShownAttendees))
                    .forEach { attendee ->
                        Row(
                            modifier = Modifier.padding(end = 8.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // This when has no else branch, so adding another Attendee subtype
                            // will not compile until it gets an icon here.
                            Icon(
                                painter = when (attendee) {
                                    is Attendee.User ->
                                        painterResource(id = FeatureR.drawable.person_20px)
                                    is Attendee.Organization ->
                                        painterResource(id = DesignSystemR.drawable.calendar_today_20px)
                                },
                                contentDescription = null,
                            )
                            Text(
                                text = attendee.displayName,
                                style = MaterialTheme.typography.bodyMedium,
                                color = MaterialTheme.colorScheme.onSurface,
                                maxLines = 1,
                                overflow = TextOverflow.Ellipsis,
                            )
                        }
                    }
            }
        }
    }

    // With three or fewer attendees everything is already visible, so no toggle is shown.
    if (attendees.size > defaultShownAttendees) {
        ShowAllButton(
            expand = showAllAttendees.value,
            onExpandChange = { showAllAttendees.value = it },
        )
    }
}

/**
 * Shows a notes label, then the notes text, with any link taps passed to onClickTextLink.
 */
@Composable
private fun NotesContent(
    notes: String,
    onClickTextLink: (String) -> Unit,
) {
    Text(
        text = stringResource(id = R.string.schedule_confirm_notes_label),
        style = MaterialTheme.typography.labelLarge,
        color = MaterialTheme.colorScheme.onSurfaceVariant,
    )

    GaroonClickableLinkText(
        text = notes,
        style = MaterialTheme.typography.bodyMedium,
        color = MaterialTheme.colorScheme.onSurface,
        onClickTextLink = onClickTextLink,
    )
}

/**
 * Works like AttendeesContent, with its own showId-keyed state, but every item uses the same chair
 * icon and shows the facility name.
 */
@Composable
private fun FacilitiesContent(
    key: String,
    facilities: List<Facility>,
) {
    // Resets to collapsed when showId changes, just like the attendee list.
    val showAllFacilities = remember(key) { mutableStateOf(false) }

    Text(
        text = stringResource(
            id = R.string.schedule_confirm_facilities_label,
            facilities.size,
        ),
        style = MaterialTheme.typography.labelLarge,
        color = MaterialTheme.colorScheme.onSurfaceVariant,
    )
    // Same keyed reset of the animation as the attendee list.
    key(key) {
        AnimatedContent(
            targetState = showAllFacilities.value,
            modifier = Modifier.fillMaxWidth(),
            transitionSpec = { fadeIn() togetherWith fadeOut() },
            label = "ShowAllFacilitiesAnimation",
        ) { targetExpand ->
            FlowRow(
                modifier = Modifier.padding(top = 2.dp),
            ) {
                (if (targetExpand) facilities else facilities.take(defaultShownFacilities))
                    .forEach { facility ->
                        Row(
                            modifier = Modifier.padding(end = 8.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            Icon(
                                painter = painterResource(id = FeatureR.drawable.chair_alt_20px),
                                contentDescription = null,
                            )
                            Text(
                                text = facility.name,
                                style = MaterialTheme.typography.bodyMedium,
                                color = MaterialTheme.colorScheme.onSurface,
                                maxLines = 1,
                                overflow = TextOverflow.Ellipsis,
                            )
                        }
                    }
            }
        }
    }

    // The toggle appears only when there are more than three facilities.
    if (facilities.size > defaultShownFacilities) {
        ShowAllButton(
            expand = showAllFacilities.value,
            onExpandChange = { showAllFacilities.value = it },
        )
    }
}

/**
 * The label reflects the current state, and a click sends its inverse. When expanded it reads
 * "show less" and reports false; when collapsed it reports true.
 */
@Composable
private fun ShowAllButton(expand: Boolean, onExpandChange: (Boolean) -> Unit = {}) {
    Text(
        text = if (expand) {
            stringResource(R.string.schedule_confirm_show_less_button_label)
        } else {
            stringResource(R.string.schedule_confirm_show_more_button_label)
        },
        modifier = Modifier
            .padding(vertical = 8.dp)
            .clickable(onClick = { onExpandChange(!expand) }),
        color = MaterialTheme.colorScheme.primary,
        style = MaterialTheme.typography.bodyMedium,
    )
}

// Sample events for the previews, each placed as one full-width grid column.
private fun createSampleRegularEvent(
    id: ScheduleEventId = ScheduleEventId(1),
    subject: String = "通常予定",
): UiScheduleEvent = createFakeRegularEvent(
    id = id,
    originalStart = Instant.parse("2023-12-23T00:00:00Z"),
    originalEnd = Instant.parse("2023-12-23T05:00:00Z"),
    eventMenu = null,
    subject = subject,
    isRepeat = true,
    isPrivate = true,
    facilities = listOf(createFakeFacility()),
).toTimetableGridEvent(TimeZone.UTC, 0f, 1f, emptyList(), createFakeScheduleEventTargetUser())

// Id 0 marks an event the login user may not see in detail.
private fun createSampleOthersPrivateEvent(): UiScheduleEvent =
    createSampleRegularEvent(id = ScheduleEventId(0), subject = "予定あり")

/**
 * The subject is 64 characters long, enough to exercise title wrapping and the card's scroll area.
 */
private fun createSampleRegularEventLongTitle(): UiScheduleEvent = createFakeRegularEvent(
    originalStart = Instant.parse("2023-12-12T10:00:00Z"),
    originalEnd = Instant.parse("2023-12-12T11:00:00Z"),
    subject = "長い".repeat(30) + "タイトル",
    eventMenu = createFakeEventMenu(label = "予定", eventMenuColor = FakeEventMenuColors.green),
    isRepeat = true,
    isPrivate = true,
).toTimetableGridEvent(TimeZone.UTC, 0f, 1f, emptyList(), createFakeScheduleEventTargetUser())

// The first candidate is the event's own slot; the others are the same hour on the next days.
private fun createSampleTemporaryEvent(
    id: ScheduleEventId = ScheduleEventId(1),
    isPrivate: Boolean = false,
): UiScheduleEvent {
    // These same instants are reused as the first candidate's slot.
    val start = Instant.parse("2023-12-12T10:00:00Z")
    val end = Instant.parse("2023-12-12T11:00:00Z")
    return createFakeTemporaryEvent(
        id = id,
        originalStart = start,
        originalEnd = end,
        subject = "仮予定",
        isPrivate = isPrivate,
        eventMenu = createFakeEventMenu(label = "予定", eventMenuColor = FakeEventMenuColors.green),
        temporaryEventCandidates = listOf(
            createFakeTemporaryEventCandidate(id = 1, start = start, end = end, facility = createFakeFacility()),
            createFakeTemporaryEventCandidate(
                id = 2,
                start = Instant.parse("2023-12-13T10:00:00Z"),
                end = Instant.parse("2023-12-13T11:00:00Z"),
                facility = createFakeFacility(),
            ),
        ),
    ).toTimetableGridEvent(TimeZone.UTC, 0f, 1f, emptyList(), createFakeScheduleEventTargetUser())
}

/**
 * The same temporary sample with the private flag set. The UI conversion decides what that flag
 * changes on the card.
 */
private fun createSamplePrivateTemporaryEvent(): UiScheduleEvent = createSampleTemporaryEvent(isPrivate = true)

/**
 * The event spans into a second day and is converted for its first day.
 */
private fun createSamplePeriodicEvent(): UiScheduleEvent = createFakePeriodicEvent(
    originalStart = Instant.parse("2023-12-23T00:00:00Z"),
    originalEnd = Instant.parse("2023-12-24T10:00:00Z"),
    eventMenu = null,
    subject = "期間予定",
).toUiPeriodicEvent(LocalDate.parse("2023-12-23"), TimeZone.UTC, emptyList(), createFakeScheduleEventTargetUser())

/**
 * Every preview wraps the card in GaroonMobileTheme because the card reads MaterialTheme values
 * and extendColors.
 */
@Preview
@Composable
fun ScheduleEventCardPreview_RegularEvent() {
    GaroonMobileTheme {
        ScheduleEventCard(
            event = createSampleRegularEvent(),
            timeZone = TimeZone.UTC,
        )
    }
}

/**
 * Previews the sample built with event id 0.
 */
@Preview
@Composable
fun ScheduleEventCardPreview_OthersPrivateEvent() {
    GaroonMobileTheme {
        ScheduleEventCard(
            event = createSampleOthersPrivateEvent(),
            timeZone = TimeZone.UTC,
        )
    }
}

@Preview
@Composable
fun ScheduleEventCardPreview_LongTitle() {
    GaroonMobileTheme {
        ScheduleEventCard(
            event = createSampleRegularEventLongTitle(),
            timeZone = TimeZone.UTC,
            onDetermineClick = { _, _ -> },
        )
    }
}

/**
 * Shows the candidate rows, the dashed selection outline and the copy button.
 */
@Preview
@Composable
fun ScheduleEventCardPreview_TemporaryEvent() {
    GaroonMobileTheme {
        ScheduleEventCard(
            event = createSampleTemporaryEvent(),
            timeZone = TimeZone.UTC,
            onDetermineClick = { _, _ -> },
        )
    }
}

/**
 * Shows how the private flag on a temporary event affects the card.
 */
@Preview
@Composable
fun ScheduleEventCardPreview_PrivateTemporaryEvent() {
    GaroonMobileTheme {
        ScheduleEventCard(
            event = createSamplePrivateTemporaryEvent(),
            timeZone = TimeZone.UTC,
            onDetermineClick = { _, _ -> },
        )
    }
}

/**
 * Shows a multi-day event converted for a single day.
 */
@Preview
@Composable
fun ScheduleEventCardPreview_PeriodicEvent() {
    GaroonMobileTheme {
        ScheduleEventCard(
            event = createSamplePeriodicEvent(),
            timeZone = TimeZone.UTC,
        )
    }
}
