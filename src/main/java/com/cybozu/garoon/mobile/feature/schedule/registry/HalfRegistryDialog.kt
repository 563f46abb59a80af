/*
 * Renders a compact schedule registration sheet: an app bar with close and expand controls, above
 * either an error field when preparation failed or editors for the schedule input. A regular
 * schedule gets one date/time editor, and a temporary schedule gets a scrollable list of candidate
 * dates. These composables hold no schedule data of their own. Every edit builds a new
 * ScheduleInput with copy and passes it up through onScheduleRegistryAction as OnInputChange. The
 * candidate list keeps only a remembered count, which lets it scroll to the end when a candidate
 * is added and not when one is removed.
 */
package com.cybozu.garoon.mobile.feature.schedule.registry

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.cybozu.garoon.mobile.core.designsystem.component.GaroonErrorField
import com.cybozu.garoon.mobile.core.designsystem.theme.GaroonMobileTheme
import com.cybozu.garoon.mobile.core.ui.GaroonUiError
import com.cybozu.garoon.mobile.feature.schedule.fake.createFakeDateTimeInput
import com.cybozu.garoon.mobile.feature.schedule.fake.createFakeRegularScheduleInput
import com.cybozu.garoon.mobile.feature.schedule.fake.createFakeTemporaryScheduleInput
import com.cybozu.garoon.mobile.strings.R

/**
 * Entry point whose caller owns all state: the close icon sends OnFinish() and every edit sends
 * OnInputChange through the single action callback, while the expand button uses its own
 * onExpandClick.
 */
@Composable
internal fun HalfRegistryDialog(
    scheduleInput: ScheduleInput,
    registryStatus: RegistryStatus,
    selectableMinutes: Set<Int>,
    onScheduleRegistryAction: (ScheduleRegistryAction) -> Unit,
    modifier: Modifier = Modifier,
    submitError: GaroonUiError? = null,
    onExpandClick: () -> Unit = {},
) {
    Surface {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The expand button is disabled only for FailedToPrepare, so in that state the only
            // working control is close.
            HalfScheduleRegistryAppBar(
                isTemporary = scheduleInput is TemporaryScheduleInput,
                onCloseClick = { onScheduleRegistryAction(ScheduleRegistryAction.OnFinish()) },
                onExpandClick = onExpandClick,
                enabledRegistry = registryStatus != RegistryStatus.FailedToPrepare,
            )
            when (registryStatus) {
                // Matching the status by equality rather than with "is" gives no smart cast, so
                // the error message needs the explicit cast.
                RegistryStatus.FailedToPrepare -> GaroonErrorField(
                    errorMessage = (registryStatus as RegistryStatus.FailedToPrepare).errorMessage(),
                    modifier = Modifier.fillMaxWidth().padding(16.dp),
                )

                else -> HalfRegistryContent(
                    scheduleInput = scheduleInput,
                    selectableMinutes = selectableMinutes,
                    onInputChange = { onScheduleRegistryAction(ScheduleRegistryAction.OnInputChange(it)) },
                    submitError = submitError,
                )
            }
        }
    }
}

/**
 * Top bar whose title stays on one line and is cut with an ellipsis, so a long translated title
 * never pushes the close or expand controls aside.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun HalfScheduleRegistryAppBar(
    isTemporary: Boolean,
    modifier: Modifier = Modifier,
    enabledRegistry: Boolean,
    onCloseClick: () -> Unit = {},
    onExpandClick: () -> Unit = {},
) {
    // The 14.dp spacer after the expand button keeps it clear of the bar's trailing edge.
    TopAppBar(
        title = {
            val barTitle = when (isTemporary) {
                true -> stringResource(R.string.schedule_registry_temporary_bar_title)
                else -> stringResource(R.string.schedule_registry_bar_title)
            }
            Text(
                text = barTitle,
                softWrap = false,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        },
        modifier = modifier,
        navigationIcon = {
            IconButton(
                content = { Icon(Icons.Filled.Close, contentDescription = null) },
                onClick = onCloseClick,
            )
        },
        actions = {
            TextButton(
                onClick = onExpandClick,
                content = { Text(text = stringResource(R.string.schedule_registry_change_to_full_button_label)) },
                enabled = enabledRegistry,
            )
            Spacer(Modifier.width(14.dp))
        },
    )
}

/**
 * Shows the submit error, when there is one, above the editor that matches the runtime type of
 * scheduleInput.
 */
@Composable
private fun HalfRegistryContent(
    scheduleInput: ScheduleInput,
    selectableMinutes: Set<Int>,
    submitError: GaroonUiError? = null,
    onInputChange: (ScheduleInput) -> Unit = {},
) {
    if (submitError != null) {
        GaroonErrorField(
            errorMessage = submitError.errorMessage(LocalContext.current),
            modifier = Modifier.fillMaxWidth().padding(start = 16.dp, top = 16.dp, end = 16.dp),
        )
    }
    // The error field has no bottom padding, so the editor below it takes a 16.dp gap to stand
    // apart; without an error, 8.dp under the bar is enough.
    val topPadding = if (submitError == null) 8.dp else 16.dp
    when (scheduleInput) {
        is RegularScheduleInput -> {
            // The 56.dp start inset lines the editor up past the bar's navigation icon; a changed
            // date/time replaces only dateTimeInput in a copy of the input.
            ScheduleDateTimeSelection(
                modifier = Modifier.fillMaxWidth()
                    .padding(start = 56.dp, top = topPadding, end = 16.dp, bottom = 16.dp),
                dateTimeInput = scheduleInput.dateTimeInput,
                onDateTimeChange = { onInputChange(scheduleInput.copy(dateTimeInput = it)) },
                selectableMinutes = selectableMinutes,
            )
        }

        is TemporaryScheduleInput -> {
            // The row height grows with the user's font scale, so the list cap follows it: at
            // fontScale 1.0 the list stops at 140.dp, and at 1.5 each row allows 60.dp for a cap
            // of 210.dp.
            val maxHeight = 40.dp * LocalDensity.current.fontScale
            // Edits and deletions arrive here as a whole new candidate list, which replaces
            // temporaryEventCandidates in a copy of the input.
            TemporaryCandidates(
                temporaryEventCandidates = scheduleInput.temporaryEventCandidates,
                onTemporaryEventCandidatesChange = { newTemporaryEventCandidates ->
                    onInputChange(scheduleInput.copy(temporaryEventCandidates = newTemporaryEventCandidates))
                },
                selectableMinutes = selectableMinutes,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = topPadding, end = 16.dp, bottom = 16.dp)
                    // At most three and a half rows, scaled with the font size
                    .heightIn(0.dp, maxHeight.times(3.5f)),
            )
        }
    }
}

/**
 * Lists the temporary schedule's candidate dates, each editable or deletable by position, followed
 * by a notice row when there are few candidates.
 */
@Composable
private fun TemporaryCandidates(
    temporaryEventCandidates: List<DateTimeInput>,
    selectableMinutes: Set<Int>,
    onTemporaryEventCandidatesChange: (List<DateTimeInput>) -> Unit,
    modifier: Modifier = Modifier,
) {
    // 候補が足された時だけ下にスクロールする
    val state = rememberLazyListState()
    // Holds the count seen by the last run of the effect and follows the list both ways, so
    // removing a candidate never triggers a scroll.
    val previousCandidatesSize = remember { mutableIntStateOf(temporaryEventCandidates.size) }
    // Keyed on the size alone, so the effect reruns only when candidates are added or removed, not
    // when a candidate's times change.
    LaunchedEffect(temporaryEventCandidates.size) {
        // Reading the old count before storing the new one means each run compares against the
        // last run. Going from 2 to 3 candidates scrolls to index 2, while going from 3 to 2 only
        // records 2.
        val previousSize = previousCandidatesSize.intValue
        previousCandidatesSize.intValue = temporaryEventCandidates.size
        if (temporaryEventCandidates.size > previousSize) {
            // scrollToItem jumps without animation to the new last candidate; the notice item
            // after it may stay below the visible area.
            state.scrollToItem(temporaryEventCandidates.lastIndex)
        }
    }

    LazyColumn(
        modifier = modifier,
        state = state,
    ) {
        // Putting the index before the hash keeps keys distinct even when two candidates are
        // equal, which LazyColumn requires for its keys.
        itemsIndexed(
            items = temporaryEventCandidates,
            key = { index, candidate -> "${index}-${candidate.hashCode()}" },
        ) { index, candidate ->
            ScheduleDateTimeSelectionOneDay(
                modifier = Modifier.fillMaxWidth(),
                dateTimeInput = candidate,
                onDateTimeChange = { dateTimeInput ->
                    onTemporaryEventCandidatesChange(temporaryEventCandidates.update(index, dateTimeInput))
                },
                selectableMinutes = selectableMinutes,
                onDeleteClick = { onTemporaryEventCandidatesChange(temporaryEventCandidates.removeAt(index)) },
            )
        }
        // This trailing item is always present, but the notice appears only while there are zero
        // or one candidates, so it vanishes once a second candidate exists.
        item {
            if (temporaryEventCandidates.size <= 1) {
                TemporaryEventCandidatesNotice(modifier = Modifier.padding(start = 16.dp, top = 8.dp))
            }
        }
    }
}

/**
 * Preview of a regular schedule in the normal input state, with no submit error.
 */
@Preview
@Composable
fun HalfRegistryDialogPreview() {
    GaroonMobileTheme {
        HalfRegistryDialog(
            scheduleInput = createFakeRegularScheduleInput(),
            selectableMinutes = ScheduleRegistryUiState.empty.selectableMinutes,
            onScheduleRegistryAction = {},
            registryStatus = RegistryStatus.Input,
        )
    }
}

/**
 * Preview with two temporary candidates, which is enough to hide the candidate notice.
 */
@Preview
@Composable
fun HalfRegistryDialogTemporaryMultipleCandidatePreview() {
    GaroonMobileTheme {
        HalfRegistryDialog(
            scheduleInput = createFakeTemporaryScheduleInput(
                temporaryEventCandidates = listOf(
                    createFakeDateTimeInput("2024-01-30T16:00:00", "2024-01-30T17:00:00"),
                    createFakeDateTimeInput("2024-01-31T16:00:00", "2024-01-31T17:00:00"),
                ),
            ),
            selectableMinutes = ScheduleRegistryUiState.empty.selectableMinutes,
            onScheduleRegistryAction = {},
            registryStatus = RegistryStatus.Input,
        )
    }
}

/**
 * Preview with a single temporary candidate, which shows the notice below the list.
 */
@Preview
@Composable
fun HalfRegistryDialogTemporarySingleCandidatePreview() {
    GaroonMobileTheme {
        HalfRegistryDialog(
            scheduleInput = createFakeTemporaryScheduleInput(
                temporaryEventCandidates = listOf(
                    createFakeDateTimeInput("2024-01-30T16:00:00", "2024-01-30T17:00:00"),
                ),
            ),
            selectableMinutes = ScheduleRegistryUiState.empty.selectableMinutes,
            onScheduleRegistryAction = {},
            registryStatus = RegistryStatus.Input,
        )
    }
}

/**
 * Preview of the FailedToPrepare state: the error field replaces the editors and the expand button
 * is disabled.
 */
@Preview
@Composable
fun HalfRegistryDialogFailedToPreparePreview() {
    GaroonMobileTheme {
        HalfRegistryDialog(
            scheduleInput = createFakeRegularScheduleInput(),
            selectableMinutes = ScheduleRegistryUiState.empty.selectableMinutes,
            onScheduleRegistryAction = {},
            registryStatus = RegistryStatus.FailedToPrepare,
        )
    }
}
