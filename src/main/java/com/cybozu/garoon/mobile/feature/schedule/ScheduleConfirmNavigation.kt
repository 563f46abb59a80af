/*
 * Wires the schedule confirmation screen into a navigation graph, together with a facility group
 * selector screen and a date picker dialog opened from it. The NavController extensions build
 * concrete routes from destination objects, and scheduleConfirmNavigation registers the three
 * destinations. The selector and the picker return their results by writing into the
 * SavedStateHandle of a view model resolved for the previous back stack entry, then popping back.
 * They find such a handle only when that previous entry is the confirmation route. The
 * confirmation screen learns whether the picker is showing by checking the current top entry's
 * route.
 */
package com.cybozu.garoon.mobile.feature.schedule

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.remember
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.dialog
import androidx.navigation.navArgument
import com.cybozu.garoon.mobile.feature.schedule.datepicker.ScheduleDatePickerDialog
import com.cybozu.garoon.mobile.feature.schedule.facility_group_selector.FacilityGroupSelectorRoute
import com.cybozu.garoon.mobile.feature.schedule.facility_group_selector.FacilityGroupTree
import com.cybozu.garoon.mobile.feature.schedule.facility_selector.FacilitySelectorViewModel
import com.cybozu.garoon.mobile.feature.schedule.registry.toEpochMilliseconds
import com.cybozu.garoon.mobile.feature.schedule.registry.toLocalDate
import java.net.URL
import kotlin.time.Clock
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.todayIn
import kotlinx.serialization.json.Json

/**
 * Key under which the selector stores the chosen FacilityGroupTree in the previous entry's saved
 * state.
 */
const val SelectedFacilityGroupKey = "SelectedFacilityGroupKey"

/**
 * Key under which the picker stores the confirmed date, as epoch milliseconds, in the previous
 * entry's saved state.
 */
const val UpdateStartDateScheduleConfirmKey = "UpdateStartDateScheduleConfirmKey"

fun NavController.navigateToScheduleConfirm(navOptions: NavOptions? = null) {
    navigate(ScheduleConfirmDestination.route, navOptions)
}

fun NavController.navigateToFacilityGroupSelector(
    selectedFacilityGroupTree: FacilityGroupTree?,
    navOptions: NavOptions? = null,
) {
    // The tree is put into the route by destination(), and the selector composable decodes it back
    // from JSON.
    navigate(FacilityGroupSelectorDestination.destination(selectedFacilityGroupTree), navOptions)
}

fun NavController.navigateToScheduleDatePicker(
    selectedDate: LocalDate,
    selectableMinDate: LocalDate? = null,
    navOptions: NavOptions? = null,
) {
    // Both dates travel in the route, and the dialog destination reads them back as Long
    // arguments.
    navigate(
        route = ScheduleConfirmDatePickerDestination.destination(selectedDate, selectableMinDate),
        navOptions = navOptions
    )
}

fun NavGraphBuilder.scheduleConfirmNavigation(
    navController: NavController,
    onSimpleBrowserOpen: (URL) -> Unit = {},
    isForceRefresh: () -> Boolean,
    onFullScreenDialogOpen: (Boolean) -> Unit,
) {
    composable(ScheduleConfirmDestination.route) {
        // True only while the picker dialog's route is the current top entry, so the value flips
        // as the dialog is pushed and popped over this screen.
        val isScheduleDatePickerOpen =
            navController.currentBackStackEntryAsState().value?.destination?.route == ScheduleConfirmDatePickerDestination.route

        ScheduleConfirmRoute(
            datePickerExpand = isScheduleDatePickerOpen,
            isForceRefresh = isForceRefresh,
            onFullScreenDialogOpen = onFullScreenDialogOpen,
            onPopBackStack = { navController.popBackStack() },
            onSimpleBrowserOpen = onSimpleBrowserOpen,
            onYearMonthClick = navController::navigateToScheduleDatePicker,
            onFacilityGroupSelectorClick = navController::navigateToFacilityGroupSelector,
        )
    }

    // Enter and exit transitions are set to None, so the selector appears and leaves without
    // animation.
    composable(
        route = FacilityGroupSelectorDestination.route,
        arguments = listOf(navArgument(FacilityGroupSelectorArgument.SELECTED_FACILITY_GROUP_TREE) {
            type = NavType.StringType
            // Nullable so the selector can open with no group preselected.
            nullable = true
        }),
        enterTransition = {
            EnterTransition.None
        },
        exitTransition = {
            ExitTransition.None
        }
    ) { backStakeEntry ->
        val previousSavedStateHandler = navController.previousBackStackEntry?.let { backStackEntry ->
            when (backStackEntry.destination.route) {
                // Only the confirmation route yields a handle; from any other previous entry the
                // result is discarded, but the pop still happens.
                ScheduleConfirmDestination.route -> {
                    // Resolving the view model against the previous entry gives that entry's
                    // savedStateHandle, so values set here reach the screen being returned to.
                    val scheduleConfirmViewModel =
                        hiltViewModel<FacilitySelectorViewModel>(backStackEntry)
                    scheduleConfirmViewModel.savedStateHandle
                }

                else -> {
                    null
                }
            }
        }

        FacilityGroupSelectorRoute(
            selectedFacilityGroup = backStakeEntry.arguments?.getString(FacilityGroupSelectorArgument.SELECTED_FACILITY_GROUP_TREE)?.let {
                // Decodes the JSON route argument back into a tree; an absent argument leaves the
                // selection null.
                Json.decodeFromString<FacilityGroupTree>(it)
            },
            onFacilityGroupSelect = { facilityGroupTree ->
                previousSavedStateHandler?.set(
                    SelectedFacilityGroupKey,
                    facilityGroupTree,
                )
                navController.popBackStack()
            },
            onCancel = { navController.popBackStack() }
        )
    }

    dialog(
        route = ScheduleConfirmDatePickerDestination.route,
        arguments = listOf(
            navArgument(ScheduleDatePickerArguments.SELECTED_DATE) { type = NavType.LongType },
            navArgument(ScheduleDatePickerArguments.SELECTABLE_MIN_DATE) { type = NavType.LongType },
        )
    ) { backStakeEntry ->
        val zone = remember { TimeZone.currentSystemDefault() }
        // Falls back to today in the system zone only when the entry carries no arguments bundle
        // at all.
        val selectedDate = backStakeEntry.arguments?.let {
            it.getLong(ScheduleDatePickerArguments.SELECTED_DATE).toLocalDate(zone)
        } ?: Clock.System.todayIn(zone)
        // Null only when there is no arguments bundle; otherwise the stored Long is converted in
        // the same zone as the selected date.
        val selectableMinDate = backStakeEntry.arguments?.let {
            it.getLong(ScheduleDatePickerArguments.SELECTABLE_MIN_DATE).toLocalDate(zone)
        }

        val previousSavedStateHandler = navController.previousBackStackEntry?.let { backStackEntry ->
            when (backStackEntry.destination.route) {
                // Same lookup as for the selector, so a confirmed date reaches the confirmation
                // screen only when it is the previous entry.
                ScheduleConfirmDestination.route -> {
                    val scheduleConfirmViewModel =
                        hiltViewModel<ScheduleConfirmViewModel>(backStackEntry)
                    scheduleConfirmViewModel.savedStateHandle
                }

                else -> {
                    null
                }
            }
        }

        // Confirming writes the date and pops back, while cancelling pops without writing
        // anything.
        ScheduleDatePickerDialog(
            selectedDate = selectedDate,
            selectableMinDate = selectableMinDate,
            onCancelClick = { navController.popBackStack() },
            onConfirmClick = { date ->
                previousSavedStateHandler?.set(UpdateStartDateScheduleConfirmKey, date.toEpochMilliseconds())
                navController.popBackStack()
            }
        )
    }
}
