/*
 * Converts the server's schedule settings payload into the domain ScheduleSettings model. The
 * response class and its nested types mirror the wire shape. toScheduleSettings walks each field,
 * turning id strings into typed ids, hex color text into numbers and type tags into member or
 * facility-item subtypes. Shared-with members and facility items with an unrecognized type tag are
 * dropped instead of failing the whole conversion. The base URL is used only to resolve user
 * avatar paths.
 */
package com.cybozu.garoon.mobile.core.network.schedule

import com.cybozu.garoon.mobile.core.domain.resolveOrNull
import com.cybozu.garoon.mobile.core.model.OrganizationId
import com.cybozu.garoon.mobile.core.model.RoleId
import com.cybozu.garoon.mobile.core.model.UserId
import com.cybozu.garoon.mobile.core.model.schedule.Attendee
import com.cybozu.garoon.mobile.core.model.schedule.FacilityReservationItem
import com.cybozu.garoon.mobile.core.model.schedule.FacilityReservationItemId
import com.cybozu.garoon.mobile.core.model.schedule.RepeatPeriodLimit
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventMenu
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventMenuColor
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleMember
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleSettings
import java.net.URL
import kotlin.collections.emptyList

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
    data class SharedWithMember(
        val type: String,
        val id: String,
        val name: String,
        val primaryGroupName: String?,
        val avatarUrl: String?,
        val isInvalidUser: Boolean?,
        val isLoginUser: Boolean?,
    )
    data class FacilityReservationItem(
        val type: String,
        val id: String,
        val name: String,
        val options: List<String>?,
        val defaultValue: String?,
    )
}

/**
 * A null baseUrl is allowed, and then every user avatar URL in the result is null.
 */
fun ScheduleSettingsResponse.toScheduleSettings(baseUrl: URL?): ScheduleSettings {
    // defaultIsPublic honors the server's default only when private events are allowed; for
    // example, allowPrivate=false with default "PRIVATE" still yields true.
    return ScheduleSettings(
        unitTime = this.unitTime,
        visibility = ScheduleSettings.Visibility(
            allowPrivate = this.visibility.allowPrivate,
            defaultIsPublic = if (this.visibility.allowPrivate) this.visibility.default == "PUBLIC" else true
        ),
        eventMenus = this.eventMenus.mapIndexed { index, it ->
            val color = it.eventMenuColor
            // The menu id is the entry's position in the server list, so ids run 0, 1, 2 in
            // response order and shift if the server reorders menus.
            ScheduleEventMenu(
                id = index,
                label = it.eventMenu,
                eventMenuColor = color?.let {
                    // colorCode is parsed as base-16 text, so "FF8800" becomes 16746496; text that
                    // does not parse, such as one with a leading "#", falls back to 0.
                    ScheduleEventMenuColor(
                        colorNumber = color.colorNumber,
                        color = color.colorCode.toLongOrNull(16) ?: 0
                    )
                }
            )
        },
        rsvp = ScheduleSettings.Rsvp(
            allow = this.rsvp.allow,
            defaultEnabled = this.rsvp.defaultEnabled
        ),
        allowOrgRoleAsSharedWith = this.allowOrgRoleAsSharedWith,
        autoAddDefaultSharedWith = this.autoAddDefaultSharedWith,
        _defaultSharedWith = this.defaultSharedWith.mapNotNull {
            // Entries whose type maps to no member kind return null and are removed here.
            it.toScheduleMember(baseUrl)
        },
        allowFileAttachments = this.allowFileAttachments,
        showOrganizationAppointments = this.showOrganizationAppointments,
        facilityReservationItems = this.facilityReservationItems.mapNotNull {
            // Items with an unrecognized type return null and are removed here.
            it.toFacilityReservationItem()
        },
        repeatPeriodLimit = RepeatPeriodLimit.fromMonthsOrNull(this.repeatPeriodMonths)
    )
}

/**
 * Maps the server's type tag to a member kind: GROUP becomes an organization attendee, USER a user
 * attendee and STATIC_ROLE a role. Any other tag gives null. isInvalidUser and isLoginUser are not
 * carried over.
 */
private fun ScheduleSettingsResponse.SharedWithMember.toScheduleMember(
    baseUrl: URL?,
): ScheduleMember? = when (type) {
    "GROUP" -> Attendee.Organization(
        organizationId = OrganizationId(id),
        displayName = name,
    )

    "USER" -> Attendee.User(
        userId = UserId(id),
        displayName = name,
        primaryGroupName = primaryGroupName,
        avatarUrl = baseUrl?.resolveOrNull(avatarUrl),
    )

    "STATIC_ROLE" -> ScheduleMember.Role(
        roleId = RoleId(id),
        displayName = name,
    )

    else -> null
}

/**
 * Maps the server's type tag to a facility item subtype. Options and the default value are read
 * only for DROP_DOWN.
 */
private fun ScheduleSettingsResponse.FacilityReservationItem.toFacilityReservationItem(): FacilityReservationItem? =
    when (type) {
        "SINGLE_LINE_TEXT" -> FacilityReservationItem.SingleLineText(
            id = FacilityReservationItemId(id),
            name = name,
        )

        "MULTI_LINE_TEXT" -> FacilityReservationItem.MultiLineText(
            id = FacilityReservationItemId(id),
            name = name,
        )

        "DROP_DOWN" -> {
            // Missing options are treated as an empty list, which also makes any default value get
            // discarded below.
            val optionsList = options ?: emptyList()
            // The default is kept only when it is one of the options; otherwise it becomes an
            // empty string. For example, options ["A","B"] with default "C" gives "".
            FacilityReservationItem.DropDown(
                id = FacilityReservationItemId(id),
                name = name,
                options = optionsList,
                defaultValue = defaultValue?.takeIf { it in optionsList } ?: "",
            )
        }

        else -> null
    }
