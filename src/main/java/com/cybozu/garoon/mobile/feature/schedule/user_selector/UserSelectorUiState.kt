/*
 * Holds the immutable state of the schedule attendee picker: the search keyword, the search
 * results, the chosen attendees, the mode and the selectable groups. The state starts from empty
 * and changes through the to* methods, each of which returns a copy with one or both result slots
 * replaced, so the derived values below are recomputed for every new state. Attendee search and
 * group loading each move through Initial, Loading, Success or Error on their own, and uiError
 * merges their failures into one error.
 */
package com.cybozu.garoon.mobile.feature.schedule.user_selector

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.cybozu.garoon.mobile.core.model.MySelectGroup
import com.cybozu.garoon.mobile.core.model.api.GaroonApiError
import com.cybozu.garoon.mobile.core.model.schedule.Attendee
import com.cybozu.garoon.mobile.core.ui.GaroonUiError
import com.cybozu.garoon.mobile.strings.R

data class UserSelectorUiState(
    val shouldShowUserSelector: Boolean,
    val searchKeyword: String,
    val selectableAttendees: SelectableAttendees,
    val selectedAttendees: List<Attendee>,
    val mode: UserSelectorMode?,
    val selectableAttendeeGroups: SelectableAttendeeGroups,
    val selectedMySelectGroup: MySelectGroup?
) {
    /**
     * Only Confirm mode limits the count: 11 selected attendees give true there, but give false in
     * any other mode or with a null mode.
     */
    val isTooManyAttendees: Boolean = mode == UserSelectorMode.Confirm &&
        selectedAttendees.size > 10

    // True while some selectable attendee is not yet among the selected ones
    val canAddAll: Boolean = if (selectableAttendees is SelectableAttendees.Success) {
        // Attendees are matched by id, so a selected attendee with the same id counts as already
        // added even if its other fields differ. An empty result set makes containsAll true and
        // canAddAll false.
        val selectedIds = selectedAttendees.map { it.id }
        val attendeeIds = selectableAttendees.attendees.map { it.id }
        !selectedIds.containsAll(attendeeIds)
    } else {
        false
    }

    @Composable
    fun title(): String {
        // A null mode gets the registry title.
        return if (mode == UserSelectorMode.Confirm) {
            stringResource(R.string.user_selector_from_confirm_title)
        } else {
            stringResource(R.string.user_selector_from_registry_title)
        }
    }

    /**
     * An attendee search error takes precedence, and a group error shows only when the search is
     * not in Error.
     */
    val uiError: GaroonUiError? = when (selectableAttendees) {
        is SelectableAttendees.Error -> selectableAttendees.searchError
        else -> {
            when (selectableAttendeeGroups) {
                is SelectableAttendeeGroups.Error -> selectableAttendeeGroups.error
                else -> null
            }
        }
    }

    fun toSelectableAttendeesLoading(): UserSelectorUiState {
        return copy(selectableAttendees = SelectableAttendees.Loading)
    }

    fun toSelectableAttendeeGroupsLoading(): UserSelectorUiState {
        return copy(selectableAttendeeGroups = SelectableAttendeeGroups.Loading)
    }

    /**
     * Storing search results also resets the group list to Initial.
     */
    fun toSuccess(attendees: Set<Attendee>): UserSelectorUiState {
        return copy(
            selectableAttendees = SelectableAttendees.Success(attendees),
            selectableAttendeeGroups = SelectableAttendeeGroups.Initial
        )
    }

    fun toSuccess(mySelectGroups: List<MySelectGroup>): UserSelectorUiState {
        return copy(selectableAttendeeGroups = SelectableAttendeeGroups.Success(mySelectGroups))
    }

    fun toSelectableAttendeesError(cause: Throwable): UserSelectorUiState {
        // API failures are wrapped as Api errors and any other throwable as General, the same
        // split as in the group error method below.
        val e = if (cause is GaroonApiError) {
            GaroonUiError.Api(cause)
        } else {
            GaroonUiError.General(cause)
        }

        return copy(selectableAttendees = SelectableAttendees.Error(e))
    }

    fun toSelectableAttendeeGroupsError(cause: Throwable): UserSelectorUiState {
        val e = if (cause is GaroonApiError) {
            GaroonUiError.Api(cause)
        } else {
            GaroonUiError.General(cause)
        }

        return copy(selectableAttendeeGroups = SelectableAttendeeGroups.Error(e))
    }

    companion object {
        /**
         * The starting state is hidden, has no mode, an empty keyword and selection, and both
         * result slots set to Initial.
         */
        val empty = UserSelectorUiState(
            shouldShowUserSelector = false,
            searchKeyword = "",
            selectableAttendees = SelectableAttendees.Initial,
            selectedAttendees = emptyList(),
            mode = null,
            selectableAttendeeGroups = SelectableAttendeeGroups.Initial,
            selectedMySelectGroup = null
        )
    }
}
