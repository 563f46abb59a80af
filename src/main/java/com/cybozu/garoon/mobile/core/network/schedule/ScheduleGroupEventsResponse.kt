package com.cybozu.garoon.mobile.core.network.schedule

data class ScheduleGroupEventsResponse(
    val results: List<Result>,
    val hasNext: Boolean
) {
    /**
     * Exactly one of user, organization or facility is read per result, in that order; a result
     * with none of them is dropped when mapped.
     */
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

        /**
         * An empty facilityGroup string is read as "no group" and maps to a null group id.
         */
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
