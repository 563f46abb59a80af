/*
 * Builds a ScheduleSettings whose nested Visibility and Rsvp values are given as flat parameters,
 * with defaults that leave most boolean options off.
 */
package com.cybozu.garoon.mobile.core.model.fake

import com.cybozu.garoon.mobile.core.model.schedule.FacilityReservationItem
import com.cybozu.garoon.mobile.core.model.schedule.RepeatPeriodLimit
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventMenu
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleMember
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleSettings

/**
 * Each argument is forwarded unchanged. allowPrivate and defaultIsPublic form the Visibility pair,
 * rsvpAllow and rsvpDefaultEnabled form the Rsvp pair, and defaultSharedWith goes to the
 * constructor's _defaultSharedWith parameter. The defaults are a unitTime of 30, public
 * visibility, RSVP off, empty lists, organization appointments shown and RepeatPeriodLimit.YEAR_1.
 */
fun createFakeScheduleSettings(
    unitTime: Int = 30,
    allowPrivate: Boolean = false,
    defaultIsPublic: Boolean = true,
    eventMenus: List<ScheduleEventMenu> = listOf(),
    rsvpAllow: Boolean = false,
    rsvpDefaultEnabled: Boolean = false,
    allowOrgRoleAsSharedWith: Boolean = false,
    autoAddDefaultSharedWith: Boolean = false,
    defaultSharedWith: List<ScheduleMember> = listOf(),
    allowFileAttachments: Boolean = false,
    showOrganizationAppointments: Boolean = true,
    facilityReservationItems: List<FacilityReservationItem> = listOf(),
    repeatPeriodLimit: RepeatPeriodLimit = RepeatPeriodLimit.YEAR_1,
) = ScheduleSettings(
    unitTime = unitTime,
    visibility = ScheduleSettings.Visibility(
        allowPrivate = allowPrivate,
        defaultIsPublic = defaultIsPublic,
    ),
    eventMenus = eventMenus,
    rsvp = ScheduleSettings.Rsvp(
        allow = rsvpAllow,
        defaultEnabled = rsvpDefaultEnabled,
    ),
    allowOrgRoleAsSharedWith = allowOrgRoleAsSharedWith,
    autoAddDefaultSharedWith = autoAddDefaultSharedWith,
    _defaultSharedWith = defaultSharedWith,
    allowFileAttachments = allowFileAttachments,
    showOrganizationAppointments = showOrganizationAppointments,
    facilityReservationItems = facilityReservationItems,
    repeatPeriodLimit = repeatPeriodLimit,
)
