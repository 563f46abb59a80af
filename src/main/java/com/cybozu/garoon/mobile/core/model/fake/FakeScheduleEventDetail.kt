package com.cybozu.garoon.mobile.core.model.fake

import com.cybozu.garoon.mobile.core.model.OrganizationId
import com.cybozu.garoon.mobile.core.model.RoleId
import com.cybozu.garoon.mobile.core.model.UserId
import com.cybozu.garoon.mobile.core.model.favour.Favour
import com.cybozu.garoon.mobile.core.model.file.AttachmentFile
import com.cybozu.garoon.mobile.core.model.schedule.AttendanceStatus
import com.cybozu.garoon.mobile.core.model.schedule.FacilityApprovalStatus
import com.cybozu.garoon.mobile.core.model.schedule.RepeatInfo
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventAccessRight
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventAttendanceInfo
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventChangedField
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventCompanyInfo
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventCreator
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventDetail
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventDetailType
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventFacility
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventFacilitySummary
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventKintoneItem
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventMember
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventMenu
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventMenuColor
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventParticipation
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventRepeat
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventUpdater
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventWatcherSummary
import com.cybozu.garoon.mobile.core.model.schedule.TemporaryEvent
import java.net.URL
import kotlin.time.Instant
import kotlinx.datetime.DayOfWeek
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalTime
import kotlinx.datetime.TimeZone

/**
 * This value is evaluated once, when the file-level declarations are initialized, so every default
 * participation refers to this same member instance rather than a new one. It is the only entry in
 * the default topAccepted list, which is why totalAccepted defaults to 1. The declined and pending
 * totals, 1 and 2, have no matching member lists. A test that swaps this user into its own data
 * will see equality with the default event's accepted attendee, because both are the same object.
 */
private val fakeUser = createFakeScheduleEventMemberUser()

/**
 * Creates a fake ScheduleEventDetail instance for testing.
 */
@Suppress("LongParameterList")
fun createFakeScheduleEventDetail(
    subject: String = "営業本部 定例ミーティング",
    eventMenu: ScheduleEventMenu? =
        ScheduleEventMenu(
            label = "打合",
            eventMenuColor =
                ScheduleEventMenuColor(
                    colorNumber = 1,
                    color = 4280379353L,
                ),
        ),
    eventType: ScheduleEventDetailType = ScheduleEventDetailType.REPEATING,
    notesHtml: String = "<pre>資料は <a href=\"https://garoon.example/g/\">https://garoon.example/g/</a> に置いています。<br>" +
        "2行目のメモ</pre>",
    start: Instant? = Instant.parse("2026-09-01T01:00:00Z"),
    end: Instant? = Instant.parse("2026-09-01T02:00:00Z"),
    startTimeZone: TimeZone? = TimeZone.of("Asia/Tokyo"),
    endTimeZone: TimeZone? = TimeZone.of("Asia/Tokyo"),
    isAllDay: Boolean = false,
    temporaryEventCandidates: List<TemporaryEvent.TemporaryEventCandidate> = emptyList(),
    isPrivate: Boolean = true,
    isShared: Boolean = true,
    repeat: ScheduleEventRepeat? =
        ScheduleEventRepeat(
            info =
                RepeatInfo(
                    type = RepeatInfo.RepeatType.EVERY_WEEK,
                    period =
                        RepeatInfo.Period(
                            start = LocalDate.parse("2026-09-01"),
                            end = LocalDate.parse("2026-12-29"),
                        ),
                    time =
                        RepeatInfo.Time(
                            start = LocalTime(hour = 10, minute = 0),
                            end = LocalTime(hour = 11, minute = 0),
                        ),
                    isAllDay = false,
                    isStartOnly = false,
                    dayOfWeek = DayOfWeek.TUESDAY,
                    dayOfMonth = null,
                    exclusiveDates = emptyList(),
                ),
            timeZone = TimeZone.of("Asia/Tokyo"),
            isExpired = false,
        ),
    companyInfo: ScheduleEventCompanyInfo? =
        ScheduleEventCompanyInfo(
            name = "サンプル株式会社",
            zipCode = "100-0000",
            address = "東京都千代田区1-1-1",
            route =
                ScheduleEventCompanyInfo.Route(
                    name = "東京メトロ 大手町駅",
                    time = "20",
                    fare = "387",
                ),
            phone = "03-0000-0000",
        ),
    facilities: ScheduleEventFacilitySummary? =
        ScheduleEventFacilitySummary(
            top =
                listOf(
                    ScheduleEventFacility(
                        name = "会議室A",
                        approvalStatus = FacilityApprovalStatus.PENDING,
                    ),
                    ScheduleEventFacility(
                        name = "会議室B",
                        approvalStatus = FacilityApprovalStatus.APPROVED,
                    ),
                ),
            count = 2,
        ),
    facilityUsingPurposeHtml: String? = "<pre>定例の打ち合わせに使います</pre>",
    participation: ScheduleEventParticipation =
        ScheduleEventParticipation.AttendanceCheck(
            organizations =
                listOf(
                    ScheduleEventMember.Organization(
                        organizationId = OrganizationId("6"),
                        displayName = "営業本部",
                    ),
                ),
            attendance =
                ScheduleEventAttendanceInfo(
                    topAccepted = listOf(fakeUser),
                    totalAccepted = 1,
                    totalDeclined = 1,
                    totalPending = 2,
                ),
            myResponseStatus = AttendanceStatus.ACCEPTED,
            isConflict = false,
        ),
    watchers: ScheduleEventWatcherSummary? =
        ScheduleEventWatcherSummary(
            top =
                listOf(
                    ScheduleEventMember.Role(
                        roleId = RoleId("1"),
                        displayName = "管理者",
                    ),
                ),
            count = 1,
        ),
    attachments: List<AttachmentFile> =
        listOf(
            createFakeAttachmentFile(name = "会議メモ.txt", contentType = "text/plain"),
        ),
    creator: ScheduleEventCreator? =
        ScheduleEventCreator(
            userId = UserId("1"),
            name = "佐藤 太郎",
        ),
    createdAt: Instant? = Instant.parse("2026-08-21T07:09:00Z"),
    updater: ScheduleEventUpdater? =
        ScheduleEventUpdater(
            userId = UserId("1"),
            name = "佐藤 太郎",
        ),
    updatedAt: Instant? = Instant.parse("2026-08-21T07:09:00Z"),
    isStarred: Boolean? = false,
    favour: Favour? =
        Favour(
            isLiked = false,
            likeCount = 3,
        ),
    canPostComment: Boolean = true,
    accessRights: Set<ScheduleEventAccessRight> = ScheduleEventAccessRight.entries.toSet(),
    isAttendee: Boolean = true,
    kintoneItems: List<ScheduleEventKintoneItem> = emptyList(),
    onlineMeetingUrl: URL? = URL("https://teams.microsoft.com/l/meetup-join/example"),
    changedFields: Set<ScheduleEventChangedField> = emptySet(),
) = ScheduleEventDetail(
    subject = subject,
    eventMenu = eventMenu,
    eventType = eventType,
    notesHtml = notesHtml,
    start = start,
    end = end,
    startTimeZone = startTimeZone,
    endTimeZone = endTimeZone,
    isAllDay = isAllDay,
    temporaryEventCandidates = temporaryEventCandidates,
    isPrivate = isPrivate,
    isShared = isShared,
    repeat = repeat,
    companyInfo = companyInfo,
    facilities = facilities,
    facilityUsingPurposeHtml = facilityUsingPurposeHtml,
    participation = participation,
    watchers = watchers,
    attachments = attachments,
    creator = creator,
    createdAt = createdAt,
    updater = updater,
    updatedAt = updatedAt,
    isStarred = isStarred,
    favour = favour,
    canPostComment = canPostComment,
    accessRights = accessRights,
    isAttendee = isAttendee,
    kintoneItems = kintoneItems,
    onlineMeetingUrl = onlineMeetingUrl,
    changedFields = changedFields,
)
