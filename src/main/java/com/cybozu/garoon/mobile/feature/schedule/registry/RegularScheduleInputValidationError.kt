/*
 * Validation failure thrown when attendees and facilities are both empty.
 */
package com.cybozu.garoon.mobile.feature.schedule.registry

sealed class RegularScheduleInputValidationError : Throwable() {

    object AttendeesIsEmpty : RegularScheduleInputValidationError()
}
