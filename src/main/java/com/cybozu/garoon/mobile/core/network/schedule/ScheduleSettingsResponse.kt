package com.cybozu.garoon.mobile.core.network.schedule

data class ScheduleSettingsResponse(
    val unitTime: Int,
    val visibility: Visibility,
    val eventMenus: List<EventMenu>,
    val rsvp: Rsvp,
    val allowOrgRoleAsSharedWith: Boolean,
    val autoAddDefaultSharedWith: Boolean,
    val defaultSharedWith: List<SharedWithMember>,
    val allowFileAttachments: Boolean,
    val showOrganizationAppointments: Boolean,
    val facilityReservationItems: List<FacilityReservationItem>,
    val repeatPeriodMonths: Int,
) {
    data class Visibility(
        val allowPrivate: Boolean,
        val default: String,
    )
    /**
     * A menu entry may carry no color, so readers must handle a null eventMenuColor.
     */
    data class EventMenu(
        val eventMenu: String,
        val eventMenuColor: EventMenuColor?,
    )
    data class EventMenuColor(
        val colorNumber: Int,
        val colorCode: String,
    )
    data class Rsvp(
        val allow: Boolean,
        val defaultEnabled: Boolean,
    )
    /**
     * The last three fields are nullable, so a missing value stays distinct from false or an empty
     * string.
     */
    data class SharedWithMember(
        val type: String,
        val id: String,
        val name: String,
        val primaryGroupName: String?,
        val avatarUrl: String?,
        val isInvalidUser: Boolean?,
        val isLoginUser: Boolean?,
    )
    /**
     * Null options is distinct from an empty list, and defaultValue may be absent.
     */
    data class FacilityReservationItem(
        val type: String,
        val id: String,
        val name: String,
        val options: List<String>?,
        val defaultValue: String?,
    )
}
