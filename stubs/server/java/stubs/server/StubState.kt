// Stand-in for tests and the start runner: the in-memory data of the groupware server replacement
// (GroupwareServer) and the seed its start fills. Not app code.
package stubs.server

import java.time.DayOfWeek
import java.time.Instant
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.time.temporal.ChronoUnit

class User(val id: String, val code: String, val name: String, val orgId: String?, val invalid: Boolean = false, val notUsingApp: Boolean = false)
class Organization(val id: String, val name: String, val parentId: String?)
/** A my-group or a role: a named list of user ids. */
class Group(val id: String, val name: String, val memberIds: List<String>)
class FacilityGroup(val id: String, val name: String, val parentId: String?)
class Facility(val id: String, val code: String, val name: String, val groupId: String, val needsPurpose: Boolean = false)
/** type: USER, ORGANIZATION or ROLE. */
data class Member(val type: String, val id: String)
class Candidate(val id: Int, val start: Instant, val end: Instant, val facilityId: String?)
class StoredFile(val id: String, val name: String, val contentType: String, val bytes: ByteArray)
class Comment(
    val id: String, val creatorId: String, val body: String, val createdAt: Instant,
    val mentions: List<Member> = emptyList(), val files: List<StoredFile> = emptyList(),
    val likes: MutableSet<String> = mutableSetOf(), val number: Int = 0, val readBy: MutableSet<String> = mutableSetOf(),
)
class Repeat(val type: String, val start: LocalDate, val end: LocalDate, val dayOfWeek: String?, val dayOfMonth: String?, val exclusive: MutableSet<LocalDate> = mutableSetOf())
class KintoneLink(val itemId: String, val name: String, val appId: String, val recordId: String, val fields: List<String>)

class Event(
    val id: Int, var eventType: String, var subject: String, var notes: String = "",
    var start: Instant, var end: Instant?, var isAllDay: Boolean = false, val zone: ZoneId,
    var menu: String? = null, var visibility: String = "PUBLIC",
    val attendees: MutableList<Member>, val watchers: MutableList<Member> = mutableListOf(),
    val facilityIds: MutableList<String> = mutableListOf(), var facilityPurpose: String? = null,
    var useAttendanceCheck: Boolean = false,
    /** user id to (status, message); status is PENDING, ACCEPTED or DECLINED. */
    val responses: MutableMap<String, Pair<String, String>> = mutableMapOf(),
    val candidates: MutableList<Candidate> = mutableListOf(), var repeat: Repeat? = null,
    val creatorId: String, val createdAt: Instant,
    val comments: MutableList<Comment> = mutableListOf(), val files: MutableList<StoredFile> = mutableListOf(),
    val likes: MutableSet<String> = mutableSetOf(), val starredBy: MutableSet<String> = mutableSetOf(),
    val readBy: MutableSet<String> = mutableSetOf(), val kintone: List<KintoneLink> = emptyList(),
    var reservationItems: List<Pair<String, String>> = emptyList(),
) {
    var updatedAt: Instant = createdAt

    /** Start and end of each occurrence overlapping [from, to). */
    fun occurrences(from: Instant, to: Instant): List<Pair<Instant, Instant?>> {
        val r = repeat
        if (eventType == "TEMPORARY") {
            return candidates.filter { it.start < to && it.end > from }.take(1).map { it.start to it.end }
        }
        if (r == null) return if (start < to && (end ?: start.plusSeconds(1)) > from) listOf(start to end) else emptyList()
        val length = end?.let { ChronoUnit.SECONDS.between(start, it) }
        val time = start.atZone(zone).toLocalTime()
        val first = maxOf(r.start, from.atZone(zone).toLocalDate().minusDays(1))
        val last = minOf(r.end, to.atZone(zone).toLocalDate())
        return generateSequence(first) { it.plusDays(1) }.takeWhile { it <= last }
            .filter { it !in r.exclusive && repeatsOn(r, it) }
            .map { date -> date.atTime(time).atZone(zone).toInstant().let { s -> s to length?.let { s.plusSeconds(it) } } }
            .filter { (s, e) -> s < to && (e ?: s.plusSeconds(1)) > from }.toList()
    }

    private fun repeatsOn(r: Repeat, d: LocalDate): Boolean {
        val dow = r.dayOfWeek?.let { w -> DayOfWeek.entries.first { it.name.startsWith(w) } } ?: start.atZone(zone).dayOfWeek
        val weeks = ChronoUnit.WEEKS.between(r.start, d)
        return when (r.type) {
            "EVERY_DAY" -> true
            "EVERY_WEEKDAY" -> d.dayOfWeek.value <= 5
            "EVERY_WEEK" -> d.dayOfWeek == dow
            "ONCE_EVERY_TWO_WEEKS" -> d.dayOfWeek == dow && weeks % 2 == 0L
            "ONCE_EVERY_THREE_WEEKS" -> d.dayOfWeek == dow && weeks % 3 == 0L
            "EVERY_LASTWEEK" -> d.dayOfWeek == dow && d.plusDays(7).month != d.month
            "EVERY_MONTH" -> if (r.dayOfMonth == "EOM") d.plusDays(1).dayOfMonth == 1 else d.dayOfMonth == (r.dayOfMonth?.toInt() ?: start.atZone(zone).dayOfMonth)
            else -> d.dayOfWeek == dow && (d.dayOfMonth - 1) / 7 + 1 == r.type.removePrefix("EVERY_").take(1).toIntOrNull()
        }
    }
}

class BulletinCategory(val id: String, val name: String, val parentId: String?, val description: String? = null)
class SurveyOption(val id: Long, val label: String, val respondents: MutableSet<String> = mutableSetOf())
class Survey(val id: Long, val title: String, val multiple: Boolean, val options: List<SurveyOption>, val open: Boolean = true, val public: Boolean = true)
class Topic(
    val id: String, val categoryId: String, val subject: String, val body: String, val html: Boolean,
    val creatorId: String, val createdAt: Instant, var updatedAt: Instant = createdAt,
    val files: List<StoredFile> = emptyList(), val survey: Survey? = null, val mentions: List<Member> = emptyList(),
    val readBy: MutableSet<String> = mutableSetOf(), val comments: MutableList<Comment> = mutableListOf(),
    val likes: MutableSet<String> = mutableSetOf(), val publicEnd: Instant? = null,
)
class Notification(
    val module: String, val submodule: String, val item: String, val title: String, val body: String,
    val creatorId: String, val createdAt: Instant, val operation: String, val toMe: Boolean, var read: Boolean,
    val url: String, val eventStart: Instant? = null,
)
class CalendarEntry(val date: LocalDate, val type: String, val content: String)

/** Everything the replacement holds; tests may read and change it (under synchronized(state)). */
class StubState(val zone: ZoneId, val today: LocalDate) {
    val users = mutableListOf<User>()
    val organizations = mutableListOf<Organization>()
    val myGroups = mutableListOf<Group>()
    val roles = mutableListOf<Group>()
    val facilityGroups = mutableListOf<FacilityGroup>()
    val facilities = mutableListOf<Facility>()
    val events = mutableListOf<Event>()
    val calendar = mutableListOf<CalendarEntry>()
    val categories = mutableListOf<BulletinCategory>()
    val topics = mutableListOf<Topic>()
    val notifications = mutableListOf<Notification>()
    /** Home applications list: code to name. */
    val applications = mutableListOf<Pair<String, String>>()
    /** Notification applications: module id to name. */
    val notificationApplications = mutableListOf<Pair<String, String>>()
    val eventMenus = mutableListOf<Triple<String, Int, String>>()
    /** kintone forms: app id to (field code to label); records: "app/record" to (code to (type, value)). */
    val kintoneForms = mutableMapOf<String, List<Pair<String, String>>>()
    val kintoneRecords = mutableMapOf<String, Map<String, Pair<String, Any?>>>()
    /** Files by id (attachments and finished uploads); uploads by "ticket/fileId". */
    val files = mutableMapOf<String, StoredFile>()
    val uploads = mutableMapOf<String, StoredFile>()
    val deviceKeys = mutableSetOf<String>()
    var mailPushEnabled = false
    var nextId = 1000

    fun user(id: String?) = users.firstOrNull { it.id == id }
    fun organization(id: String?) = organizations.firstOrNull { it.id == id }
    fun facility(id: String?) = facilities.firstOrNull { it.id == id }
    fun event(id: Int) = events.firstOrNull { it.id == id }
    fun topic(id: String) = topics.firstOrNull { it.id == id }
    fun newId() = nextId++
    fun file(name: String, type: String, text: String) =
        StoredFile("f${newId()}", name, type, text.toByteArray()).also { files[it.id] = it }

    fun at(day: Long, hour: Int, minute: Int = 0): Instant =
        today.plusDays(day).atTime(LocalTime.of(hour, minute)).atZone(zone).toInstant()

    /** The seed: a small company with events, bulletin topics and notifications around today. */
    fun seed(): StubState = apply {
        organizations += listOf(Organization("1", "Head Office", null), Organization("2", "Sales", "1"), Organization("3", "Development", "1"), Organization("4", "Quality", "3"))
        users += listOf(
            User("1", "alice", "Alice Archer", "2"), User("2", "bob", "Bob Baker", "2"), User("3", "carol", "Carol Chen", "3"),
            User("4", "dave", "Dave Dunn", "4"), User("5", "erin", "Erin Evans", null), User("6", "frank", "Frank Ford", "3", invalid = true),
        )
        myGroups += Group("1", "Project team", listOf("1", "3", "4"))
        roles += listOf(Group("1", "Manager", listOf("2", "3")), Group("2", "Staff", listOf("1", "4")))
        facilityGroups += listOf(FacilityGroup("1", "Main building", null), FacilityGroup("2", "Third floor", "1"))
        facilities += listOf(Facility("1", "room-a", "Meeting room A", "1"), Facility("2", "room-b", "Meeting room B", "2", needsPurpose = true), Facility("3", "projector", "Projector", ""))
        eventMenus += listOf(Triple("Meeting", 1, "3A8EE6"), Triple("Visit", 2, "E67E22"), Triple("Out of office", 3, "27AE60"))
        applications += listOf("schedule" to "Scheduler", "bulletin" to "Bulletin board", "mail" to "E-mail", "workflow" to "Workflow", "notification" to "Notifications", "favour" to "Like")
        notificationApplications += listOf("grn.schedule" to "Scheduler", "grn.bulletin" to "Bulletin board", "grn.workflow" to "Workflow")
        val u = { id: String -> Member("USER", id) }
        val t = at(-1, 9)
        val weekly = Event(1, "REGULAR", "Weekly meeting", "Agenda: progress and plans.", start = at(0, 10), end = at(0, 11), zone = zone, menu = "Meeting",
            attendees = mutableListOf(u("1"), u("2")), facilityIds = mutableListOf("1"), creatorId = "2", createdAt = t,
            kintone = listOf(KintoneLink("k1", "Customer record", "10", "1", listOf("company", "contact", "notes"))))
        weekly.files += file("agenda.txt", "text/plain", "1. Progress\n2. Plans\n")
        weekly.comments += Comment("1", "2", "Please read the agenda.", t.plusSeconds(600), number = 1)
        events += weekly
        events += Event(2, "REGULAR", "Company anniversary", start = at(0, 0), end = at(1, 0), isAllDay = true, zone = zone, attendees = mutableListOf(Member("ORGANIZATION", "1")), creatorId = "2", createdAt = t)
        events += Event(3, "REPEATING", "Morning stand-up", start = at(0, 9), end = at(0, 9, 15), zone = zone, attendees = mutableListOf(u("1"), u("3"), u("4")), creatorId = "3", createdAt = t,
            repeat = Repeat("EVERY_WEEKDAY", today.minusDays(30), today.plusDays(60), null, null))
        events += Event(4, "TEMPORARY", "Planning session", start = at(1, 15), end = at(1, 16), zone = zone, attendees = mutableListOf(u("1"), u("3")), creatorId = "3", createdAt = t,
            candidates = mutableListOf(Candidate(1, at(1, 15), at(1, 16), null), Candidate(2, at(2, 15), at(2, 16), null)))
        events += Event(5, "ALL_DAY", "Business trip", start = at(1, 0), end = at(4, 0), zone = zone, menu = "Out of office", attendees = mutableListOf(u("1")), creatorId = "1", createdAt = t)
        events += Event(6, "REGULAR", "Design review", start = at(1, 14), end = at(1, 15), zone = zone, attendees = mutableListOf(u("1"), u("3"), u("4")),
            watchers = mutableListOf(u("2"), Member("ROLE", "1")), facilityIds = mutableListOf("2"), facilityPurpose = "Review of the new screens", useAttendanceCheck = true,
            responses = mutableMapOf("1" to ("PENDING" to ""), "3" to ("ACCEPTED" to "I will be there"), "4" to ("DECLINED" to "On leave")), creatorId = "3", createdAt = t)
        events += Event(7, "REGULAR", "Customer visit", start = at(0, 13), end = at(0, 14), zone = zone, menu = "Visit", visibility = "PRIVATE", attendees = mutableListOf(u("2")), creatorId = "2", createdAt = t)
        events += Event(8, "REGULAR", "Budget check", "Shared with you.", start = at(0, 16), end = at(0, 17), zone = zone, attendees = mutableListOf(u("3")), watchers = mutableListOf(u("1")), creatorId = "3", createdAt = t)
        calendar += listOf(CalendarEntry(today, "system_memo", "Quarter closing"), CalendarEntry(today.plusDays(7), "public_holiday", "Founders' day"))
        kintoneForms["10"] = listOf("company" to "Company", "contact" to "Contact", "notes" to "Notes", "tags" to "Tags")
        kintoneRecords["10/1"] = mapOf("company" to ("SINGLE_LINE_TEXT" to "Example Trading"), "contact" to ("USER_SELECT" to listOf(mapOf("code" to "bob", "name" to "Bob Baker"))),
            "notes" to ("MULTI_LINE_TEXT" to "Met twice this year."), "tags" to ("CHECK_BOX" to listOf("important", "active")))

        categories += listOf(BulletinCategory("1", "General", null, "Company-wide topics"), BulletinCategory("2", "Announcements", "1"), BulletinCategory("3", "Events", null))
        val survey = Survey(1, "Which day suits the move?", false, listOf(SurveyOption(1, "Saturday", mutableSetOf("2")), SurveyOption(2, "Sunday")))
        topics += Topic("1", "2", "Office move", "<p>We move to the new office next month. See the plan attached.</p>", true, "2", at(-2, 9),
            files = listOf(file("plan.txt", "text/plain", "Floor plan of the new office\n")), survey = survey,
            comments = mutableListOf(Comment("1", "3", "Looking forward to it.", at(-2, 10), number = 1), Comment("2", "2", "Boxes arrive on Friday.", at(-1, 11), number = 2)))
        topics += Topic("2", "2", "Holiday schedule", "The office is closed on Founders' day.", false, "2", at(-5, 9), readBy = mutableSetOf("1"))
        for (i in 1..25) topics += Topic("${100 + i}", "3", "Event notice $i", "Details of event $i.", false, if (i % 2 == 0) "3" else "4", at(-i.toLong(), 12), readBy = if (i > 3) mutableSetOf("1") else mutableSetOf())

        notifications += Notification("grn.schedule", "grn.schedule", "6", "Design review", "You were added to an appointment.", "3", at(-1, 9, 30), "add", true, false, "/g/schedule/view.csp?event=6", eventStart = at(1, 14))
        notifications += Notification("grn.bulletin", "grn.bulletin", "1", "Office move", "A new topic was posted.", "2", at(-2, 9, 5), "add", false, false, "/g/bulletin/view.csp?aid=1")
        notifications += Notification("grn.workflow", "grn.workflow", "77", "Expense report", "Your request was approved.", "2", at(-3, 15), "modify", true, true, "/g/workflow/view.csp?pid=77")
        notifications += Notification("grn.schedule", "grn.schedule", "1", "Weekly meeting", "The appointment was changed.", "2", at(-4, 8), "modify", true, true, "/g/schedule/view.csp?event=1", eventStart = at(0, 10))
    }
}
