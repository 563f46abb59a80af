/*
 * Holds the schedule group-events response as plain data classes and turns it into the domain
 * ScheduleGroupEvents. Each Result names its target through user, organization or facility.
 * toScheduleEventTarget checks these in that order and the first non-null one wins, so a result
 * that carries several becomes only the first. toScheduleGroupEvents drops results that have none
 * of the three. It converts each remaining result's events against that target, the time zone and
 * the requested range, and copies both hasNext flags through unchanged.
 */
package com.cybozu.garoon.mobile.core.network.schedule

import com.cybozu.garoon.mobile.core.domain.resolveOrNull
import com.cybozu.garoon.mobile.core.model.OrganizationId
import com.cybozu.garoon.mobile.core.model.UserId
import com.cybozu.garoon.mobile.core.model.schedule.Attendee
import com.cybozu.garoon.mobile.core.model.schedule.Facility
import com.cybozu.garoon.mobile.core.model.schedule.FacilityGroupId
import com.cybozu.garoon.mobile.core.model.schedule.FacilityId
import com.cybozu.garoon.mobile.core.model.schedule.GroupEventResult
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventTarget
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleGroupEvents

import java.net.URL

import kotlin.time.Instant

import kotlinx.datetime.TimeZone

data class ScheduleGroupEventsResponse(
    val results: List<Result>,
    val hasNext: Boolean
) {
    data class Result(
        val user: User? = null,
        val organization: Organization? = null,
        val facility: Facility? = null,
        val events: List<EventResponse>,
        val eventsHasNext: Boolean,
    ) {
        data class User(
            val id: String,
            val name: String,
            val code: String? = null,
            val primaryGroupName: String? = null,
            val avatarUrl: String? = null,
            val isInvalidUser: Boolean,
            val isLoginUser: Boolean,
            val profileUrl: String? = null,
        )

        data class Organization(
            val id: String,
            val name: String,
        )

        data class Facility(
            val id: String,
            val name: String,
            val code: String,
            val facilityGroup: String,
            val needFacilityUsingPurpose: Boolean,
            val notes: String,
        )
    }
}

/**
 * Maps the API response into the domain model.
 *
 * - Results that have no user, organization or facility are dropped.
 */
fun ScheduleGroupEventsResponse.toScheduleGroupEvents(
    timeZone: TimeZone,
    rangeStart: Instant,
    rangeEnd: Instant,
    baseUrl: URL?
): ScheduleGroupEvents {
    // The same target object is handed to toScheduleEvents, so each event is tied to the row it
    // came from. Returning null from the lambda removes that result, so the output list can be
    // shorter than results but keeps its order.
    val results = results.mapNotNull { result ->
        val target = result.toScheduleEventTarget(baseUrl) ?: return@mapNotNull null
        GroupEventResult(
            target = target,
            events = result.events.toScheduleEvents(
                target = target,
                timeZone = timeZone,
                rangeStart = rangeStart,
                rangeEnd = rangeEnd
            ),
            eventsHasNext = result.eventsHasNext,
        )
    }
    return ScheduleGroupEvents(results, hasNext)
}

private fun ScheduleGroupEventsResponse.Result.toScheduleEventTarget(baseUrl: URL?): ScheduleEventTarget? {
    // The local copy lets the compiler smart-cast user after the null check below.
    val user = user
    if (user != null) {
        // avatarUrl is null when baseUrl is null or resolveOrNull yields null for the avatar path.
        return Attendee.User(
            userId = UserId(user.id),
            displayName = user.name,
            primaryGroupName = user.primaryGroupName,
            avatarUrl = baseUrl?.resolveOrNull(user.avatarUrl)
        )
    }
    if (organization != null) {
        return Attendee.Organization(
            organizationId = OrganizationId(organization.id),
            displayName = organization.name
        )
    }
    if (facility != null) {
        // This is the domain Facility, since the function must return a ScheduleEventTarget.
        return Facility(
            facilityId = FacilityId(facility.id),
            name = facility.name,
            code = facility.code,
            notes = facility.notes,
            facilityGroup = facility.facilityGroup.takeIf { it.isNotEmpty() }
                ?.let { FacilityGroupId(it) },
            needFacilityUsingPurpose = facility.needFacilityUsingPurpose,
            // Group events don't say whether the facility can be booked for repeating events.
            availableForRepeating = null
        )
    }
    // This is reached only when user, organization and facility are all null, and the caller then
    // skips the result.
    return null
}
