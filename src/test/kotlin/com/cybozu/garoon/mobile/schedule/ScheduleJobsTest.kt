package com.cybozu.garoon.mobile.schedule

import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.printToString
import androidx.test.core.app.ActivityScenario
import com.cybozu.garoon.mobile.MainActivity
import com.cybozu.garoon.mobile.core.model.fake.createFakeRegularEvent
import com.cybozu.garoon.mobile.core.model.schedule.atEndOfDayIn
import com.cybozu.garoon.mobile.feature.schedule.FacilityGroupSelectorDestination
import com.cybozu.garoon.mobile.feature.schedule.facility_group_selector.FacilityGroupTree
import com.cybozu.garoon.mobile.feature.schedule.facility_group_selector.UiFacilityGroupId
import com.cybozu.garoon.mobile.feature.schedule_monthly.WeekData
import com.cybozu.garoon.mobile.loadedUrl
import com.cybozu.garoon.mobile.signIn
import com.cybozu.garoon.mobile.strings.R
import com.cybozu.garoon.mobile.text
import com.cybozu.garoon.mobile.waitForText
import com.cybozu.garoon.mobile.withServer
import java.io.File
import java.time.OffsetDateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TestName
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import stubs.server.Event
import stubs.server.GroupwareServer
import stubs.server.Member

/** The schedule views, driven from MainActivity against the groupware server replacement. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class ScheduleJobsTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @get:Rule
    val name = TestName()

    /** Waits for [text]; on a time-out saves the screen's semantics tree (target/schedule-dump-*.txt) first. */
    private fun see(text: String) {
        try {
            compose.waitUntil(60_000) { ShadowLooper.idleMainLooper(); compose.onAllNodes(shows(text)).fetchSemanticsNodes().isNotEmpty() }
        } catch (e: Throwable) {
            ShadowLooper.idleMainLooper()
            File("target/schedule-dump-${name.methodName}.txt").apply { parentFile.mkdirs() }
                .writeText("waiting for: $text\n" + compose.onAllNodes(isRoot(), useUnmergedTree = true).printToString(maxDepth = 80))
            throw e
        }
    }

    /** A node whose text holds [text] (event titles are drawn with zero-width spaces between letters and icons before them). */
    private fun shows(text: String) = SemanticsMatcher("shows $text") { node ->
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { text in it.text.replace("\u200B", "") }
    }

    /** Waits for a node [matcher] finds, then clicks the first. */
    private fun click(matcher: SemanticsMatcher, name: String) {
        try {
            compose.waitUntil(60_000) { ShadowLooper.idleMainLooper(); compose.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty() }
        } catch (e: Throwable) {
            see(name)
        }
        compose.onAllNodes(matcher).onFirst().performClick()
        ShadowLooper.idleMainLooper()
    }
    private fun clickDescription(description: String) = click(hasContentDescription(description) and hasClickAction(), description)
    private fun clickText(label: String) = click(shows(label) and hasClickAction(), label)
    private fun type(label: String, value: String) = compose.onNode(hasSetTextAction() and hasText(label)).performTextInput(value)

    /** Waits until the server has received a GET to [path] whose query passes [test]. */
    private fun GroupwareServer.awaitGet(path: String, test: (okhttp3.HttpUrl) -> Boolean = { true }) = try {
        compose.waitUntil(60_000) { ShadowLooper.idleMainLooper(); requests("GET", path).any { test(it.url) } }
    } catch (e: Throwable) {
        throw AssertionError("no such GET $path among:\n" + requests("GET", path).joinToString("\n") { it.url.toString() }, e)
    }

    private fun signedInHome(server: GroupwareServer) {
        compose.signIn(server)
        see(text(R.string.bottom_navigation_home_label))
    }

    private val events = "/g/api/internal/schedule/events"
    private fun instant(s: String?) = OffsetDateTime.parse(s).toInstant()

    /** The timetable shows the week of the user's events, moves to the next week and back, shows another user's and a facility's events, moves to a picked date and shows a day. */
    @Test
    fun timetableShowsTheWeeksEventsMovesAndOtherTargets() = withServer { server ->
        synchronized(server.state) {
            server.state.apply {
                events += Event(newId(), "REGULAR", "Projector check", start = at(2, 11), end = at(2, 12), zone = zone,
                    attendees = mutableListOf(Member("USER", "4")), facilityIds = mutableListOf("3"), creatorId = "4", createdAt = at(-1, 9))
            }
        }
        ActivityScenario.launch(MainActivity::class.java).use {
            signedInHome(server)
            see(text(R.string.home_application_schedule_confirm_button_label))
            click(hasText(text(R.string.home_application_schedule_confirm_button_label)) and hasClickAction(), "Schedule")
            // regular, repeating, temporary and all-day (period) events of the week
            listOf("Weekly meeting", "Morning stand-up", "Planning session", "Business trip").forEach { see(it) }
            assertTrue(compose.onAllNodes(shows("Budget check")).fetchSemanticsNodes().isEmpty())
            server.awaitGet(events) { it.queryParameter("target") == "1" }

            // the next week starts on the Sunday after today and shows its holiday; "Today" comes back
            val sunday = server.state.today.plusDays(7L - server.state.today.dayOfWeek.value % 7)
            clickDescription(text(R.string.schedule_confirm_next_week_button_label))
            server.awaitGet(events) { instant(it.queryParameter("rangeStart")) == sunday.atStartOfDay(server.state.zone).toInstant() }
            see("Founders' day")
            clickText(text(R.string.schedule_confirm_today_button_label))
            see("Weekly meeting")

            // another user: Carol's own event
            clickDescription(text(R.string.schedule_confirm_user_selector_menu_icon_content_description))
            clickText(text(R.string.schedule_confirm_user_selector_menu_button_label))
            see(text(R.string.user_selector_from_confirm_title))
            type(text(R.string.user_selector_search_textfield_label), "carol")
            clickText("Carol Chen")
            clickText("適用")
            server.awaitGet(events) { it.queryParameter("target") == "3" }
            see("Budget check")

            // a facility: the projector's booking
            clickDescription(text(R.string.schedule_confirm_user_selector_menu_icon_content_description))
            clickText(text(R.string.schedule_confirm_facility_selector_menu_button_label))
            see(text(R.string.facility_selector_from_confirm_title))
            type(text(R.string.facility_selector_search_keyword_placeholder_label), "Projector")
            clickText("Projector")
            clickText(text(R.string.selector_apply_button_label))
            server.awaitGet(events) { it.queryParameter("target") == "3" && it.queryParameter("targetType") == "facility" }
            see("Projector check")

            // another date from the date picker, then a day view of tomorrow
            val today = server.state.today
            val chosen = if (today.dayOfMonth <= 14) today.plusDays(10) else today.minusDays(10)
            clickDescription(text(R.string.schedule_confirm_datepicker_expand_button_conent_description))
            clickText(chosen.format(java.time.format.DateTimeFormatter.ofPattern("EEEE, MMMM d, y", java.util.Locale.US)))
            clickText("OK")
            server.awaitGet(events) { instant(it.queryParameter("rangeStart")) == chosen.atStartOfDay(server.state.zone).toInstant() }
            clickDescription(text(R.string.schedule_confirm_weekly_selector_menu_icon_content_description))
            clickText(text(R.string.schedule_confirm_display_range_menu_item_daily_label))
            clickText(text(R.string.schedule_confirm_today_button_label))
            see("Weekly meeting") // today's day is loaded: tomorrow counts from it
            clickDescription(text(R.string.schedule_confirm_tomorrow_button_label))
            val tomorrow = today.plusDays(1).atStartOfDay(server.state.zone).toInstant()
            server.awaitGet(events) { instant(it.queryParameter("rangeStart")) == tomorrow && instant(it.queryParameter("rangeEnd")) < tomorrow.plusSeconds(86_400) }
            see("Planning session")
        }
    }

    /** The full and half registry dialogs create an event the server stores and the timetable shows; no attendee shows the validation error. */
    @Test
    fun quickRegistryCreatesAnEventOrShowsTheValidationError() = withServer { server ->
        ActivityScenario.launch(MainActivity::class.java).use {
            signedInHome(server)
            see(text(R.string.home_application_schedule_confirm_button_label))
            click(hasText(text(R.string.home_application_schedule_confirm_button_label)) and hasClickAction(), "Schedule")
            see("Weekly meeting")
            clickDescription(text(R.string.schedule_confirm_fab_open_content_description))
            clickText("定例")
            see(text(R.string.schedule_registry_title_input_label))
            type(text(R.string.schedule_registry_title_input_label), "Project kickoff")
            clickText("_")
            see(text(R.string.schedule_registry_change_to_full_button_label))
            clickText(text(R.string.schedule_registry_change_to_full_button_label))
            see(text(R.string.schedule_registry_submit_button_label))
            clickText(text(R.string.schedule_registry_submit_button_label))
            see(text(R.string.schedule_registry_completed_message))
            val stored = synchronized(server.state) { server.state.events.single { it.subject == "Project kickoff" } }
            assertEquals(listOf("1"), stored.attendees.map { it.id })
            see("Project kickoff")

            // with the user unchecked there is no attendee: the code's validation error, nothing sent
            clickDescription(text(R.string.schedule_confirm_user_selector_menu_icon_content_description))
            clickText("Alice Archer")
            clickDescription(text(R.string.schedule_confirm_fab_open_content_description))
            clickText("定例")
            see(text(R.string.schedule_registry_submit_button_label))
            val posts = server.requests("POST", events).size
            clickText(text(R.string.schedule_registry_submit_button_label))
            see(text(R.string.schedule_registry_regular_event_no_attendees_error_message))
            assertEquals(posts, server.requests("POST", events).size)
        }
    }

    private fun openNative(server: GroupwareServer) {
        signedInHome(server)
        see(text(R.string.home_schedule_native_icon_label))
        compose.waitUntil(60_000) { compose.onAllNodesWithText(text(R.string.home_schedule_native_icon_label)).fetchSemanticsNodes().size >= 2 }
        compose.onAllNodesWithText(text(R.string.home_schedule_native_icon_label))[1].performClick()
    }

    /** The native list shows a span of the user's events, an all-day one under its label, and loads the next span as the user scrolls. */
    @Test
    fun nativeListShowsASpanAndPagesOnScroll() = withServer { server ->
        synchronized(server.state) {
            server.state.events += Event(9, "REGULAR", "Health check", start = server.state.at(0, 0), end = server.state.at(1, 0), isAllDay = true,
                zone = server.state.zone, attendees = mutableListOf(Member("USER", "1")), creatorId = "1", createdAt = server.state.at(-1, 9))
        }
        ActivityScenario.launch(MainActivity::class.java).use {
            openNative(server)
            see("Weekly meeting")
            see("Business trip")
            see("Health check")
            see(text(R.string.native_schedule_all_day_event_label))
            val myEvents = "/g/api/internal/schedule/my-events"
            server.awaitGet(myEvents) { instant(it.queryParameter("rangeStart")) == server.state.at(-7, 0) }
            // a header and an events item per day from 1971-01-01; forty days on from today
            val today = java.time.temporal.ChronoUnit.DAYS.between(java.time.LocalDate.of(1971, 1, 1), server.state.today).toInt()
            compose.onAllNodes(hasScrollToIndexAction()).onFirst().performScrollToIndex((today + 40) * 2)
            server.awaitGet(myEvents) { instant(it.queryParameter("rangeStart")) >= server.state.at(23, 0) }
            see("Morning stand-up")
        }
    }

    /** The group view shows the members' events of the default group (group-events paging), then of another group. */
    @Test
    fun groupScheduleShowsMembersEventsAndSwitchesGroups() = withServer { server ->
        ActivityScenario.launch(MainActivity::class.java).use {
            openNative(server)
            clickDescription(text(R.string.schedule_native_menu_list_icon_content_description))
            click(hasText(text(R.string.schedule_native_menu_item_group_label)) and hasClickAction(), "Group")
            see("Bob Baker")
            see("Weekly meeting")
            val groupEvents = { id: String -> server.requests("POST", "/g/api/internal/schedule/group-events").any { "\"$id\"" in it.body!!.utf8() } }
            assertTrue(groupEvents("g2"))
            clickDescription(text(R.string.schedule_native_group_organization_picker_expand_button_conent_description))
            clickText("Project team")
            see("Carol Chen")
            see("Budget check")
            assertTrue(groupEvents("m1"))
        }
    }

    /** The month shows the user's events per day, moves to the next month and back, and opens a day. */
    @Test
    fun monthlyScheduleShowsAMonthMovesAndOpensADay() = withServer { server ->
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            signedInHome(server)
            see("Scheduler")
            compose.onAllNodes(hasScrollToIndexAction()).onFirst().performScrollToIndex(2)
            clickText(text(R.string.home_monthly_schedule_navigate_button_label))
            see("Weekly meeting")
            val locale = java.util.Locale.forLanguageTag(text(R.string.locale))
            val pattern = android.text.format.DateFormat.getBestDateTimePattern(locale, "yMMMM")
            val month = { d: java.time.LocalDate -> d.format(java.time.format.DateTimeFormatter.ofPattern(pattern, locale)) }
            val today = server.state.today
            see(month(today))
            // rows are weeks from the Sunday on or before the same month a year ago; the month's first week, then five on
            val first = today.withDayOfMonth(1)
            val weeksStart = first.minusYears(1).let { it.minusDays((it.dayOfWeek.value % 7).toLong()) }
            val firstWeek = java.time.temporal.ChronoUnit.DAYS.between(weeksStart, first).toInt() / 7
            compose.onAllNodes(hasScrollToIndexAction()).onFirst().performScrollToIndex(firstWeek + 5)
            see(month(first.plusMonths(1)))
            server.awaitGet(events) { instant(it.queryParameter("rangeEnd")) > first.plusMonths(1).plusDays(14).atStartOfDay(server.state.zone).toInstant() }
            clickText(text(R.string.monthly_schedule_this_month_button_label))
            see(month(today))
            // a day opens the user's group day view of that date in the browser
            click(hasText("${today.dayOfMonth}") and hasClickAction(), "${today.dayOfMonth}")
            compose.waitUntil(60_000) { ShadowLooper.idleMainLooper(); scenario.loadedUrl() == "${server.url}/g/schedule/mobile/group_day.csp?bdate=$today&gid=login" }
            // back on the month, its loaded weeks are shown again
            scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            see("Weekly meeting")
        }
    }

    /** A month's day too short for one row of events shows none of them. */
    @Test
    fun aMonthDayTooShortForOneRowShowsNoEvents() {
        val day = kotlinx.datetime.LocalDate(2021, 10, 1)
        val week = WeekData(day, mapOf(day to listOf(createFakeRegularEvent())), emptyMap(), emptyMap(), emptyMap(), false)
        assertEquals(emptyList<WeekData.RowData>(), week.getVisibleRowData(day, 0))
    }

    /** A day ends a second before the next date starts, also on the 23- and 25-hour days of daylight saving. */
    @Test
    fun aDayEndsBeforeTheNextDateAcrossDaylightSaving() {
        val newYork = kotlinx.datetime.TimeZone.of("America/New_York")
        assertEquals(kotlin.time.Instant.parse("2024-03-11T03:59:59Z"), kotlinx.datetime.LocalDate(2024, 3, 10).atEndOfDayIn(newYork))
        assertEquals(kotlin.time.Instant.parse("2024-11-04T04:59:59Z"), kotlinx.datetime.LocalDate(2024, 11, 3).atEndOfDayIn(newYork))
    }

    /** The facility group selector's route carries a group whose name holds characters reserved in a path. */
    @Test
    fun facilityGroupRouteKeepsReservedCharactersOfANameWhole() {
        val tree = FacilityGroupTree(emptyList(), "c", UiFacilityGroupId("1"), "Floor 1/2 ?#%", "", false)
        val route = android.net.Uri.parse(FacilityGroupSelectorDestination.destination(tree))
        assertEquals(2, route.pathSegments.size)
        assertEquals(tree, kotlinx.serialization.json.Json.decodeFromString<FacilityGroupTree>(route.pathSegments[1]))
    }
}
