package com.cybozu.garoon.mobile.feature.schedule

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.cybozu.garoon.mobile.feature.schedule.facility_selector.FacilitySelectorAction
import com.cybozu.garoon.mobile.feature.schedule.facility_selector.FacilitySelectorMode
import com.cybozu.garoon.mobile.feature.schedule.facility_selector.FacilitySelectorUiState
import com.cybozu.garoon.mobile.feature.schedule.facility_selector.FacilitySelectorViewModel
import com.cybozu.garoon.mobile.feature.schedule.facility_selector.toUiFacility
import com.cybozu.garoon.mobile.feature.schedule.registry.RegularScheduleInput
import com.cybozu.garoon.mobile.feature.schedule.registry.ScheduleDateTime
import com.cybozu.garoon.mobile.feature.schedule.registry.ScheduleRegistryAction
import com.cybozu.garoon.mobile.feature.schedule.registry.ScheduleRegistryUiState
import com.cybozu.garoon.mobile.feature.schedule.registry.ScheduleRegistryViewModel
import com.cybozu.garoon.mobile.feature.schedule.registry.TemporaryScheduleInput
import com.cybozu.garoon.mobile.feature.schedule.user_selector.UserSelectorAction
import com.cybozu.garoon.mobile.feature.schedule.user_selector.UserSelectorMode
import com.cybozu.garoon.mobile.feature.schedule.user_selector.UserSelectorUiState
import com.cybozu.garoon.mobile.feature.schedule.user_selector.UserSelectorViewModel

// These top-level functions of the schedule confirm screen hold the
// composable buttons of the confirm route and the handlers that pass registry,
// user selector and facility selector actions on to their view models.
// The state accessors confirmUiState, registryUiState, userSelectorUiState and
// facilitySelectorUiState are extension functions on State declared elsewhere in this file.
@Composable
private fun discardConfirmButton(
    registryViewModel: ScheduleRegistryViewModel,
    showDiscardConfirmDialog: MutableState<Boolean>,
    discard: MutableState<() -> Unit>,
) {
    // Only registryViewModel is a key. The two MutableState holders are read when clicked, so the
    // lambda always runs the latest stored discard callback.
    val onClick = remember(registryViewModel) {
        {
            // The registry is finished and the dialog closed before the stored callback runs. The
            // callback then leaves the screen with nothing pending.
            registryViewModel.finishRegistry()
            showDiscardConfirmDialog.value = false
            discard.value()
        }
    }

    TextButton(onClick = onClick) {
        Text(text = stringResource(R.string.discard))
    }
}

@Composable
private fun dismissButton(
    showDiscardConfirmDialog: MutableState<Boolean>,
) {
    // There is no key, so this lambda keeps the first showDiscardConfirmDialog holder for as long
    // as this call stays in composition.
    val onClick = remember { { showDiscardConfirmDialog.value = false } }

    TextButton(onClick = onClick) {
        Text(text = stringResource(R.string.label_cancel))
    }
}

private fun startUserEditing(
    userSelectorViewModel: UserSelectorViewModel,
    confirmState: State<ScheduleConfirmUiState>,
) {
    // Editing starts from the full attendee list, while the registry starters pass only
    // checkedAttendeesList.
    val list = confirmState.confirmUiState().attendees
    userSelectorViewModel.startEditing(list, UserSelectorMode.Confirm)
}

private fun startFacilityEditing(
    facilitySelectorViewModel: FacilitySelectorViewModel,
    confirmState: State<ScheduleConfirmUiState>,
) {
    // Every confirmed facility enters the selector already marked as selected. No start time is
    // given in confirm mode.
    facilitySelectorViewModel.startEditing(
        facilities = confirmState.confirmUiState().facilities.map { it.toUiFacility(isSelected = true) },
        startDateTimeInput = null,
        mode = FacilitySelectorMode.Confirm,
    )
}

/**
 * This starter passes isFromView false. startRegularRegistryFromNow passes true.
 */
private fun startRegularRegistry(
    registryViewModel: ScheduleRegistryViewModel,
    confirmState: State<ScheduleConfirmUiState>,
    startDateTime: ScheduleDateTime,
) = registryViewModel.startRegularRegistry(
    startDateTime = startDateTime,
    attendees = confirmState.confirmUiState().checkedAttendeesList,
    facilities = confirmState.confirmUiState().checkedFacilitiesList,
    isFromView = false,
)

/**
 * A temporary registry gets only the checked attendees and facilities. It takes no start
 * date-time.
 */
private fun startTemporaryRegistry(
    registryViewModel: ScheduleRegistryViewModel,
    confirmState: State<ScheduleConfirmUiState>,
) = registryViewModel.startTemporaryRegistry(
    attendees = confirmState.confirmUiState().checkedAttendeesList,
    facilities = confirmState.confirmUiState().checkedFacilitiesList,
)

private fun startRegularRegistryFromNow(
    registryViewModel: ScheduleRegistryViewModel,
    confirmState: State<ScheduleConfirmUiState>,
) = registryViewModel.startRegularRegistryFromNow(
    attendees = confirmState.confirmUiState().checkedAttendeesList,
    facilities = confirmState.confirmUiState().checkedFacilitiesList,
    isFromView = true,
)

private fun onRegistryAction(
    registryViewModel: ScheduleRegistryViewModel,
    userSelectorViewModel: UserSelectorViewModel,
    facilitySelectorViewModel: FacilitySelectorViewModel,
    registryState: State<ScheduleRegistryUiState>,
    showDiscardConfirmDialog: MutableState<Boolean>,
    discard: MutableState<() -> Unit>,
    registryAction: ScheduleRegistryAction,
) {
    when (registryAction) {
        is ScheduleRegistryAction.OnFinish -> {
            // With unsaved changes, discard is deferred. The callback is parked in discard and
            // runs only when discardConfirmButton is pressed.
            if (registryState.registryUiState().isChanged) {
                showDiscardConfirmDialog.value = true
                discard.value = registryAction.onDiscard
            } else {
                registryViewModel.finishRegistry()
                registryAction.onDiscard()
            }
        }

        is ScheduleRegistryAction.OnRegister -> {
            registryViewModel.registerSchedule(scheduleInput = registryAction.scheduleInput)
        }

        is ScheduleRegistryAction.OnInputChange -> {
            registryViewModel.updateScheduleInput(
                scheduleInput = registryAction.scheduleInput,
            )
        }

        is ScheduleRegistryAction.OnUserSelectorNavigate -> {
            // If there is no schedule input or attendee list, the user selector is not opened.
            registryState.registryUiState().scheduleInput?.attendees?.let { list ->
                userSelectorViewModel.startEditing(
                    list = list,
                    mode = UserSelectorMode.Registry,
                )
            }
        }

        is ScheduleRegistryAction.OnFacilitySelectorNavigate -> {
            // With no schedule input, the action is ignored and the facility selector is not
            // opened.
            val input = registryState.registryUiState().scheduleInput ?: return
            val facilities = input.facilities

            // Only a regular schedule passes its date-time input to the facility selector. A
            // temporary schedule passes null, like confirm mode.
            when (input) {
                is RegularScheduleInput -> {
                    facilitySelectorViewModel.startEditing(
                        facilities = facilities,
                        mode = FacilitySelectorMode.Registry,
                        startDateTimeInput = input.dateTimeInput,
                    )
                }

                is TemporaryScheduleInput -> {
                    facilitySelectorViewModel.startEditing(
                        facilities = facilities,
                        mode = FacilitySelectorMode.Registry,
                        startDateTimeInput = null,
                    )
                }
            }
        }

        is ScheduleRegistryAction.OnExpandChange -> {
            registryViewModel.expandChange(registryAction.isExpand)
        }
    }
}

private fun onUserSelectorAction(
    confirmViewModel: ScheduleConfirmViewModel,
    registryViewModel: ScheduleRegistryViewModel,
    userSelectorViewModel: UserSelectorViewModel,
    userSelectorUiState: State<UserSelectorUiState>,
    registryState: State<ScheduleRegistryUiState>,
    userSelectorAction: UserSelectorAction,
) = when (userSelectorAction) {
    is UserSelectorAction.OnUpdateKeyword -> userSelectorViewModel.updateKeyword(userSelectorAction.keyword)
    is UserSelectorAction.OnAttendeeAdd -> userSelectorViewModel.addAttendee(userSelectorAction.target)
    is UserSelectorAction.OnAttendeeCancel -> userSelectorViewModel.cancelAttendee(userSelectorAction.target)
    is UserSelectorAction.OnUsersByMySelectGroupGet -> userSelectorViewModel.getUsersByMySelectGroup(
        userSelectorAction.mySelectGroup,
    )

    is UserSelectorAction.OnAttendeeAddAll -> userSelectorViewModel.addAllAttendees()
    is UserSelectorAction.OnAttendeeApply -> {
        // The selection and mode are read before finishEditing runs at the end of this branch.
        val attendees = userSelectorUiState.userSelectorUiState().selectedAttendees
        when (userSelectorUiState.userSelectorUiState().mode) {
            UserSelectorMode.Confirm -> confirmViewModel.applyUsers(attendees)

            UserSelectorMode.Registry -> {
                // With no registry input, the chosen attendees are dropped. The selector still
                // closes below, unlike the facility path.
                registryState.registryUiState().scheduleInput?.let { input ->
                    registryViewModel.updateScheduleInput(
                        scheduleInput = input.copyWithNewAttendees(attendees),
                    )
                }
            }

            // With no mode set, nothing is applied, but editing still finishes.
            null -> Unit
        }
        userSelectorViewModel.finishEditing()
    }

    is UserSelectorAction.OnFinishEdit -> userSelectorViewModel.finishEditing()
    is UserSelectorAction.OnSearch -> userSelectorViewModel.search()
    is UserSelectorAction.OnAttendeeUp -> userSelectorViewModel.upAttendee(
        target = userSelectorAction.target,
    )

    is UserSelectorAction.OnAttendeeDown -> userSelectorViewModel.downAttendee(
        target = userSelectorAction.target,
    )

    is UserSelectorAction.OnMySelectGroupExpandedChange -> userSelectorViewModel.changeMySelectGroupExpanded(
        expanded = userSelectorAction.expanded,
    )
}

private fun onFacilitySelectorAction(
    confirmViewModel: ScheduleConfirmViewModel,
    registryViewModel: ScheduleRegistryViewModel,
    facilitySelectorViewModel: FacilitySelectorViewModel,
    onLaunchFacilityGroup: (Any) -> Unit,
    facilitySelectorUiState: State<FacilitySelectorUiState>,
    registryState: State<ScheduleRegistryUiState>,
    facilitySelectorAction: FacilitySelectorAction,
) {
    when (facilitySelectorAction) {
        is FacilitySelectorAction.OnFacilityAdd -> {
            facilitySelectorViewModel.addFacility(facilitySelectorAction.target)
        }

        is FacilitySelectorAction.OnFacilityApply -> {
            val selected = facilitySelectorUiState.facilitySelectorUiState().selectedFacilities
            // The Confirm and Registry modes set where the selection goes. Confirm sends it to the
            // confirm view model; Registry writes it into the schedule input.
            when (facilitySelectorUiState.facilitySelectorUiState().mode) {
                FacilitySelectorMode.Confirm -> {
                    // The selected UI facilities are converted back with toFacility before the
                    // confirm view model takes them.
                    confirmViewModel.applyFacilities(selected.map { it.toFacility() })
                }

                FacilitySelectorMode.Registry -> {
                    // Returning here exits onFacilityApply before finishEditing. With no registry
                    // input, the facility selector stays open and nothing is applied.
                    val input =
                        registryState.registryUiState().scheduleInput ?: return
                    // A null from copyWithNewFacilities also returns early. The selection is
                    // dropped, and the selector stays open.
                    val input2 =
                        input.copyWithNewFacilities(selected) ?: return
                    registryViewModel.updateScheduleInput(
                        scheduleInput = input2,
                    )
                }

                null -> Unit
            }
            // This runs after a Confirm apply or a null mode, but not after an early return in
            // Registry mode.
            facilitySelectorViewModel.finishEditing()
        }

        is FacilitySelectorAction.OnFacilityCancel -> {
            facilitySelectorViewModel.cancelFacility(facilitySelectorAction.target)
        }

        is FacilitySelectorAction.OnFacilityClose -> {
            facilitySelectorViewModel.finishEditing()
        }

        is FacilitySelectorAction.OnFacilitySearch -> {
            facilitySelectorViewModel.searchWithKeyword()
        }

        is FacilitySelectorAction.OnFacilityGroupSelectorOpen -> {
            // This opens the group tree through the caller's launcher. The view model is not
            // involved until OnFacilityGroupSelect returns a group.
            onLaunchFacilityGroup(facilitySelectorAction.selectedFacilityGroupTreeParamType)
        }

        is FacilitySelectorAction.OnFacilityGroupSelect -> {
            facilitySelectorViewModel.searchWithGroup(facilitySelectorAction.target)
        }

        is FacilitySelectorAction.OnFacilitySearchKeywordChange -> {
            facilitySelectorViewModel.updateKeyword(facilitySelectorAction.keyword)
        }
    }
}
