/*
 * Builds the schedule registration screen in Jetpack Compose. ScheduleRegistry collects the view
 * model's UI state and applies any results handed back from the selector screens. It also turns
 * completion and error events into navigation and snackbars, and routes back presses through a
 * close confirmation. ScheduleRegistryScreen chooses what to draw from ScheduleRegistryUiState: an
 * error, a spinner, or the input form. In the form, every edit copies the current ScheduleInput
 * and sends it up through onScheduleInputChange, so the form only changes once the view model
 * emits the new input. The previews feed fake states into the same screen.
 */
package com.cybozu.garoon.mobile.feature.schedule_registry

import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.cybozu.garoon.mobile.core.designsystem.component.GaroonErrorContent
import com.cybozu.garoon.mobile.core.designsystem.component.GaroonErrorField
import com.cybozu.garoon.mobile.core.designsystem.component.GaroonFilterChip
import com.cybozu.garoon.mobile.core.designsystem.component.GaroonHorizontalDivider
import com.cybozu.garoon.mobile.core.designsystem.component.GaroonMultipleTextField
import com.cybozu.garoon.mobile.core.designsystem.component.GaroonTextField
import com.cybozu.garoon.mobile.core.designsystem.component.GaroonTopAppBar
import com.cybozu.garoon.mobile.core.designsystem.component.MultipleEventsCutter
import com.cybozu.garoon.mobile.core.designsystem.theme.FontScale
import com.cybozu.garoon.mobile.core.designsystem.theme.limitedScale
import com.cybozu.garoon.mobile.core.model.UserId
import com.cybozu.garoon.mobile.core.model.fake.createFakeFacility
import com.cybozu.garoon.mobile.core.model.fake.createFakeScheduleSettings
import com.cybozu.garoon.mobile.core.model.schedule.Attendee
import com.cybozu.garoon.mobile.core.model.schedule.Facility
import com.cybozu.garoon.mobile.core.model.schedule.FacilityReservationItem
import com.cybozu.garoon.mobile.core.model.schedule.FacilityReservationItemId
import com.cybozu.garoon.mobile.core.model.schedule.FacilityReservationItemInput
import com.cybozu.garoon.mobile.core.model.schedule.RepeatPeriodLimit
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventId
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventMenu
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleMember
import com.cybozu.garoon.mobile.core.ui.CollectAndShowSnackbar
import com.cybozu.garoon.mobile.core.ui.CollectFlow
import com.cybozu.garoon.mobile.core.ui.GaroonUiError
import com.cybozu.garoon.mobile.feature.schedule_registry.fake.createFakeRepeatInput
import com.cybozu.garoon.mobile.feature.schedule_registry.fake.createFakeScheduleInput
import com.cybozu.garoon.mobile.feature.schedule_registry.fake.createFakeScheduleRegistryInputState
import com.cybozu.garoon.mobile.feature.schedule_registry.repeat_condition.RepeatCondition
import com.cybozu.garoon.mobile.strings.R
import kotlin.time.Instant
import kotlinx.coroutines.launch
import kotlinx.datetime.LocalDate

/**
 * Body text of ConfirmCloseDialog, which leaves its title slot null; it sets the onSurface colour
 * and the titleMedium style itself.
 */
@Composable
internal fun DiscardConfirmationDialogText() {
    Text(
        text = stringResource(R.string.schedule_registry_discard_confirmation_dialog_text),
        color = MaterialTheme.colorScheme.onSurface,
        style = MaterialTheme.typography.titleMedium,
    )
}

/**
 * The RowScope receiver means this can only be called inside row-scoped content such as a
 * TextButton's content lambda; it labels the confirm button of ConfirmCloseDialog.
 */
@Composable
internal fun RowScope.DiscardButtonText() {
    Text(text = stringResource(R.string.schedule_registry_discard_confirmation_dialog_discard_button_label))
}

/**
 * Labels the dismiss button of ConfirmCloseDialog; that dialog's onDismissRequest calls the same
 * callback, so tapping outside the dialog also counts as "continue".
 */
@Composable
internal fun RowScope.ContinueButtonText() {
    Text(text = stringResource(R.string.schedule_registry_discard_confirmation_dialog_continue_button_label))
}

/**
 * Warning icon in the icon slot of RepeatUnavailableFacilityDialog; contentDescription is null, so
 * accessibility services skip it and the dialog text carries the meaning.
 */
@Composable
internal fun RepeatUnavailableFacilityIcon() {
    Icon(
        painter = painterResource(id = com.cybozu.garoon.mobile.core.designsystem.R.drawable.warning_24px),
        contentDescription = null,
    )
}

/**
 * Stacks the title and message in one Column because RepeatUnavailableFacilityDialog passes null
 * for the AlertDialog title slot and puts both strings in the text slot.
 */
@Composable
internal fun RepeatUnavailableFacilityDialogContent() {
    Column {
        Text(stringResource(R.string.schedule_registry_repeat_unavailable_facility_dialog_title))
        Text(stringResource(R.string.schedule_registry_repeat_unavailable_facility_dialog_message))
    }
}

/**
 * Confirm label of RepeatUnavailableFacilityDialog; pressing that button is what finally switches
 * the input to Repeating.
 */
@Composable
internal fun RowScope.RepeatUnavailableFacilityConfirmButtonText() {
    Text(text = stringResource(R.string.schedule_registry_repeat_unavailable_facility_dialog_confirm_button_label))
}

/**
 * Shared cancel label that uses the common dialog string rather than a screen-specific one.
 */
@Composable
internal fun RowScope.CancelButtonText() {
    Text(stringResource(R.string.common_dialog_cancel_button_label))
}

/**
 * Register button label with labelLarge typography; it is private and used only by
 * ScheduleRegistryAppBar.
 */
@Composable
private fun RowScope.SubmitButtonText() {
    Text(
        text = stringResource(R.string.schedule_registry_submit_button_label),
        style = MaterialTheme.typography.labelLarge,
    )
}

/**
 * Close icon for the app bar's navigation button; unlike the warning icon, it has a content
 * description because the IconButton has no other text for screen readers.
 */
@Composable
private fun CloseIcon() {
    Icon(
        painter = painterResource(id = com.cybozu.garoon.mobile.core.designsystem.R.drawable.close_24px),
        contentDescription = stringResource(R.string.schedule_confirm_close_button_content_description),
    )
}

/**
 * Baseline preview: an all-day input with no error and no registration in progress, so only the
 * Regular form is drawn.
 */
@PreviewLightDark
@Composable
private fun PreviewScheduleRegistryWithDefaultInput() {
    ScheduleRegistryScreen(
        uiState = createFakeScheduleRegistryInputState(
            scheduleSettings = createFakeScheduleSettings(),
            scheduleInput = createFakeScheduleInput(isAllDay = true),
            error = null,
            isRegistering = false,
        ),
    )
}

/**
 * Preview with one facility flagged availableForRepeating = true, so the facility row shows a
 * selected value.
 */
@PreviewLightDark
@Composable
private fun PreviewScheduleRegistryWithFacility() {
    ScheduleRegistryScreen(
        uiState = createFakeScheduleRegistryInputState(
            scheduleSettings = createFakeScheduleSettings(),
            scheduleInput = createFakeScheduleInput(
                isAllDay = true,
                facilities = listOf(
                    createFakeFacility(
                        name = "会議室",
                        availableForRepeating = true,
                    ),
                ),
            ),
            error = null,
            isRegistering = false,
        ),
    )
}

/**
 * Preview of the reservation item row with one input of each item kind: single line, multi line
 * and drop-down. The drop-down's value starts at its defaultValue.
 */
@PreviewLightDark
@Composable
private fun PreviewScheduleRegistryWithFacilityItems() {
    ScheduleRegistryScreen(
        uiState = createFakeScheduleRegistryInputState(
            scheduleSettings = createFakeScheduleSettings(),
            scheduleInput = createFakeScheduleInput(
                isAllDay = true,
                facilities = listOf(
                    createFakeFacility(name = "会議室"),
                ),
                facilityReservationItemInputs = listOf(
                    FacilityReservationItemInput(
                        item = FacilityReservationItem.SingleLineText(
                            id = FacilityReservationItemId(value = "1"),
                            name = "備品(1行)",
                        ),
                        value = "",
                    ),
                    FacilityReservationItemInput(
                        item = FacilityReservationItem.MultiLineText(
                            id = FacilityReservationItemId(value = "2"),
                            name = "飲み物(複数行)",
                        ),
                        value = "",
                    ),
                    FacilityReservationItemInput(
                        item = FacilityReservationItem.DropDown(
                            id = FacilityReservationItemId(value = "3"),
                            name = "社用車(メニュー)",
                            options = listOf("社用車1号", "社用車2号"),
                            defaultValue = "社用車1号",
                        ),
                        value = "社用車1号",
                    ),
                ),
            ),
            error = null,
            isRegistering = false,
        ),
    )
}

/**
 * Same as the baseline, but with isAllDay = false, so the Regular date/time section shows its time
 * parts.
 */
@PreviewLightDark
@Composable
private fun PreviewScheduleRegistryNotAllDay() {
    ScheduleRegistryScreen(
        uiState = createFakeScheduleRegistryInputState(
            scheduleSettings = createFakeScheduleSettings(),
            scheduleInput = createFakeScheduleInput(isAllDay = false),
            error = null,
            isRegistering = false,
        ),
    )
}

/**
 * Preview of the Periodic branch of ScheduleRegistryContent with an empty title and memo and a
 * single user attendee.
 */
@PreviewLightDark
@Composable
private fun PreviewScheduleRegistryPeriodic() {
    ScheduleRegistryScreen(
        uiState = createFakeScheduleRegistryInputState(
            scheduleSettings = createFakeScheduleSettings(),
            scheduleInput = createFakeScheduleInput(
                isAllDay = true,
                scheduleType = ScheduleType.Periodic,
                title = "",
                memo = "",
                attendees = listOf(
                    Attendee.User(
                        userId = UserId("1"),
                        displayName = "山田 太郎",
                    ),
                ),
            ),
            error = null,
            isRegistering = false,
        ),
    )
}

/**
 * Preview of the Repeating branch with one attendee and one facility, using the fake repeat
 * defaults.
 */
@PreviewLightDark
@Composable
private fun PreviewScheduleRegistryRepeating() {
    ScheduleRegistryScreen(
        uiState = createFakeScheduleRegistryInputState(
            scheduleSettings = createFakeScheduleSettings(),
            scheduleInput = createFakeScheduleInput(
                isAllDay = true,
                scheduleType = ScheduleType.Repeating,
                title = "",
                memo = "",
                attendees = listOf(
                    Attendee.User(
                        userId = UserId("1"),
                        displayName = "山田 太郎",
                    ),
                ),
                facilities = listOf(createFakeFacility(name = "会議室")),
            ),
            error = null,
            isRegistering = false,
        ),
    )
}

/**
 * Preview of the Repeating branch driven by createFakeRepeatInput, which feeds the condition, date
 * and time rows.
 */
@PreviewLightDark
@Composable
private fun PreviewScheduleRegistryRepeatInput() {
    ScheduleRegistryScreen(
        uiState = createFakeScheduleRegistryInputState(
            scheduleSettings = createFakeScheduleSettings(),
            scheduleInput = createFakeScheduleInput(
                isAllDay = true,
                scheduleType = ScheduleType.Repeating,
                repeatInput = createFakeRepeatInput(),
                title = "",
                memo = "",
            ),
            error = null,
            isRegistering = false,
        ),
    )
}

/**
 * Preview with isPublic = false, which shows the visibility row in its non-public state when the
 * settings allow that row.
 */
@PreviewLightDark
@Composable
private fun PreviewScheduleRegistryPrivate() {
    ScheduleRegistryScreen(
        uiState = createFakeScheduleRegistryInputState(
            scheduleSettings = createFakeScheduleSettings(),
            scheduleInput = createFakeScheduleInput(isAllDay = true, isPublic = false),
            error = null,
            isRegistering = false,
        ),
    )
}

/**
 * Error preview: a General error wrapping an empty Throwable, shown by GaroonErrorField at the top
 * of the scrolling form.
 */
@PreviewLightDark
@Composable
private fun PreviewScheduleRegistryWithError() {
    ScheduleRegistryScreen(
        uiState = createFakeScheduleRegistryInputState(
            scheduleSettings = createFakeScheduleSettings(),
            scheduleInput = createFakeScheduleInput(isAllDay = true),
            error = GaroonUiError.General(Throwable()),
            isRegistering = false,
        ),
    )
}

/**
 * Preview with isRegistering = true, which draws the spinner overlay that absorbs clicks on top of
 * the form.
 */
@PreviewLightDark
@Composable
private fun PreviewScheduleRegistryLoading() {
    ScheduleRegistryScreen(
        uiState = createFakeScheduleRegistryInputState(
            scheduleSettings = createFakeScheduleSettings(),
            scheduleInput = createFakeScheduleInput(isAllDay = true),
            error = null,
            isRegistering = true,
        ),
    )
}

/**
 * Preview of the Preparing state, where the screen shows only a centred spinner and the register
 * button is disabled.
 */
@PreviewLightDark
@Composable
private fun PreviewScheduleRegistryPreparing() {
    ScheduleRegistryScreen(
        uiState = ScheduleRegistryUiState.Preparing,
    )
}

/**
 * Preview of the FailedToPrepare state, which replaces the form with GaroonErrorContent.
 */
@PreviewLightDark
@Composable
private fun PreviewScheduleRegistryFailedToPrepare() {
    ScheduleRegistryScreen(
        uiState = ScheduleRegistryUiState.FailedToPrepare,
    )
}

/**
 * Shows the repeat-unavailable dialog on its own. Inside ScheduleRegistryScreen, its open flag is
 * remembered within the Input branch and starts as false, so a preview can't open it there.
 */
@PreviewLightDark
@Composable
private fun PreviewScheduleRegistryScaffold() {
    Scaffold { paddingValues ->
        Box(
            modifier = Modifier.padding(paddingValues),
            contentAlignment = Alignment.TopStart,
        ) {
            RepeatUnavailableFacilityDialog(
                onRemoveUnavailableFacilitiesClick = {},
                onCancelClick = {},
            )
        }
    }
}

/**
 * Entry point of the schedule registration screen. Wires the view model state,
 * the selections returned from the selector screens, snackbars, back handling
 * and the close-confirmation dialog.
 */
@Composable
fun ScheduleRegistry(
    onFinish: () -> Unit,
    onScheduleRegistered: (ScheduleEventId) -> Unit,
    onUserSelectorClick: (List<Attendee>) -> Unit,
    selectedAttendees: () -> List<Attendee>?,
    onSharedWithSelectorClick: (List<ScheduleMember>) -> Unit,
    selectedSharedWith: () -> List<ScheduleMember>?,
    onFacilitySelectorClick: (List<Facility>, Boolean, Instant?, Instant?) -> Unit,
    selectedFacilities: () -> List<Facility>?,
    onFacilityReservationItemsClick: (List<FacilityReservationItemInput>) -> Unit,
    selectedFacilityReservationItemInputs: () -> List<FacilityReservationItemInput>?,
    onRepeatConditionSelectorClick: (RepeatCondition, LocalDate) -> Unit,
    selectedRepeatCondition: () -> RepeatCondition?,
    modifier: Modifier = Modifier,
    viewModel: NativeScheduleRegistryViewModel = hiltViewModel()
) {
    // The uiState flow is collected with lifecycle awareness, so collection pauses while the
    // lifecycle is below STARTED. Every use below reads this delegated value, not the flow.
    val uiStateWithLifecycle by viewModel.uiState.collectAsStateWithLifecycle()

    // Apply the results handed back from the selector screens.
    LaunchedEffect(Unit) {
        // Runs once when this composable enters composition, because the key is Unit. Each getter
        // is called a single time. A null result means that selector handed nothing back, so that
        // field stays unchanged; a non-null list, even an empty one, replaces the field in the
        // view model.
        selectedAttendees()?.let { attendees ->
            viewModel.updateAttendees(attendees)
        }
        selectedSharedWith()?.let { members ->
            viewModel.updateSharedWith(members)
        }
        selectedFacilities()?.let { facilities ->
            viewModel.updateFacilities(facilities)
        }
        selectedFacilityReservationItemInputs()?.let { facilityReservationItems ->
            viewModel.updateFacilityReservationItemInputs(facilityReservationItems)
        }
        selectedRepeatCondition()?.let { repeatCondition ->
            viewModel.updateSelectedRepeatCondition(repeatCondition)
        }
    }

    // A completion event from registration passes only its eventId to onScheduleRegistered;
    // leaving the screen after success is up to that callback.
    CollectFlow(viewModel.completedEvent) { event ->
        onScheduleRegistered(event.eventId)
    }

    // Remembered so that the Scaffold and CollectAndShowSnackbar share one host that survives
    // recomposition.
    val snackbarHostState = remember { SnackbarHostState() }
    // The context is captured during composition and used in the snackbar lambda to turn each
    // error into a message string.
    val context = LocalContext.current
    // May be null when no software keyboard controller is available, so it is called with ?. when
    // register is tapped.
    val keyboardController = LocalSoftwareKeyboardController.current

    // Each error emitted on snackbarError is turned into text with errorMessage(context) and shown
    // in snackbarHostState.
    CollectAndShowSnackbar(viewModel.snackbarError, snackbarHostState, { error ->
        error.errorMessage(context)
    })

    // Plain remember, not rememberSaveable, so an open close dialog is not restored after an
    // activity recreation.
    var showCloseDialog by remember { mutableStateOf(false) }

    // Asks for confirmation before leaving when there is unsaved input.
    val onClose = {
        if ((uiStateWithLifecycle as? ScheduleRegistryUiState.Input)?.isChanged == true) {
            // Reached only in the Input state with isChanged true. For Preparing or
            // FailedToPrepare, the as? cast gives null, and null == true is false, so those states
            // call onFinish at once without asking.
            showCloseDialog = true
        } else {
            onFinish()
        }
    }

    // Sends the system back gesture through the same onClose as the app bar's close icon, so both
    // follow the unsaved-changes check.
    BackHandler {
        onClose()
    }

    // Drawn outside ScheduleRegistryScreen, so it can appear over any state. Discard clears the
    // flag and then calls onFinish. Continue, and a dismiss outside the dialog, only clear the
    // flag.
    if (showCloseDialog) {
        ConfirmCloseDialog(
            onDiscardClick = {
                showCloseDialog = false
                onFinish()
            },
            onContinueClick = { showCloseDialog = false }
        )
    }

    // Register first hides the soft keyboard and then calls registerSchedule. The selector
    // callbacks pass straight through to the caller, and file and conflict actions go directly to
    // the view model.
    ScheduleRegistryScreen(
        uiState = uiStateWithLifecycle,
        modifier = modifier,
        snackbarHostState = snackbarHostState,
        onScheduleInputChange = viewModel::updateScheduleInput,
        onRegisterClick = {
            keyboardController?.hide()
            viewModel.registerSchedule()
        },
        onCloseClick = onClose,
        onAttendeesClick = onUserSelectorClick,
        onSharedWithClick = onSharedWithSelectorClick,
        onFacilitiesClick = onFacilitySelectorClick,
        onFacilityReservationItemsClick = onFacilityReservationItemsClick,
        onRepeatConditionSelectorClick = onRepeatConditionSelectorClick,
        onAddFiles = viewModel::addFiles,
        onRemoveFile = viewModel::removeFile,
        onFacilityConflictRegisterClick = viewModel::registerScheduleSkippingConflictDates,
        onFacilityConflictCancelClick = viewModel::clearFacilityConflict
    )
}

// Arranges the scaffold with the app bar, the snackbar host and the body content.
@Composable
internal fun ScheduleRegistryScreen(
    uiState: ScheduleRegistryUiState,
    modifier: Modifier = Modifier,
    snackbarHostState: SnackbarHostState = remember { SnackbarHostState() },
    onScheduleInputChange: (input: ScheduleInput) -> Unit = {},
    onRegisterClick: () -> Unit = {},
    onCloseClick: () -> Unit = {},
    onAttendeesClick: (attendees: List<Attendee>) -> Unit = {},
    onSharedWithClick: (sharedWith: List<ScheduleMember>) -> Unit = {},
    onFacilitiesClick: (
        facilities: List<Facility>,
        isRepeating: Boolean,
        startDateTime: Instant?,
        endDateTime: Instant?,
    ) -> Unit = { _, _, _, _ -> },
    onFacilityReservationItemsClick: (facilityReservationItems: List<FacilityReservationItemInput>) -> Unit = {},
    onRepeatConditionSelectorClick: (repeatCondition: RepeatCondition, startDate: LocalDate) -> Unit = { _, _ -> },
    onAddFiles: (uri: List<Uri>) -> Unit = {},
    onRemoveFile: (file: String) -> Unit = {},
    onFacilityConflictRegisterClick: () -> Unit = {},
    onFacilityConflictCancelClick: () -> Unit = {},
) {
    // The register action is enabled only in the Input state.
    Scaffold(
        modifier = modifier,
        topBar = {
            ScheduleRegistryAppBar(
                actionEnabled = uiState is ScheduleRegistryUiState.Input,
                onCloseClick = onCloseClick,
                onRegistryClick = onRegisterClick,
            )
        },
        snackbarHost = {
            SnackbarHost(hostState = snackbarHostState)
        },
    ) { innerPadding ->
        when (uiState) {
            is ScheduleRegistryUiState.FailedToPrepare -> {
                // FailedToPrepare shows only an error message, padded by innerPadding so it sits
                // below the app bar. The app bar's register button is disabled here because the
                // state is not Input.
                GaroonErrorContent(
                    errorMessage = uiState.errorMessage(),
                    modifier = Modifier
                        .padding(innerPadding)
                        .fillMaxSize(),
                )
            }
            is ScheduleRegistryUiState.Preparing -> {
                // The Box's TopStart alignment applies only to children without their own
                // alignment; the spinner overrides it with align(Center).
                Box(
                    modifier = Modifier
                        .padding(innerPadding)
                        .fillMaxSize(),
                    contentAlignment = Alignment.TopStart,
                ) {
                    CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
                }
            }
            is ScheduleRegistryUiState.Input -> {
                // This flag is remembered inside the `Input` branch. If the state leaves `Input`
                // and comes back, the flag resets to false and the dialog closes.
                val repeatUnavailableDialogState = remember { mutableStateOf(false) }
                // Snapshot of the input for this composition. Every lambda below builds its new
                // ScheduleInput from this snapshot and sends it up. The next recomposition then
                // brings the view model's updated snapshot.
                val scheduleInput = uiState.scheduleInput
                // The chips sit in a fixed bar at the top; only the form below them scrolls.
                Column(
                    modifier = Modifier
                        .padding(innerPadding)
                        .fillMaxSize(),
                ) {
                    // A change to Repeating that would drop facilities is held back until the
                    // user confirms in the repeat-unavailable dialog.
                    ScheduleTypeFilterChips(
                        scheduleType = scheduleInput.scheduleType,
                        onScheduleTypeChange = { scheduleType ->
                            if (scheduleInput.willLoseFacilitiesByChangingTo(scheduleType)) {
                                // For example, choosing Repeating while the input holds a facility
                                // for which willLoseFacilitiesByChangingTo reports true only opens
                                // the dialog. The input and the selected chip stay unchanged until
                                // the user confirms.
                                repeatUnavailableDialogState.value = true
                            } else {
                                // The chip highlight comes from scheduleInput.scheduleType, so it
                                // moves only after the view model emits the changed input.
                                onScheduleInputChange(scheduleInput.changeScheduleType(scheduleType))
                            }
                        },
                        modifier = Modifier.fillMaxWidth(),
                    )
                    // `weight(1f)` gives the form all the height left below the filter chips, so
                    // the form scrolls instead of pushing past the screen. Each picker callback
                    // receives the current values, so the picker can open with them preselected.
                    ScheduleRegistryContent(
                        input = scheduleInput,
                        shouldShowSharedWith = uiState.shouldShowSharedWith,
                        shouldShowFacility = uiState.shouldShowFacility,
                        shouldShowFacilityReservationItems = uiState.shouldShowFacilityReservationItems,
                        shouldShowFacilityUsingPurpose = uiState.shouldShowFacilityUsingPurpose,
                        shouldShowVisibility = uiState.shouldShowVisibility,
                        shouldShowRsvp = uiState.shouldShowRsvp,
                        shouldShowAttachment = uiState.shouldShowAttachment,
                        selectableMinutes = uiState.selectableMinutes,
                        selectableEventMenus = uiState.selectableEventMenus,
                        repeatPeriodLimit = uiState.repeatPeriodLimit,
                        error = uiState.error,
                        onInputChange = onScheduleInputChange,
                        onAttendeesClick = { onAttendeesClick(scheduleInput.attendees) },
                        onSharedWithClick = { onSharedWithClick(scheduleInput.sharedWith) },
                        onFacilitiesClick = {
                            val range = uiState.facilitySearchRange()
                            onFacilitiesClick(
                                scheduleInput.facilities,
                                uiState.isRepeating,
                                range?.first,
                                range?.second,
                            )
                        },
                        onFacilityReservationItemsClick = {
                            onFacilityReservationItemsClick(scheduleInput.facilityReservationItemInputs)
                        },
                        onRepeatConditionClick = {
                            onRepeatConditionSelectorClick(
                                scheduleInput.repeatInput.selectedRepeatCondition,
                                scheduleInput.repeatInput.startDate,
                            )
                        },
                        onAddFiles = onAddFiles,
                        onRemoveFile = onRemoveFile,
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f),
                    )
                }
                // Drawn after the form in the same content, so the overlay covers the form while
                // registration is in progress.
                if (uiState.isRegistering) {
                    // Swallows clicks so the form can't be edited while registering.
                    val clickToIgnore = remember { MutableInteractionSource() }
                    // A clickable with an empty onClick and null indication takes every tap on the
                    // covered area without a ripple, so the form underneath can't be edited.
                    Box(
                        modifier = Modifier
                            .padding(innerPadding)
                            .fillMaxSize()
                            .clickable(
                                interactionSource = clickToIgnore,
                                indication = null,
                                onClick = {},
                            ),
                        contentAlignment = Alignment.TopStart,
                    ) {
                        CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
                    }
                }
                // Confirming always applies ScheduleType.Repeating, dropping the facilities that
                // can't be used for it. Dismissing only closes the dialog and changes nothing.
                if (repeatUnavailableDialogState.value) {
                    // Confirm clears the flag before applying the change built from this
                    // composition's scheduleInput. onCancelClick is also the dismiss request, so
                    // tapping outside acts as cancel.
                    RepeatUnavailableFacilityDialog(
                        onRemoveUnavailableFacilitiesClick = {
                            repeatUnavailableDialogState.value = false
                            onScheduleInputChange(scheduleInput.changeScheduleType(ScheduleType.Repeating))
                        },
                        onCancelClick = { repeatUnavailableDialogState.value = false },
                    )
                }
                // The conflict dialog shows whenever the view model exposes a conflict state.
                uiState.facilityConflictUiState?.let { conflictUiState ->
                    FacilityConflictDialog(
                        uiState = conflictUiState,
                        onRegisterClick = onFacilityConflictRegisterClick,
                        onCancelClick = onFacilityConflictCancelClick,
                    )
                }
            }
        }
    }
}

/**
 * The register button is enabled only when actionEnabled is true. Its click goes through a
 * MultipleEventsCutter remembered inside the actions lambda, so one instance survives
 * recomposition. The 12dp spacer keeps the button off the bar's trailing edge.
 */
@Composable
private fun ScheduleRegistryAppBar(
    actionEnabled: Boolean,
    onCloseClick: () -> Unit,
    onRegistryClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    GaroonTopAppBar(
        title = stringResource(R.string.schedule_registry_bar_title),
        actions = {
            // 登録ボタンの連打を防ぐ
            val multipleEventsCutter = remember { MultipleEventsCutter() }
            Button(
                onClick = { multipleEventsCutter.processEvent(onRegistryClick) },
                enabled = actionEnabled,
                contentPadding = PaddingValues(horizontal = 12.dp, vertical = 0.dp),
            ) {
                SubmitButtonText()
            }
            Spacer(Modifier.width(12.dp))
        },
        navigationIcon = {
            IconButton(onClick = onCloseClick) {
                CloseIcon()
            }
        },
        modifier = modifier,
    )
}

/**
 * A stateless form: every editable row reports a change by calling onInputChange with
 * input.copy(...) of one field. Rows that open other screens call no-argument callbacks that the
 * caller has already bound to the current values. The shouldShow flags decide which optional rows
 * appear, and the event menu dialog is the only state held here.
 */
@Composable
private fun ScheduleRegistryContent(
    input: ScheduleInput,
    shouldShowSharedWith: Boolean,
    shouldShowFacility: Boolean,
    shouldShowFacilityReservationItems: Boolean,
    shouldShowFacilityUsingPurpose: Boolean,
    shouldShowVisibility: Boolean,
    shouldShowRsvp: Boolean,
    shouldShowAttachment: Boolean,
    selectableMinutes: Set<Int>,
    selectableEventMenus: List<ScheduleEventMenu>,
    repeatPeriodLimit: RepeatPeriodLimit?,
    error: GaroonUiError?,
    onInputChange: (ScheduleInput) -> Unit,
    onAttendeesClick: () -> Unit,
    onSharedWithClick: () -> Unit,
    onFacilitiesClick: () -> Unit,
    onFacilityReservationItemsClick: () -> Unit,
    onRepeatConditionClick: () -> Unit,
    onAddFiles: (List<Uri>) -> Unit,
    onRemoveFile: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Open flag for the event menu dialog, local to this form and not saved in the view model.
    val showEventMenuSelectionDialog = remember { mutableStateOf(false) }
    // One scroll state shared by the Column and the error effect below, so the effect can scroll
    // the same list.
    val scrollState = rememberScrollState()

    // Keyed on error, so it runs whenever the error value changes. A new non-null error scrolls to
    // 0, where GaroonErrorField is drawn. A change to null does nothing, and an equal error does
    // not restart the effect.
    LaunchedEffect(error) {
        if (error != null) {
            scrollState.animateScrollTo(0)
        }
    }

    Column(
        modifier = modifier
            .fillMaxSize()
            .verticalScroll(scrollState),
    ) {
        // The error field is the first child of the scrolling column, which is why scrolling to 0
        // brings it into view.
        if (error != null) {
            GaroonErrorField(
                errorMessage = error.errorMessage(LocalContext.current),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 8.dp),
            )
        }

        // Modifier for the Regular and Periodic date/time sections.
        val horizontalPadding = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 8.dp, end = 16.dp)
        // Modifier for the repeating date and time rows.
        val oneLinerPadding = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 8.dp, end = 16.dp)
        // Exactly one of the three date sections appears. Fields that belong to the other types
        // stay in input unchanged, because each edit copies only the field it touches.
        when (input.scheduleType) {
            // Regular is the only type that gets the all-day switch. Both date/time edits and the
            // switch write straight into input.
            ScheduleType.Regular -> {
                ScheduleDateTimeSelection(
                    dateTimeInput = input.dateTimeInput,
                    selectableMinutes = selectableMinutes,
                    isAllDay = input.isAllDay,
                    modifier = horizontalPadding,
                    onDateTimeChange = {
                        onInputChange(
                            input.copy(dateTimeInput = it),
                        )
                    },
                    onAllDayChange = { onInputChange(input.copy(isAllDay = it)) },
                )
            }

            // Periodic gets neither the all-day switch nor the selectableMinutes limit; it edits
            // only dateTimeInput.
            ScheduleType.Periodic -> {
                PeriodicScheduleDateTimeSelection(
                    dateTimeInput = input.dateTimeInput,
                    modifier = horizontalPadding,
                    onDateTimeChange = {
                        onInputChange(input.copy(dateTimeInput = it))
                    },
                )
            }

            // Repeating keeps its dates and times in repeatInput rather than dateTimeInput. The
            // condition row opens the external selector, and the date row also receives
            // repeatPeriodLimit, which may be null.
            ScheduleType.Repeating -> {
                ScheduleRepeatCondition(
                    selectedRepeatCondition = input.repeatInput.selectedRepeatCondition,
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable(onClick = onRepeatConditionClick),
                )
                GaroonHorizontalDivider()

                RepeatingScheduleDateSelection(
                    repeatInput = input.repeatInput,
                    repeatPeriodLimit = repeatPeriodLimit,
                    modifier = oneLinerPadding,
                    onRepeatInputChange = {
                        onInputChange(input.copy(repeatInput = it))
                    },
                )
                GaroonHorizontalDivider(modifier = Modifier.padding(top = 16.dp))

                RepeatingScheduleTimeSelection(
                    repeatInput = input.repeatInput,
                    selectableMinutes = selectableMinutes,
                    modifier = oneLinerPadding,
                    onRepeatInputChange = {
                        onInputChange(input.copy(repeatInput = it))
                    },
                )
            }
        }
        GaroonHorizontalDivider(modifier = Modifier.padding(top = 16.dp))

        // Tapping the event menu row only sets the dialog flag; the dialog itself is drawn after
        // the Column, outside the scrolling area.
        ScheduleEventMenu(
            menu = input.eventMenu,
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = { showEventMenuSelectionDialog.value = true }),
        )
        GaroonHorizontalDivider()

        // Each keystroke produces a new ScheduleInput through copy and travels up to the view
        // model before the field shows it.
        GaroonTextField(
            value = input.title,
            onValueChange = { onInputChange(input.copy(title = it)) },
            label = R.string.schedule_registry_title_input_label,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 56.dp, top = 8.dp, end = 16.dp),
        )
        GaroonHorizontalDivider(modifier = Modifier.padding(top = 16.dp))

        // The attendee list can't be edited here; tapping the row opens the user selector with the
        // current attendees, and the result comes back through selectedAttendees.
        ScheduleAttendees(
            attendees = input.attendees,
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = onAttendeesClick),
        )
        GaroonHorizontalDivider()

        // The shared-with, facility, reservation item and using purpose rows each appear only when
        // the matching flag from the UI state is true.
        if (shouldShowSharedWith) {
            ScheduleSharedWith(
                sharedWith = input.sharedWith,
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(onClick = onSharedWithClick),
            )
            GaroonHorizontalDivider()
        }

        if (shouldShowFacility) {
            ScheduleFacilities(
                facilities = input.facilities,
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(onClick = onFacilitiesClick),
            )
            GaroonHorizontalDivider()
        }

        if (shouldShowFacilityReservationItems) {
            ScheduleFacilityReservationItems(
                inputs = input.facilityReservationItemInputs,
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(onClick = onFacilityReservationItemsClick),
            )
            GaroonHorizontalDivider()
        }

        // The using purpose is the only facility-related value edited inline; facilities and
        // reservation items use external screens.
        if (shouldShowFacilityUsingPurpose) {
            ScheduleFacilityUsingPurpose(
                facilityUsingPurpose = input.facilityUsingPurpose,
                modifier = Modifier.fillMaxWidth(),
                onFacilityUsingPurposeChange = {
                    onInputChange(input.copy(facilityUsingPurpose = it))
                },
            )
            GaroonHorizontalDivider()
        }

        // Memo edits follow the same copy-and-send path as the title.
        GaroonMultipleTextField(
            value = input.memo,
            onValueChange = { onInputChange(input.copy(memo = it)) },
            label = R.string.schedule_registry_memo_input_label,
            maxLines = 3,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 56.dp, top = 8.dp, end = 16.dp),
        )
        GaroonHorizontalDivider(modifier = Modifier.padding(top = 16.dp))

        // Adding and removing attachments skips onInputChange and goes straight to the view
        // model's addFiles and removeFile.
        if (shouldShowAttachment) {
            ScheduleAttachments(
                attachments = input.attachments,
                onAddFiles = onAddFiles,
                onRemoveFile = onRemoveFile,
                modifier = Modifier.fillMaxWidth(),
            )
            GaroonHorizontalDivider()
        }

        // The visibility toggle writes isPublic into a copy of the input.
        if (shouldShowVisibility) {
            ScheduleVisibility(
                isPublic = input.isPublic,
                modifier = Modifier.fillMaxWidth(),
                onVisibilityChange = {
                    onInputChange(input.copy(isPublic = it))
                },
            )
            GaroonHorizontalDivider()
        }

        // The attendance check toggle writes useAttendanceCheck into a copy of the input.
        if (shouldShowRsvp) {
            ScheduleRsvp(
                useAttendanceCheck = input.useAttendanceCheck,
                modifier = Modifier.fillMaxWidth(),
                onUseAttendanceCheckChange = {
                    onInputChange(input.copy(useAttendanceCheck = it))
                },
            )
            GaroonHorizontalDivider()
        }

        // Leaves 32dp of empty space after the last row when the form is scrolled to its end.
        Spacer(modifier = Modifier.height(32.dp))
    }

    // Shown over the form, outside the scrolling Column, whenever the flag is set by the event
    // menu row.
    if (showEventMenuSelectionDialog.value) {
        val scope = rememberCoroutineScope()
        // The dialog lists selectableEventMenus with the current input.eventMenu marked as
        // selected. Cancel only clears the flag. Picking a menu launches onInputChange with the
        // new eventMenu on the remembered scope and clears the flag in the same click.
        EventMenuSelectionDialog(
            eventMenus = selectableEventMenus,
            selectedEventMenu = input.eventMenu,
            onCancel = { showEventMenuSelectionDialog.value = false },
            onEventMenuSelect = {
                scope.launch {
                    onInputChange(
                        input.copy(
                            eventMenu = it,
                        ),
                    )
                }

                showEventMenuSelectionDialog.value = false
            },
        )
    }
}

/**
 * All three chips share one text style passed through limitedScale with FontScale.Level4. Each
 * chip's selected state comes from comparing it with scheduleType. Tapping the chip that is
 * already selected still calls onScheduleTypeChange with that type.
 */
@Composable
private fun ScheduleTypeFilterChips(
    scheduleType: ScheduleType,
    onScheduleTypeChange: (ScheduleType) -> Unit,
    modifier: Modifier = Modifier
) {
    val textStyle = MaterialTheme.typography.labelLarge.limitedScale(FontScale.Level4)
    // The 3dp shadow sets the fixed chip bar apart from the scrolling form below it.
    Surface(
        modifier = modifier,
        shadowElevation = 3.dp
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.Top
        ) {
            GaroonFilterChip(
                selected = scheduleType == ScheduleType.Regular,
                label = stringResource(R.string.schedule_registry_normal_chip_label),
                onClick = { onScheduleTypeChange(ScheduleType.Regular) },
                labelStyle = textStyle,
            )

            GaroonFilterChip(
                selected = scheduleType == ScheduleType.Periodic,
                label = stringResource(R.string.schedule_registry_period_chip_label),
                onClick = { onScheduleTypeChange(ScheduleType.Periodic) },
                labelStyle = textStyle,
            )

            GaroonFilterChip(
                selected = scheduleType == ScheduleType.Repeating,
                label = stringResource(R.string.schedule_registry_repeat_chip_label),
                onClick = { onScheduleTypeChange(ScheduleType.Repeating) },
                labelStyle = textStyle,
            )
        }
    }
}

private fun flagValue(state: MutableState<Boolean>): Boolean {
    return state.value
}

/**
 * Writing the MutableState's value triggers recomposition of any composable that reads this flag,
 * such as the one that shows the close dialog.
 */
private fun setFlagValue(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

// Asks for confirmation before closing when the input has unsaved changes.
private fun handleCloseClick(
    onCloseClick: () -> Unit,
    uiState: State<ScheduleRegistryUiState>,
    shouldShowConfirmCloseDialog: MutableState<Boolean>
) {
    // Reads uiState.value at click time, so the choice uses the newest state. A state that is not
    // Input casts to null and closes immediately, as in ScheduleRegistry's onClose.
    val isChanged = (uiState.value as? ScheduleRegistryUiState.Input)?.isChanged == true
    if (isChanged) {
        setFlagValue(shouldShowConfirmCloseDialog, true)
    } else {
        onCloseClick()
    }
}

/**
 * Clears the dialog flag before calling onCloseClick, so the flag is already false when the screen
 * starts closing.
 */
private fun handleDiscardClick(
    onCloseClick: () -> Unit,
    shouldShowConfirmCloseDialog: MutableState<Boolean>
) {
    setFlagValue(shouldShowConfirmCloseDialog, false)
    onCloseClick()
}

/**
 * Tapping outside the dialog calls onContinueClick, so an accidental dismiss keeps the input. The
 * confirm slot holds the discard action and the title slot is left empty.
 */
@Composable
internal fun ConfirmCloseDialog(
    onDiscardClick: () -> Unit,
    onContinueClick: () -> Unit
) {
    AlertDialog(
        onDismissRequest = onContinueClick,
        confirmButton = {
            TextButton(onClick = onDiscardClick) {
                DiscardButtonText()
            }
        },
        dismissButton = {
            TextButton(onClick = onContinueClick) {
                ContinueButtonText()
            }
        },
        title = null,
        text = {
            DiscardConfirmationDialogText()
        }
    )
}

/**
 * Confirm calls onRemoveUnavailableFacilitiesClick and cancel calls onCancelClick; onCancelClick
 * also handles dismiss requests. The dialog keeps no state of its own, so the caller must clear
 * its open flag in both callbacks.
 */
@Composable
fun RepeatUnavailableFacilityDialog(
    onRemoveUnavailableFacilitiesClick: () -> Unit,
    onCancelClick: () -> Unit
) {
    AlertDialog(
        onDismissRequest = onCancelClick,
        confirmButton = {
            TextButton(onClick = onRemoveUnavailableFacilitiesClick) {
                RepeatUnavailableFacilityConfirmButtonText()
            }
        },
        dismissButton = {
            TextButton(onClick = onCancelClick) {
                CancelButtonText()
            }
        },
        icon = {
            RepeatUnavailableFacilityIcon()
        },
        title = null,
        text = {
            RepeatUnavailableFacilityDialogContent()
        }
    )
}
