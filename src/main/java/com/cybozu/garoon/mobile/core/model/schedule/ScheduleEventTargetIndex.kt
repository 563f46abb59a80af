/*
 * Turns selected targets into positions, with the login user set apart so other targets are
 * numbered as if that user were absent.
 */
package com.cybozu.garoon.mobile.core.model.schedule

sealed interface ScheduleEventTargetIndex {
    object LoginUser : ScheduleEventTargetIndex

    data class Other(val index: Int) : ScheduleEventTargetIndex
}

fun ScheduleEventTarget.toScheduleEventTargetIndex(
    selectedTargets: List<ScheduleEventTarget>,
    loginUser: ScheduleEventTarget?
): ScheduleEventTargetIndex {
    // For targets [me, A, B] this gives LoginUser, Other(0), Other(1); a null loginUser matches no
    // one.
    if (this is Attendee.User && this.id == loginUser?.id) {
        return ScheduleEventTargetIndex.LoginUser
    }
    // An id not found in the filtered list yields Other(-1).
    val otherTargetIndex = selectedTargets.filterNot {
        it is Attendee.User && it.id == loginUser?.id
    }.indexOfFirst {
        it.id == this.id
    }
    return ScheduleEventTargetIndex.Other(otherTargetIndex)
}

fun List<ScheduleEventTarget>.toScheduleEventTargetIndices(
    loginUser: ScheduleEventTarget?
): List<ScheduleEventTargetIndex> {
    return map {
        it.toScheduleEventTargetIndex(this, loginUser)
    }
}
