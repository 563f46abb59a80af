/*
 * Lists the parts of a schedule event that can be flagged as changed.
 */
package com.cybozu.garoon.mobile.core.model.schedule

enum class ScheduleEventChangedField {
    DATE_TIME,
    PROPOSED_DATES,
    REPEATS,
    ATTENDEES,
    WEB_MEETING,
    FACILITIES,
    SHARED_WITH,
    NOTES,
    ATTACHMENTS,
    COMPANY_INFO,
}
