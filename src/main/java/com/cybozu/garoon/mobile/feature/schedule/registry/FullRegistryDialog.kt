/*
 * Renders a full-screen form for creating a schedule, either as a regular entry with one date-time
 * range or as a temporary entry with a list of candidate date-times. The screen holds no copy of
 * the input. Every edit builds a new ScheduleInput from the one passed in and reports it up
 * through onScheduleRegistryAction, and the caller must pass the updated input back in for the
 * change to appear. The only local state is whether the event-menu picker is open. While isLoading
 * is true, a spinner overlay covers the form and absorbs taps. A non-null submitError shows an
 * error field at the top of the form and scrolls the form back to the top.
 */
package com.cybozu.garoon.mobile.feature.schedule.registry

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import com.cybozu.garoon.mobile.core.designsystem.component.GaroonErrorField
import com.cybozu.garoon.mobile.core.designsystem.component.GaroonHorizontalDivider
import com.cybozu.garoon.mobile.core.designsystem.component.GaroonMultipleTextField
import com.cybozu.garoon.mobile.core.designsystem.component.GaroonTextField
import com.cybozu.garoon.mobile.core.designsystem.component.MultipleEventsCutter
import com.cybozu.garoon.mobile.core.designsystem.theme.GaroonMobileTheme
import com.cybozu.garoon.mobile.core.model.UserId
import com.cybozu.garoon.mobile.core.model.fake.FakeEventMenuColors
import com.cybozu.garoon.mobile.core.model.fake.createFakeAttendeeUser
import com.cybozu.garoon.mobile.core.model.fake.createFakeEventMenu
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventMenu
import com.cybozu.garoon.mobile.core.ui.GaroonUiError
import com.cybozu.garoon.mobile.feature.schedule.fake.createFakeDateTimeInput
import com.cybozu.garoon.mobile.feature.schedule.fake.createFakeRegularScheduleInput
import com.cybozu.garoon.mobile.strings.R
import kotlinx.coroutines.launch

/**
 * Combines the app bar and the scrolling form, and adds an optional loading overlay and the
 * event-menu picker. Close, register, input changes and selector navigation all become
 * ScheduleRegistryAction values. Shrink goes to its own onShrinkClick callback.
 */
@Composable
fun FullRegistryDialog(
    scheduleInput: ScheduleInput,
    selectableMinutes: Set<Int>,
    selectableEventMenus: List<ScheduleEventMenu>,
    shouldShowVisibility: Boolean,
    isLoading: Boolean,
    onScheduleRegistryAction: (ScheduleRegistryAction) -> Unit,
    modifier: Modifier = Modifier,
    submitError: GaroonUiError? = null,
    onShrinkClick: () -> Unit = {},
) {
    // The app bar title depends only on the concrete input type. TemporaryScheduleInput picks the
    // temporary title, and any other subtype picks the regular one.
    val isTemporary = scheduleInput is TemporaryScheduleInput
    // Uses plain remember, not rememberSaveable, so an open picker is not restored after the
    // activity is recreated.
    val showEventMenuState = remember { mutableStateOf(false) }

    // Children of this Box are stacked in order, so the loading overlay declared after the Column
    // is drawn above the form.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The register lambda captures the scheduleInput from the current composition, so
            // OnRegister carries the input exactly as it is shown.
            FullScheduleRegistryAppBar(
                isTemporary = isTemporary,
                onCloseClick = { onScheduleRegistryAction(ScheduleRegistryAction.OnFinish()) },
                onShrinkClick = onShrinkClick,
                onRegistryClick = {
                    onScheduleRegistryAction(
                        ScheduleRegistryAction.OnRegister(scheduleInput),
                    )
                },
                modifier = Modifier,
            )

            // The form never updates the picker itself. Tapping the event menu only flips the
            // local flag, and the picker below handles the selection.
            FullRegistryContent(
                scheduleInput = scheduleInput,
                shouldShowVisibility = shouldShowVisibility,
                selectableMinutes = selectableMinutes,
                submitError = submitError,
                onInputChange = {
                    onScheduleRegistryAction(
                        ScheduleRegistryAction.OnInputChange(it),
                    )
                },
                onEventMenuClick = { showEventMenuState.value = true },
                onAttendeesClick = {
                    onScheduleRegistryAction(
                        ScheduleRegistryAction.OnUserSelectorNavigate,
                    )
                },
                onFacilityClick = {
                    onScheduleRegistryAction(
                        ScheduleRegistryAction.OnFacilitySelectorNavigate,
                    )
                },
            )
        }

        // The overlay fills the whole Box. Its clickable has an empty handler and no indication,
        // so it takes pointer input that would otherwise reach the app bar buttons and fields
        // underneath, with no visible ripple.
        if (isLoading) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = {},
                    ),
                contentAlignment = Alignment.TopStart,
            ) {
                CircularProgressIndicator(
                    modifier = Modifier.align(Alignment.Center),
                )
            }
        }
    }

    // The picker is declared outside the Box, so it is not clipped by the modifier passed to the
    // Box.
    if (showEventMenuState.value) {
        // The scope is created inside this branch, so it leaves composition, and is cancelled,
        // when the picker closes.
        val scope = rememberCoroutineScope()
        // A selection first sends the new input with the chosen menu, then hides the picker from a
        // launched coroutine. Because of this, hiding runs after the callback returns rather than
        // inside it. Cancel hides the picker at once and sends nothing.
        EventMenuSelectionDialog(
            eventMenus = selectableEventMenus,
            selectedEventMenu = scheduleInput.eventMenu,
            onCancel = { showEventMenuState.value = false },
            onEventMenuSelect = {
                val newInput = scheduleInput.newScheduleInput(eventMenu = it)
                onScheduleRegistryAction(ScheduleRegistryAction.OnInputChange(newInput))
                scope.launch { showEventMenuState.value = false }
            },
        )
    }
}

/**
 * Builds a one-line title bar with a close icon, a text button labeled "_" that calls
 * onShrinkClick, and the register button.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun FullScheduleRegistryAppBar(
    isTemporary: Boolean,
    modifier: Modifier = Modifier,
    onCloseClick: () -> Unit = {},
    onShrinkClick: () -> Unit = {},
    onRegistryClick: () -> Unit = {},
) {
    // The register click goes through a MultipleEventsCutter that is remembered inside the actions
    // slot, so the same instance lasts across recompositions instead of being rebuilt on each one.
    // Long titles are cut to one line with an ellipsis.
    TopAppBar(
        title = {
            Text(
                text = if (isTemporary) {
                    stringResource(R.string.schedule_registry_temporary_bar_title)
                } else {
                    stringResource(R.string.schedule_registry_bar_title)
                },
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        },
        modifier = modifier,
        navigationIcon = {
            IconButton(onClick = onCloseClick) {
                Icon(
                    imageVector = Icons.Filled.Close,
                    contentDescription = null,
                )
            }
        },
        actions = {
            TextButton(
                onClick = onShrinkClick,
            ) {
                Text(text = "_")
            }

            Spacer(modifier = Modifier.width(4.dp))

            val multipleEventsCutter = remember { MultipleEventsCutter() }
            Button(
                onClick = { multipleEventsCutter.processEvent(onRegistryClick) },
                contentPadding = PaddingValues(horizontal = 12.dp, vertical = 0.dp),
            ) {
                Text(text = stringResource(R.string.schedule_registry_submit_button_label))
            }
            Spacer(modifier = Modifier.width(14.dp))
        },
    )
}

/**
 * Lays out the scrollable form: an optional error field, then the date section for the input type,
 * then event menu, title, attendees, facilities and memo, with visibility last when
 * shouldShowVisibility is true. Each editor builds a new input from scheduleInput and passes it to
 * onInputChange.
 */
@Composable
private fun FullRegistryContent(
    scheduleInput: ScheduleInput,
    shouldShowVisibility: Boolean,
    selectableMinutes: Set<Int>,
    submitError: GaroonUiError? = null,
    onInputChange: (ScheduleInput) -> Unit = {},
    onEventMenuClick: () -> Unit = {},
    onAttendeesClick: () -> Unit = {},
    onFacilityClick: () -> Unit = {},
) {
    // The scroll state is shared by the Column below and the effect that scrolls back to the top.
    val scrollState = rememberScrollState()

    // The effect restarts only when submitError changes by equality. Setting the same error again
    // does not scroll, and a change back to null does nothing.
    LaunchedEffect(submitError) {
        if (submitError != null) scrollState.animateScrollTo(0)
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(scrollState),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The error field sits at scroll position zero, so scrolling to zero brings it into view.
        if (submitError != null) {
            GaroonErrorField(
                errorMessage = submitError.errorMessage(LocalContext.current),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 16.dp, end = 16.dp),
            )
        }

        // The when covers only the two subtypes handled here. Each branch adds 16dp of top spacing
        // when the error field is present and 8dp when it is not.
        when (scheduleInput) {
            is RegularScheduleInput -> {
                // A regular input uses the data-class copy to replace only its date-time range.
                // The other fields use newScheduleInput, which works on any ScheduleInput.
                val dateTimeInput = scheduleInput.dateTimeInput
                ScheduleDateTimeSelection(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = 56.dp,
                            top = if (submitError == null) 8.dp else 16.dp,
                            end = 16.dp,
                        ),
                    dateTimeInput = dateTimeInput,
                    selectableMinutes = selectableMinutes,
                    onDateTimeChange = {
                        onInputChange(
                            scheduleInput.copy(dateTimeInput = it),
                        )
                    },
                )
            }

            is TemporaryScheduleInput -> {
                // A Spacer supplies the top gap here because the candidate rows below carry only
                // end padding.
                Spacer(modifier = Modifier.height(if (submitError == null) 8.dp else 16.dp))

                // Each key combines the index and the candidate's hash. Two equal candidates still
                // get different keys. Editing a candidate, or removing an earlier one, changes the
                // key, and that row's remembered state starts fresh. For example, removing index 0
                // from three candidates turns the second row's key from "1-h" into "0-h".
                scheduleInput.temporaryEventCandidates.forEachIndexed { index, candidate ->
                    key("$index-${candidate.hashCode()}") {
                        ScheduleDateTimeSelectionOneDay(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(
                                    end = 16.dp,
                                ),
                            dateTimeInput = candidate,
                            selectableMinutes = selectableMinutes,
                            onDateTimeChange = {
                                onInputChange(
                                    scheduleInput.toScheduleInputUpdatedCandidate(index, it),
                                )
                            },
                            onDeleteClick = {
                                onInputChange(
                                    scheduleInput.toScheduleInputRemovedCandidate(index),
                                )
                            },
                        )
                    }
                }

                // The notice shows when there are zero or one candidates, and it disappears once
                // there are two or more.
                if (scheduleInput.temporaryEventCandidates.size <= 1) {
                    TemporaryEventCandidatesNotice(
                        modifier = Modifier.padding(
                            start = 16.dp,
                            top = 8.dp,
                            end = 16.dp,
                            bottom = 0.dp,
                        ),
                    )
                }
            }
        }

        // Only the divider after the date section and the one after the title get 16dp of top
        // padding. Most dividers between sections have none, and the one after the memo field gets
        // 24dp.
        GaroonHorizontalDivider(
            modifier = Modifier.padding(
                top = 16.dp,
            ),
        )

        // The whole row is clickable and only opens the picker. The menu shown here always comes
        // from scheduleInput.eventMenu.
        ScheduleEventMenu(
            menu = scheduleInput.eventMenu,
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = onEventMenuClick),
        )

        GaroonHorizontalDivider()

        // Every keystroke sends a full new input, so the text shown updates only after the caller
        // returns an input with the new title.
        GaroonTextField(
            value = scheduleInput.title,
            onValueChange = { onInputChange(scheduleInput.newScheduleInput(title = it)) },
            label = R.string.schedule_registry_title_input_label,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 56.dp, top = 24.dp, end = 16.dp),
        )

        GaroonHorizontalDivider(
            modifier = Modifier.padding(
                top = 16.dp,
            ),
        )

        // Attendees and facilities are read-only here. A tap only asks for navigation to the
        // selector, and any picks must come back in a later scheduleInput.
        ScheduleAttendees(
            modifier = Modifier.clickable(onClick = onAttendeesClick),
            attendees = scheduleInput.attendees,
        )

        GaroonHorizontalDivider()

        ScheduleFacilities(
            modifier = Modifier.clickable(onClick = onFacilityClick),
            facilities = scheduleInput.facilities,
        )

        GaroonHorizontalDivider()

        // The memo field shows at least three lines and, like the title, echoes only what the
        // caller passes back.
        GaroonMultipleTextField(
            value = scheduleInput.memo,
            onValueChange = { onInputChange(scheduleInput.newScheduleInput(memo = it)) },
            label = R.string.schedule_registry_memo_input_label,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 56.dp, top = 24.dp, end = 16.dp),
            minLines = 3,
        )

        GaroonHorizontalDivider(modifier = Modifier.padding(top = 24.dp))

        // When the flag is false, no visibility control is shown and the isPublic value already in
        // the input is left unchanged.
        if (shouldShowVisibility) {
            ScheduleVisibility(
                isPublic = scheduleInput.isPublic,
                onVisibilityChange = {
                    onInputChange(scheduleInput.newScheduleInput(isPublic = it))
                },
                modifier = Modifier.fillMaxWidth(),
            )

            GaroonHorizontalDivider()
        }
    }
}

/**
 * Shows a regular input with three attendees, a colored event menu, a title and a memo, with
 * visibility hidden and every action ignored.
 */
@PreviewLightDark
@Composable
fun FullRegistryDialogPreview() {
    GaroonMobileTheme {
        FullRegistryDialog(
            scheduleInput = createFakeRegularScheduleInput(
                attendees = listOf(
                    createFakeAttendeeUser(userId = UserId("1"), displayName = "ユーザーA"),
                    createFakeAttendeeUser(userId = UserId("2"), displayName = "ユーザーB"),
                    createFakeAttendeeUser(userId = UserId("3"), displayName = "ユーザーC"),
                ),
                memo = "メモ",
                isPublic = true,
                eventMenu = createFakeEventMenu(label = "メニュー", eventMenuColor = FakeEventMenuColors.red),
                title = "タイトル",
            ),
            selectableMinutes = setOf(0, 10, 20, 30, 40, 50),
            selectableEventMenus = listOf(
                ScheduleEventMenu(label = "メニューA", eventMenuColor = null),
                ScheduleEventMenu(label = "メニューB", eventMenuColor = null),
                ScheduleEventMenu(label = "メニューC", eventMenuColor = null),
            ),
            shouldShowVisibility = false,
            isLoading = false,
            onScheduleRegistryAction = { /* プレビュー時は何もしない */ },
        )
    }
}

/**
 * Shows the temporary layout from the initial temporary input built with empty lists, which
 * exercises the candidate rows and the notice.
 */
@PreviewLightDark
@Composable
fun FullRegistryDialogTemporaryPreview() {
    GaroonMobileTheme {
        FullRegistryDialog(
            scheduleInput = ScheduleInput.createInitialTemporaryScheduleInput(emptyList(), emptyList()),
            selectableMinutes = setOf(0, 10, 20, 30, 40, 50),
            selectableEventMenus = listOf(
                ScheduleEventMenu(label = "メニューA", eventMenuColor = null),
                ScheduleEventMenu(label = "メニューB", eventMenuColor = null),
                ScheduleEventMenu(label = "メニューC", eventMenuColor = null),
            ),
            shouldShowVisibility = false,
            isLoading = false,
            onScheduleRegistryAction = { /* プレビュー時は何もしない */ },
        )
    }
}

/**
 * Shows isLoading set to true over an initial regular input, so the spinner overlay is drawn on
 * top of the form.
 */
@PreviewLightDark
@Composable
fun FullRegistryDialogLoadingPreview() {
    GaroonMobileTheme {
        FullRegistryDialog(
            scheduleInput = ScheduleInput.createInitialRegularScheduleInput(
                createFakeDateTimeInput("2023-10-01T09:00:00", "2023-10-01T10:00:00"),
                emptyList(),
                emptyList(),
            ),
            selectableMinutes = setOf(0, 10, 20, 30, 40, 50),
            selectableEventMenus = listOf(
                ScheduleEventMenu(label = "メニューA", eventMenuColor = null),
                ScheduleEventMenu(label = "メニューB", eventMenuColor = null),
                ScheduleEventMenu(label = "メニューC", eventMenuColor = null),
            ),
            shouldShowVisibility = false,
            isLoading = true,
            onScheduleRegistryAction = { /* プレビュー時は何もしない */ },
        )
    }
}

/**
 * Passes an inline GaroonUiError so the error field is shown and the form uses the wider 16dp top
 * spacing.
 */
@PreviewLightDark
@Composable
fun FullRegistryDialogErrorPreview() {
    GaroonMobileTheme {
        FullRegistryDialog(
            scheduleInput = ScheduleInput.createInitialRegularScheduleInput(
                createFakeDateTimeInput("2023-10-01T09:00:00", "2023-10-01T10:00:00"),
                emptyList(),
                emptyList(),
            ),
            selectableMinutes = setOf(0, 10, 20, 30, 40, 50),
            selectableEventMenus = listOf(
                ScheduleEventMenu(label = "メニューA", eventMenuColor = null),
                ScheduleEventMenu(label = "メニューB", eventMenuColor = null),
                ScheduleEventMenu(label = "メニューC", eventMenuColor = null),
            ),
            shouldShowVisibility = false,
            isLoading = false,
            onScheduleRegistryAction = { /* プレビュー時は何もしない */ },
            submitError = object : GaroonUiError {
                // Returns a fixed message and ignores the context, which is enough for the error
                // field to render.
                override fun errorMessage(context: Context): String = "エラーメッセージ"
            },
        )
    }
}

/**
 * Uses the same content as the first preview but sets shouldShowVisibility to true, so the
 * visibility row and its trailing divider appear.
 */
@PreviewLightDark
@Composable
fun FullRegistryDialogDisableVisibilityPreview() {
    GaroonMobileTheme {
        FullRegistryDialog(
            scheduleInput = createFakeRegularScheduleInput(
                attendees = listOf(
                    createFakeAttendeeUser(userId = UserId("1"), displayName = "ユーザーA"),
                    createFakeAttendeeUser(userId = UserId("2"), displayName = "ユーザーB"),
                    createFakeAttendeeUser(userId = UserId("3"), displayName = "ユーザーC"),
                ),
                memo = "メモ",
                isPublic = true,
                eventMenu = createFakeEventMenu(label = "メニュー", eventMenuColor = FakeEventMenuColors.red),
                title = "タイトル",
            ),
            selectableMinutes = setOf(0, 10, 20, 30, 40, 50),
            selectableEventMenus = listOf(
                ScheduleEventMenu(label = "メニューA", eventMenuColor = null),
                ScheduleEventMenu(label = "メニューB", eventMenuColor = null),
                ScheduleEventMenu(label = "メニューC", eventMenuColor = null),
            ),
            shouldShowVisibility = true,
            isLoading = false,
            onScheduleRegistryAction = { /* プレビュー時は何もしない */ },
        )
    }
}
