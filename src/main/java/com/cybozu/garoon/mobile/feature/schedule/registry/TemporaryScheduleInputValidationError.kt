/*
 * Each validation failure is a singleton Throwable subtype, so it can be thrown directly and
 * matched exhaustively by callers.
 */
package com.cybozu.garoon.mobile.feature.schedule.registry

sealed class TemporaryScheduleInputValidationError : Throwable() {
    object AttendeesIsEmpty : TemporaryScheduleInputValidationError()

    object HasSameEventCandidates : TemporaryScheduleInputValidationError()

    object HasSameStartEndEventCandidates : TemporaryScheduleInputValidationError()

    object CandidateIsEmpty : TemporaryScheduleInputValidationError()
}
