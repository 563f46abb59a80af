/*
 * Takes a triple of the login user, the loaded attendees and a flag, and publishes a success state
 * on the view model's shared UI state. Any attendee whose id matches the login user is swapped for
 * that user's own record. The flag decides whether a role member for the given role joins the
 * resulting set.
 */
package com.cybozu.garoon.mobile.feature.user_selector

import com.cybozu.garoon.mobile.core.model.schedule.Attendee
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleMember
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class RoleUsersCollector(
    private val viewModel: UserSelectorViewModel,
    private val role: SelectedRole,
) : FlowCollector<Triple<Attendee, Set<Attendee>, Boolean>> {
    override suspend fun emit(
        value: Triple<Attendee, Set<Attendee>, Boolean>,
    ) {
        val activeUser = value.first
        val userAttendees = value.second
        val isAdded = value.third

        viewModel._uiState.update { state ->
            val loadedAttendees = userAttendees.map { attendee ->
                if (attendee.id == activeUser.id) {
                    activeUser
                } else {
                    attendee
                }
            }
            state.toSuccess(
                buildSet {
                    // buildSet keeps insertion order, so when the flag is true the role entry
                    // comes before every attendee.
                    if (isAdded) {
                        add(
                            ScheduleMember.Role(
                                roleId = role.id,
                                displayName = role.name,
                            ),
                        )
                    }
                    addAll(loadedAttendees)
                },
            )
        }
    }
}
