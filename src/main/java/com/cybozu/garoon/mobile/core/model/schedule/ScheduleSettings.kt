package com.cybozu.garoon.mobile.core.model.schedule

data class ScheduleSettings(
  /** Necessary minute unit time  */
  val unitTime: Int,
  /** Visibility settings of appointments */
  val visibility: Visibility,
  /** List of event menus */
  val eventMenus: List<ScheduleEventMenu>,
  val rsvp: Rsvp,
  /** Whether to list shared members by organization role/position */
  val allowOrgRoleAsSharedWith: Boolean,
  /** Whether to automatically add the default shared members specified below at the time of registration */
  val autoAddDefaultSharedWith: Boolean,
  /** List of default shared members */
  private val _defaultSharedWith: List<ScheduleMember>,
  /** Whether to allow file attachments */
  val allowFileAttachments: Boolean,
  /** Whether to show schedules (appointments) of the organization */
  val showOrganizationAppointments: Boolean,
  /** Item information of facility reservation settings */
  val facilityReservationItems: List<FacilityReservationItem>,
  /** The limitation of repeat period */
  val repeatPeriodLimit: RepeatPeriodLimit?,
) {
  data class Visibility(
    /** Whether to allow private appointments */
    val allowPrivate: Boolean,
    /** Whether it is public by default */
    val defaultIsPublic: Boolean,
  )

  data class Rsvp(
    /** Whether to allow using the response request function */
    val allow: Boolean,
    /** Whether to apply response request by default */
    val defaultEnabled: Boolean,
  )

  /**
   * Minutes within an hour in unitTime steps, e.g. unitTime 15 gives {0, 15, 30, 45}. unitTime
   * must be positive, or step throws.
   */
  val selectableMinutes: Set<Int> = (0..<60).step(unitTime).toSet()
  /**
   * Only user members pass unless allowOrgRoleAsSharedWith is true; this filtered list is what
   * callers see.
   */
  val defaultSharedWith: List<ScheduleMember> =
    _defaultSharedWith.filter { allowOrgRoleAsSharedWith || it is Attendee.User }
}
