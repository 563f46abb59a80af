/*
 * Drives the native event registry through MainActivity under Robolectric. openRegistry signs in
 * and reaches the form, the tests fill it through the type, click, switchBeside and apply helpers,
 * and save waits for the stub server to hold the new event before its fields are asserted. Every
 * wait goes through waitFor, which moves the main looper's clock forward in 100 ms steps so
 * delayed work runs. On a timeout it lists the texts on screen in its error. tapSave pairs that
 * looper time with a real sleep, since the save button's guard counts wall-clock time.
 */
package com.cybozu.garoon.mobile.registry

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import com.cybozu.garoon.mobile.MainActivity
import com.cybozu.garoon.mobile.strings.R
import com.cybozu.garoon.mobile.text
import com.cybozu.garoon.mobile.signIn
import java.time.Instant
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import stubs.server.Event
import stubs.server.GroupwareServer
import stubs.server.Member
import com.cybozu.garoon.mobile.withServer

/**
 * The native event registry and its pickers, driven from MainActivity as a user does,
 * signed in against the groupware server replacement. Editing an event has no native screen in the app: no
 * edit call in the API services, no event id in the registry's route, no edit item in the detail's menu.
 */
@RunWith(RobolectricTestRunner::class)
class RegistryJobsTest {
    /**
     * Attaches to the Compose content of whichever MainActivity the test launches.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /** Waits for [matcher], letting the main looper's clock run (debounces and delays on Main). */
    private fun waitFor(matcher: SemanticsMatcher) = try {
        // Waits up to 40 seconds; each poll moves the looper forward by 100 ms, so debounced input
        // and delayed jobs get to fire.
        compose.waitUntil(40_000) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            compose.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty()
        }
    } catch (e: Throwable) {
        // On a timeout, gathers from the unmerged tree every node's text, its content descriptions
        // in brackets and any non-empty editable text in angle brackets.
        val shown = compose.onAllNodes(SemanticsMatcher("any") { true }, useUnmergedTree = true).fetchSemanticsNodes().flatMap {
            it.config.getOrElse(SemanticsProperties.Text) { emptyList() }.map { t -> t.text } +
                it.config.getOrElse(SemanticsProperties.ContentDescription) { emptyList() }.map { d -> "[$d]" } +
                it.config.getOrElse(SemanticsProperties.EditableText) { AnnotatedString("") }.text.let { t -> if (t.isEmpty()) emptyList() else listOf("<$t>") }
        }
        // Keeps the original failure as the cause, while the message shows what was on screen.
        throw AssertionError("${matcher.description} not shown; on screen: $shown", e)
    }

    private fun waitFor(text: String) = waitFor(hasText(text))

    private fun click(text: String) {
        waitFor(text)
        // The scroll is tried but its failure ignored, as a node outside a scrollable container
        // cannot scroll; the first match is then tapped.
        compose.onAllNodes(hasText(text)).onFirst().apply { runCatching { performScrollTo() } }.performClick()
    }

    private fun click(matcher: SemanticsMatcher) {
        waitFor(matcher)
        compose.onAllNodes(matcher).onFirst().performClick()
    }

    /** Flips the switch on the row of [label]. */
    private fun switchBeside(label: String) {
        val row = compose.onNode(hasText(label)).performScrollTo().fetchSemanticsNode().boundsInRoot
        val switches = compose.onAllNodes(isToggleable())
        // Picks the first toggleable node that overlaps the label's row vertically: its top above
        // the row's bottom and its bottom below the row's top. If none overlaps, indexOfFirst
        // gives -1 and the lookup fails.
        switches[switches.fetchSemanticsNodes().indexOfFirst { it.boundsInRoot.top < row.bottom && it.boundsInRoot.bottom > row.top }].performClick()
    }

    private fun type(label: Int, value: String) = type(text(label), value)

    private fun type(label: String, value: String) {
        val field = hasSetTextAction() and hasText(label, substring = true) // a required field's label ends with " *"
        waitFor(field)
        // The first matching field is filled, after a scroll that may fail harmlessly.
        compose.onAllNodes(field).onFirst().apply { runCatching { performScrollTo() } }.performTextInput(value)
    }

    private fun apply() {
        // onLast picks the last apply button in the tree when several are shown.
        compose.onAllNodes(hasText(text(R.string.selector_apply_button_label))).onLast().performClick()
    }

    /** The save button drops taps within 300 ms (wall clock) of the last one, as a user's pause would not. */
    private fun tapSave() {
        // Both clocks move 400 ms, past the guard: the looper's clock for delayed work, and
        // Thread.sleep for the wall-clock check, leaving a 100 ms margin.
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS)
        Thread.sleep(400)
        compose.onAllNodes(hasText(text(R.string.schedule_registry_submit_button_label))).onFirst().performClick()
    }

    /** Saves and waits until the replacement holds an event titled [title]. */
    private fun save(server: GroupwareServer, title: String, tap: Boolean = true): Event {
        if (tap) tapSave()
        // The matcher ignores the node and checks the server's state, so waitFor polls the server
        // with the same looper stepping and timeout report.
        waitFor(SemanticsMatcher("the replacement holds $title") { synchronized(server.state) { server.state.events.any { it.subject == title } } })
        // single fails if two events share the title.
        return synchronized(server.state) { server.state.events.single { it.subject == title } }
    }

    /** Home → the native schedule → its add button (the lowest button on the screen) → the registry. */
    private fun openRegistry(server: GroupwareServer) {
        compose.signIn(server)
        waitFor(text(R.string.home_schedule_native_icon_label))
        // the schedule-confirm application has the same label and comes first
        compose.onAllNodes(hasText(text(R.string.home_schedule_native_icon_label))).onLast().apply { runCatching { performScrollTo() } }.performClick()
        // Either view icon shows that the schedule has opened, whichever view it starts in.
        waitFor(
            hasContentDescription(text(R.string.schedule_native_menu_list_icon_content_description)) or
                hasContentDescription(text(R.string.schedule_native_menu_group_icon_content_description)),
        )
        // Waiting for today's events ensures the signed-in user is loaded before the form is
        // opened.
        waitFor("Weekly meeting") // today's events: the screen has loaded (and the signed-in user with it)
        val buttons = compose.onAllNodes(hasClickAction() and SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button))
        // Of all the clickable nodes with the Button role, the one with the greatest bottom edge
        // is taken as the add button.
        buttons[buttons.fetchSemanticsNodes().withIndex().maxBy { it.value.boundsInRoot.bottom }.index].performClick()
        waitFor(text(R.string.schedule_registry_title_input_label))
    }

    @Test
    fun createRegularEvent() = withServer { server ->
        ActivityScenario.launch(MainActivity::class.java).use {
            openRegistry(server)
            // The no-menu entry opens the menu choices, from which Visit is picked.
            click(text(R.string.schedule_registry_no_event_menu_label))
            click("Visit")
            type(R.string.schedule_registry_title_input_label, "Kick-off")
            type(R.string.schedule_registry_memo_input_label, "Bring the slides.")
            // Turns on all-day and switches visibility, which the server shows below as isAllDay
            // and PRIVATE.
            switchBeside(text(R.string.schedule_registry_all_day_toggle_label))
            switchBeside(text(R.string.schedule_registry_visibility_label))
            val event = save(server, "Kick-off")
            // The saved event's title is shown once the registry closes.
            waitFor("Kick-off")
            assertEquals("Visit", event.menu)
            assertEquals("Bring the slides.", event.notes)
            assertEquals(true, event.isAllDay)
            assertEquals("PRIVATE", event.visibility)
            // By default, the signed-in user is the only attendee.
            assertEquals(listOf(Member("USER", "1")), event.attendees)
        }
    }

    @Test
    fun repeatingEvent() = withServer { server ->
        ActivityScenario.launch(MainActivity::class.java).use {
            openRegistry(server)
            // The repeat chip switches the form to a repeating event.
            click(text(R.string.schedule_registry_repeat_chip_label))
            type(R.string.schedule_registry_title_input_label, "Stand-up")
            click(text(R.string.schedule_registry_repeat_condition_label))
            click(text(R.string.schedule_repeat_condition_daily_except_weekend_label))
            // Applying returns to the form, where the chosen condition now labels the row.
            apply()
            waitFor(text(R.string.schedule_registry_title_input_label))
            waitFor(text(R.string.schedule_repeat_condition_daily_except_weekend_label))
            // Tapping the row reopens the picker to change the condition to monthly on the last
            // day.
            click(text(R.string.schedule_repeat_condition_daily_except_weekend_label))
            // The monthly option is matched by part of its text.
            click(hasText("on day", substring = true))
            click(text(R.string.schedule_repeat_condition_date_last_day_label))
            apply()
            waitFor(text(R.string.schedule_registry_title_input_label))
            val repeat = save(server, "Stand-up").repeat!!
            // A monthly repeat on the last day is stored as type EVERY_MONTH with day EOM.
            assertEquals("EVERY_MONTH", repeat.type)
            assertEquals("EOM", repeat.dayOfMonth)
        }
    }

    @Test
    @Config(qualifiers = "h1000dp") // the pickers' lists show all their rows
    fun facilitiesAndConflict() = withServer { server ->
        synchronized(server.state) {
            val s = server.state
            // Books facility 1, which the final assertion pairs with Meeting room A, for another
            // user at the time the new event takes, so choosing that room conflicts.
            s.events += Event(900, "REGULAR", "Room A booked", start = s.at(0, 0), end = s.at(1, 0), zone = s.zone, attendees = mutableListOf(),
                facilityIds = mutableListOf("1"), creatorId = "2", createdAt = Instant.now())
        }
        ActivityScenario.launch(MainActivity::class.java).use {
            openRegistry(server)
            type(R.string.schedule_registry_title_input_label, "Room sync")
            click(text(R.string.schedule_registry_facilities_label, 0))
            click(text(R.string.facility_selector_facility_group_dropdown_initial_label))
            click("Main building")
            click("Meeting room A")
            // The booked room is marked unavailable in the picker.
            waitFor(hasContentDescription(text(R.string.facility_selector_unavailable_facility_content_description)))
            click(text(R.string.facility_selector_facility_group_select_text_button_label))
            // Opens the only group that has children, so Third floor and its rooms become
            // selectable.
            click( // the toggle of the only group with children
                hasContentDescription(text(R.string.facility_selector_facility_group_dialog_expand_button_conent_description)) or
                    hasContentDescription(text(R.string.facility_selector_facility_group_dialog_collapse_button_conent_description)),
            )
            click("Third floor")
            apply()
            click("Meeting room B")
            apply()
            // Two facilities selected.
            waitFor(text(R.string.schedule_registry_facilities_label, 2))
            tapSave()
            // Saving with facilities but no using purpose shows an error instead of saving.
            waitFor(text(R.string.schedule_registry_facility_using_purpose_empty_error_message))
            type(R.string.schedule_registry_facility_using_purpose_label, "Planning")
            click(text(R.string.schedule_registry_facility_reservation_info_label))
            // The reservation info field is found by its label text.
            type("Number of people", "8")
            apply()
            tapSave()
            click(text(R.string.schedule_registry_facility_conflict_dialog_close_button_label)) // booked at the only date
            // Reads the body of the last POST to the events path, the save refused for the
            // conflict.
            val body = server.requests.last { it.method == "POST" && it.url.encodedPath.endsWith("/schedule/events") }.body!!.utf8()
            // That refused save still carried the using purpose and the number of people.
            assertTrue(body, "\"facilityUsingPurpose\":\"Planning\"" in body && "\"value\":\"8\"" in body)
            // With repeat on, the conflict dialog offers to register anyway, skipping the booked
            // date.
            click(text(R.string.schedule_registry_repeat_chip_label))
            tapSave()
            waitFor(text(R.string.schedule_registry_facility_conflict_dialog_message))
            // The dialog's submit button performs the save, so save below only waits for it.
            compose.onAllNodes(hasText(text(R.string.schedule_registry_facility_conflict_dialog_submit_button_label))).onLast().performClick()
            val event = save(server, "Room sync", tap = false)
            // Both rooms are stored, in the order they were picked.
            assertEquals(listOf("1", "2"), event.facilityIds)
            // The only excluded date is today, the date that was booked.
            assertEquals(setOf(server.state.today), event.repeat!!.exclusive)
        }
    }

    @Test
    @Config(qualifiers = "h1000dp") // the pickers' lists show all their rows
    fun userPicker() = withServer { server ->
        ActivityScenario.launch(MainActivity::class.java).use {
            openRegistry(server)
            type(R.string.schedule_registry_title_input_label, "Interview")
            // The participant label is formatted with the count 1: only the signed-in user at
            // first.
            click(text(R.string.schedule_registry_participant_label, 1))
            type(R.string.user_selector_search_textfield_label, "carol")
            click("Carol Chen")
            click(text(R.string.user_selector_group_textfield_label))
            click("Project team")
            click("Dave Dunn")
            click(text(R.string.user_selector_organization_tree_text_button_label))
            click(hasContentDescription(text(R.string.organization_selector_expand_button_content_description)))
            click("Sales")
            apply()
            click("Bob Baker")
            apply()
            // Four participants after the search, group and organization picks.
            waitFor(text(R.string.schedule_registry_participant_label, 4))
            click(text(R.string.schedule_registry_follower_label, 0))
            click(text(R.string.follower_selector_organization_role_tree_text_button_label))
            click(text(R.string.organization_role_selector_role_tab_label))
            click("Manager")
            apply()
            click(hasText("Manager") and hasContentDescription(text(R.string.organization_role_selector_role_icon_content_description))) // the role itself
            apply()
            // One watcher: the role itself.
            waitFor(text(R.string.schedule_registry_follower_label, 1))
            val event = save(server, "Interview")
            // The attendees keep the order they were added in: the signed-in user first, then the
            // users in the order they were picked.
            assertEquals(listOf("1", "3", "4", "2").map { Member("USER", it) }, event.attendees)
            // The role is stored as a watcher of type ROLE, not as its users.
            assertEquals(listOf(Member("ROLE", "1")), event.watchers)
        }
    }

}
