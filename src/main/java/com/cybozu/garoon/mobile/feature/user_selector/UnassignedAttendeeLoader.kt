/*
 * Fetches the login user's details and the unassigned users, converts both to attendees, and
 * returns them as the pair that UnassignedUsersCollector takes. The login user is fetched first,
 * so a failure there skips the list request.
 */
package com.cybozu.garoon.mobile.feature.user_selector

import com.cybozu.garoon.mobile.core.model.schedule.Attendee
import com.cybozu.garoon.mobile.core.model.schedule.toAttendee
import com.cybozu.garoon.mobile.core.model.schedule.toAttendees

internal class UnassignedAttendeeLoader(
    private val viewModel: UserSelectorViewModel,
) {
    suspend operator fun invoke(): Pair<Attendee, Set<Attendee>> {
        val activeUser = viewModel.fetchLoginUserDetailUseCase().toAttendee()

        val userAttendees = viewModel.userRepository.getUnassignedUsers(
            0,
            -1,
            viewModel.accessEvaluateInfo,
        ).users.toAttendees()

        return Pair(activeUser, userAttendees)
    }
}
