/*
 * Publishes a loaded pair of login user and unassigned attendees as a success state, with no role
 * entry, unlike RoleUsersCollector.
 */
package com.cybozu.garoon.mobile.feature.user_selector

import com.cybozu.garoon.mobile.core.model.schedule.Attendee
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class UnassignedUsersCollector(
    private val viewModel: UserSelectorViewModel,
) : FlowCollector<Pair<Attendee, Set<Attendee>>> {
    override suspend fun emit(
        value: Pair<Attendee, Set<Attendee>>,
    ) {
        val activeUser = value.first
        val userAttendees = value.second

        viewModel._uiState.update { state ->
            val loadedAttendees = userAttendees.map { attendee ->
                if (attendee.id == activeUser.id) {
                    activeUser
                } else {
                    attendee
                }
            }
            // toSet turns the mapped list back into a set and drops any entries that compare
            // equal.
            state.toSuccess(loadedAttendees.toSet())
        }
    }
}
