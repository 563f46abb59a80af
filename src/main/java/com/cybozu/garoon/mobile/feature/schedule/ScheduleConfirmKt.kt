package com.cybozu.garoon.mobile.feature.schedule

import android.content.Intent
import android.net.Uri
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleTerm
import com.cybozu.garoon.mobile.core.ui.startActivitySafely
import com.cybozu.garoon.mobile.feature.schedule.facility_group_selector.FacilityGroupTree
import com.cybozu.garoon.mobile.feature.schedule.facility_selector.FacilitySelectorAction
import com.cybozu.garoon.mobile.feature.schedule.facility_selector.FacilitySelectorType
import com.cybozu.garoon.mobile.feature.schedule.facility_selector.FacilitySelectorViewModel
import com.cybozu.garoon.mobile.feature.schedule.fake.createFakeScheduleDates
import com.cybozu.garoon.mobile.feature.schedule.registry.RegistryStatus
import com.cybozu.garoon.mobile.feature.schedule.registry.ScheduleRegistryAction
import com.cybozu.garoon.mobile.feature.schedule.registry.ScheduleRegistryViewModel
import com.cybozu.garoon.mobile.feature.schedule.timetable.ScheduleConfirmUiState
import com.cybozu.garoon.mobile.feature.schedule.user_selector.UserSelectorAction
import com.cybozu.garoon.mobile.feature.schedule.user_selector.UserSelectorType
import com.cybozu.garoon.mobile.feature.schedule.user_selector.UserSelectorViewModel
import java.net.URL
import kotlinx.datetime.LocalDate

private val fakeLoadingUiState = ScheduleConfirmUiState.createInitialUiState(
    LocalDate.parse("2024-01-01"),
    ScheduleTerm.WEEKLY,
    createFakeScheduleDates(),
)

@Composable
fun ScheduleConfirmRoute(
    datePickerExpand: Boolean,
    modifier: Modifier = Modifier,
    isForceRefresh: () -> Boolean,
    onFullScreenDialogOpen: (Boolean) -> Unit,
    confirmViewModel: ScheduleConfirmViewModel = hiltViewModel(),
    registryViewModel: ScheduleRegistryViewModel = hiltViewModel(),
    userSelectorViewModel: UserSelectorViewModel = hiltViewModel(),
    facilitySelectorViewModel: FacilitySelectorViewModel = hiltViewModel(),
    onPopBackStack: () -> Unit = {},
    onSimpleBrowserOpen: (URL) -> Unit = {},
    onYearMonthClick: (LocalDate) -> Unit = {},
    onFacilityGroupSelectorClick: (FacilityGroupTree) -> Unit = {},
) {
    val uiState by confirmViewModel.uiState.collectAsStateWithLifecycle()
    val scheduleRegistryUiState by registryViewModel.uiState.collectAsStateWithLifecycle()
    val userSelectorUiState by userSelectorViewModel.uiState.collectAsStateWithLifecycle()
    val facilitySelectorUiState by facilitySelectorViewModel.uiState.collectAsStateWithLifecycle()

    // Keyed on the status value, so a refresh fires when the status changes to Complete. A new
    // status equal to the previous one does not restart the effect.
    LaunchedEffect(scheduleRegistryUiState.registryStatus) {
        if (scheduleRegistryUiState.registryStatus is RegistryStatus.Complete) {
            confirmViewModel.refresh()
        }
    }

    // rememberUpdatedState lets the one-shot effect below call the latest isForceRefresh lambda
    // even though the effect is keyed on Unit and starts only once per entry into composition.
    val currentIsForceRefresh by rememberUpdatedState(isForceRefresh)
    LaunchedEffect(Unit) {
        if (currentIsForceRefresh()) {
            confirmViewModel.refresh()
        }
    }

    // Tells the caller whether any full-screen dialog is currently shown.
    LaunchedEffect(
        scheduleRegistryUiState.shouldShowRegistry && scheduleRegistryUiState.isExpand,
        userSelectorUiState.shouldShowUserSelector,
        facilitySelectorUiState.shouldShowFacilitySelector,
    ) {
        // Reports true when at least one of the three full-screen dialogs is shown. The registry
        // counts only while it is expanded.
        onFullScreenDialogOpen(
            listOf(
                scheduleRegistryUiState.shouldShowRegistry && scheduleRegistryUiState.isExpand,
                userSelectorUiState.shouldShowUserSelector,
                facilitySelectorUiState.shouldShowFacilitySelector,
            ).any { it },
        )
    }

    var showConfirmDialog by remember {
        mutableStateOf(false)
    }
    // Holds the action that waits for the user's answer in the confirmation dialog. It runs only
    // when OK is pressed. Cancel or dismissing the dialog just hides it.
    var confirmDialogAction by remember {
        mutableStateOf<() -> Unit>({})
    }

    if (showConfirmDialog) {
        // OK runs the stored action and then closes the registry dialog, so the registry is always
        // closed after a confirmed discard.
        AlertDialog(
            onDismissRequest = { showConfirmDialog = false },
            confirmButton = {
                Button(
                    onClick = {
                        confirmDialogAction()
                        registryViewModel.closeRegistryDialog()
                        showConfirmDialog = false
                    },
                ) {
                    Text(text = stringResource(R.string.ok))
                }
            },
            dismissButton = {
                Button(
                    onClick = { showConfirmDialog = false },
                ) {
                    Text(text = stringResource(R.string.cancel))
                }
            },
            text = {
                Text(text = stringResource(R.string.close_schedule_confirmation))
            },
        )
    }

    // The context is read during composition because the URL callback below runs outside it.
    val context = LocalContext.current

    ScheduleConfirmScreen(
        uiState,
        scheduleRegistryUiState,
        userSelectorUiState,
        facilitySelectorUiState,
        confirmViewModel.timeZone,
        confirmViewModel.targetHour,
        datePickerExpand,
        { action ->
            when (action) {
                is ScheduleRegistryAction.OnDismiss -> {
                    // Unsaved registry edits need confirmation before the date-time fields are
                    // cleared. With no edits, they are cleared right away.
                    if (!scheduleRegistryUiState.registryStatus.isNoModified) {
                        confirmDialogAction = { registryViewModel.clearDateTimeField() }
                        showConfirmDialog = true
                    } else {
                        registryViewModel.clearDateTimeField()
                    }
                }

                is ScheduleRegistryAction.OnBackPress -> {
                    // The same guard applies to back press: with edits it waits for OK, otherwise
                    // it goes back at once.
                    if (!scheduleRegistryUiState.registryStatus.isNoModified) {
                        confirmDialogAction = {
                            registryViewModel.backPressed()
                        }
                        showConfirmDialog = true
                    } else {
                        registryViewModel.backPressed()
                    }
                }

                is ScheduleRegistryAction.OnUserSelectorClick -> {
                    // Opens the user selector seeded with the users already chosen in the
                    // registry.
                    userSelectorViewModel.selectUser(registryViewModel.createSelectUserState())
                }

                is ScheduleRegistryAction.OnRemoveUser -> {
                    // The user is removed from both the selector and the registry so the two
                    // selections stay in step.
                    userSelectorViewModel.removeUser(action.data)
                    registryViewModel.removeUser(action.data)
                }

                is ScheduleRegistryAction.OnFacilitySelectorClick -> {
                    facilitySelectorViewModel.selectFacilityFacility(
                        registryViewModel.createSelectFacilityState(),
                    )
                }

                else -> {
                    // Any registry action not handled above goes to the registry view model.
                    registryViewModel.handleAction(action)
                }
            }
        },
        { action ->
            when (action) {
                is UserSelectorAction.BackPressed -> {
                    userSelectorViewModel.closeUserSelector()
                }

                is UserSelectorAction.OnConfirm -> {
                    userSelectorViewModel.closeUserSelector()
                    // The selector's type decides where the picked users go: a reservation page
                    // for the schedule view, or the registry form when it was opened from there.
                    when (userSelectorUiState.type) {
                        UserSelectorType.FROM_SCHEDULE_PAGE -> {
                            confirmViewModel.createReservationPage(
                                userRpcRequest = userSelectorViewModel.createUserRpcRequest(),
                            )
                        }

                        UserSelectorType.FROM_REGISTRY -> {
                            registryViewModel.updateSelectedUser(action.users)
                        }
                    }
                }

                is UserSelectorAction.OnNavigateToOrganization -> {
                    userSelectorViewModel.organizationSelect()
                }

                else -> {
                    // Any other user selector action goes to the user selector view model.
                    userSelectorViewModel.handleAction(action)
                }
            }
        },
        { action ->
            when (action) {
                is FacilitySelectorAction.DetailPaneBackPressed -> {
                    // The detail pane's back press only hides the pane and leaves the selector
                    // open. A plain back press closes the whole selector.
                    facilitySelectorViewModel.setShowFacilityDetailPane(showFacilityDetailPane = false)
                }

                is FacilitySelectorAction.BackPressed -> {
                    facilitySelectorViewModel.closeFacilitySelector()
                }

                is FacilitySelectorAction.OnConfirm -> {
                    facilitySelectorViewModel.closeFacilitySelector()
                    // As with users, the selector type sends picked facilities either to the
                    // registry or to a reservation page, which takes only facility ids.
                    when (facilitySelectorUiState.type) {
                        FacilitySelectorType.FROM_REGISTRY -> {
                            registryViewModel.updateSelectedFacility(action.selectedFacilities)
                        }

                        FacilitySelectorType.FROM_SCHEDULE_PAGE -> {
                            confirmViewModel.createReservationPage(
                                facilityIds = action.selectedFacilities.map {
                                    it.id
                                },
                            )
                        }
                    }
                }

                is FacilitySelectorAction.OnFacilityClick -> {
                    facilitySelectorViewModel.selectFacility(action.facility)
                }

                is FacilitySelectorAction.OnDetailClick -> {
                    facilitySelectorViewModel.setShowFacilityDetailPane(true)
                }

                is FacilitySelectorAction.OnNavigateGroupSelector -> {
                    // The search query is cleared and the selector closed before leaving for the
                    // group selector, so the selector does not reopen with the old query.
                    facilitySelectorViewModel.clearSearchQuery()
                    facilitySelectorViewModel.closeFacilitySelector()
                    onFacilityGroupSelectorClick(
                        action.facilityGroupTree,
                    )
                }

                else -> {
                    // Any other facility selector action goes to the facility selector view model.
                    facilitySelectorViewModel.handleAction(action)
                }
            }
        },
        modifier,
        onPopBackStack,
        confirmViewModel::setScheduleTerm,
        { userSelectorViewModel.selectUser(uiState.getSelectedUsers()) },
        { facilitySelectorViewModel.selectFacility(uiState.getSelectedFacilities()) },
        { isOpen ->
            if (isOpen) {
                // Logging happens only when the menu opens, not when it closes.
                confirmViewModel.loggingOnUserSelectorMenuOpen()
            }
        },
        confirmViewModel::changeTargetChecked,
        confirmViewModel::setStartDate,
        { startDate ->
            confirmViewModel.setStartDate(startDate, ScheduleTerm.DAILY)
        },
        { dateTime ->
            registryViewModel.openRegistry(uiState, dateTime)
        },
        registryViewModel::updateRegistry,
        registryViewModel::updateRegistry,
        {
            registryViewModel.openRegistry(uiState)
        },
        {
            registryViewModel.shareClicked(uiState)
        },
        confirmViewModel::determineCandidate,
        confirmViewModel::finishDetermineCompleteMessage,
        { event ->
            val eventUrl = confirmViewModel.createEventURL(event)
            onSimpleBrowserOpen(eventUrl)
        },
        { url ->
            // In-app URLs go to the simple browser, everything else to an external app.
            if (confirmViewModel.shouldOpenInApp(url)) {
                // In-app URLs are passed through adjustUrlToHost before they reach the simple
                // browser.
                onSimpleBrowserOpen(confirmViewModel.adjustUrlToHost(url))
            } else {
                // Other URLs are sent as ACTION_VIEW so another app can open them.
                val intent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(url),
                )
                context.startActivitySafely(intent)
            }
        },
        onYearMonthClick,
    )
}
