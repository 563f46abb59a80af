/*
 * Holds the full detail of one schedule event as an immutable record and works out what the viewer
 * may do with it. The permission properties are recomputed on every read from accessRights,
 * eventType, isAttendee and the attendee and facility counts, so each copy made with different
 * fields gets its own answers.
 */
package com.cybozu.garoon.mobile.core.model.schedule

import com.cybozu.garoon.mobile.core.model.favour.Favour
import com.cybozu.garoon.mobile.core.model.file.AttachmentFile
import java.net.URL
import kotlin.time.Instant
import kotlinx.datetime.TimeZone

/** スケジュールイベント詳細です。 */
public data class ScheduleEventDetail(
    public val subject: String,
    public val eventMenu: ScheduleEventMenu?,
    public val eventType: ScheduleEventDetailType,
    public val notesHtml: String,
    public val start: Instant?,
    public val end: Instant?,
    public val startTimeZone: TimeZone?,
    public val endTimeZone: TimeZone?,
    public val isAllDay: Boolean,
    public val temporaryEventCandidates: List<TemporaryEvent.TemporaryEventCandidate>,
    public val isPrivate: Boolean,
    public val isShared: Boolean,
    public val repeat: ScheduleEventRepeat?,
    public val companyInfo: ScheduleEventCompanyInfo?,
    public val facilities: ScheduleEventFacilitySummary?,
    public val facilityUsingPurposeHtml: String?,
    public val participation: ScheduleEventParticipation,
    public val watchers: ScheduleEventWatcherSummary?,
    public val attachments: List<AttachmentFile>,
    public val creator: ScheduleEventCreator?,
    public val createdAt: Instant?,
    public val updater: ScheduleEventUpdater?,
    public val updatedAt: Instant?,
    public val isStarred: Boolean?,
    public val favour: Favour?,
    public val canPostComment: Boolean,
    public val accessRights: Set<ScheduleEventAccessRight>,
    public val isAttendee: Boolean,
    public val kintoneItems: List<ScheduleEventKintoneItem>,
    /**
     * このスケジュールイベントに添付されたオンライン会議のURL。
     */
    public val onlineMeetingUrl: URL?,
    public val changedFields: Set<ScheduleEventChangedField>,
) {
    /**
     * True only when the Modify right is in accessRights; canAttend depends on it.
     */
    public val canModify: Boolean
        get() = accessRights.contains(ScheduleEventAccessRight.Modify)

    /**
     * Null zones are dropped first, so only the zones that are set must equal timeZone; when both
     * are null the list is empty and all returns true.
     */
    public fun isRegisteredIn(timeZone: TimeZone): Boolean {
        return listOfNotNull(
            startTimeZone,
            endTimeZone,
        ).all { it == timeZone }
    }

    public val canDetermineCandidate: Boolean
        get() {
            // Always false unless the event is TEMPORARY; then any one of Add, Modify or Delete is
            // enough, and an empty rights set gives false.
            return if (eventType != ScheduleEventDetailType.TEMPORARY) {
                false
            } else {
                accessRights.any { accessRight ->
                    when (accessRight) {
                        ScheduleEventAccessRight.Add,
                        ScheduleEventAccessRight.Modify,
                        ScheduleEventAccessRight.Delete,
                        -> true

                        else -> false
                    }
                }
            }
        }

    public val canAttend: Boolean
        get() {
            // Offered only for non-temporary events the viewer can modify and is not yet
            // attending.
            return eventType != ScheduleEventDetailType.TEMPORARY &&
                canModify &&
                !isAttendee
        }

    public val canLeave: Boolean
        get() {
            // Leaving must leave someone behind, and a null facilities summary counts as 0: 1
            // attendee with no facilities gives 1 and false, while 1 attendee plus 1 facility
            // gives 2 and true.
            return eventType != ScheduleEventDetailType.TEMPORARY &&
                isAttendee &&
                (participation.attendeeCount + (facilities?.count ?: 0) > 1)
        }
}
