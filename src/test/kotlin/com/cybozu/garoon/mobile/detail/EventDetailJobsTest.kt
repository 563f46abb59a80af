/*
 * Drives the event detail end to end under Robolectric. Each test runs inside detail, which binds
 * the shared server field and launches MainActivity. It then calls openEvent to reach an event and
 * acts on its screen, checking both what is shown and what the stub server now holds in its state.
 * The server field must be set before openEvent runs, because the sign-in there reads it, so the
 * helpers only work inside detail. Every wait goes through until or a shared wait helper that
 * polls the semantics tree, and each read of server.state is made while holding that object's
 * monitor.
 */
package com.cybozu.garoon.mobile.detail

import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import com.cybozu.garoon.mobile.MainActivity
import com.cybozu.garoon.mobile.strings.R
import com.cybozu.garoon.mobile.text
import com.cybozu.garoon.mobile.waitForDescription
import com.cybozu.garoon.mobile.signIn
import com.cybozu.garoon.mobile.waitForText
import com.cybozu.garoon.mobile.withServer
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import stubs.server.GroupwareServer
import stubs.server.Member

/**
 * The event detail, driven from MainActivity against the groupware server
 * replacement: home's native schedule, then an event of its list.
 */
@RunWith(RobolectricTestRunner::class)
class EventDetailJobsTest {
    /**
     * An empty rule hosts no content of its own; it attaches to the Compose hierarchy of whatever
     * MainActivity the test launches, so node queries only work after the launch.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /** Subject, time, notes, attachment, kintone fields, read mark; a repeating event's repeat. */
    @Test
    fun showsTheDetailAndMarksItRead() = detail { server, scenario ->
        compose.openEvent("Weekly meeting")
        // Matched as a substring, since the node holding the start time can carry more text than
        // the time alone.
        compose.waitForText("10:00", substring = true)
        compose.see("Agenda: progress and plans.")
        compose.see("agenda.txt")
        compose.see("Customer record")
        compose.waitForText("Example Trading")
        compose.see("Met twice this year.")
        // The read mark reaches the server in the background, so this polls until user 1 is among
        // event 1's readers rather than asserting once.
        compose.until { synchronized(server.state) { "1" in server.state.event(1)!!.readBy } }
        // One back leaves the detail for the schedule list, which is why the next event is opened
        // with home = false, skipping sign-in and the home tile.
        scenario.back()
        compose.openEvent("Morning stand-up", home = false)
        // Only the repeat label is checked: its presence shows that the repeating event's detail
        // has a repeat section.
        compose.see(text(R.string.schedule_event_detail_repeat_label))
    }

    /** Attendance counts and users by response, facilities, watchers, attendees. */
    @Test
    fun listsMembersFacilitiesWatchersAndResponses() = detail { _, scenario ->
        compose.openEvent("Design review")
        compose.see(text(R.string.schedule_event_detail_attendance_declined_count_label))
        // Opens the attendance list; its close button appearing is the sign that the list is up.
        compose.see(text(R.string.schedule_event_detail_attendance_label)).performClick()
        compose.waitForDescription(text(R.string.common_navigation_close_button_content_description))
        // The declined filter narrows the list, so the user waited for next must be among the
        // declined.
        compose.onNodeWithText(text(R.string.schedule_event_attendance_list_declined_filter_label)).performClick()
        compose.waitForText("Dave Dunn")
        scenario.back()
        // The list helper opens a section's list from the detail, so each call is followed by one
        // back to return to the detail.
        compose.list(R.string.schedule_event_detail_facilities_label, "Meeting room B")
        scenario.back()
        compose.list(R.string.schedule_event_detail_watchers_label, "Manager")
        scenario.back()
        // The second back also leaves the detail, so the next openEvent starts from the schedule
        // list.
        scenario.back()
        compose.openEvent("Weekly meeting", home = false)
        // The attendees label is formatted with the count 2, so this also checks the number the
        // detail reports.
        compose.list(R.string.schedule_event_detail_attendees_label, "Bob Baker", 2)
    }

    /** Joining and leaving reach the server and the detail shows it; answering the attendance. */
    @Test
    fun attendsLeavesAndAnswers() = detail { server, scenario ->
        val alice = Member("USER", "1")
        compose.openEvent("Budget check")
        compose.menu(R.string.schedule_detail_menu_attend_label)
        compose.waitForText(text(R.string.schedule_participation_attend_title))
        compose.onNodeWithText(text(R.string.schedule_participation_attend_submit_button_label)).performClick()
        // The label with count 2 appears only after the detail reloads, so the server check below
        // follows the join rather than racing it.
        compose.waitForText(text(R.string.schedule_event_detail_attendees_label, 2))
        assertEquals(true, synchronized(server.state) { alice in server.state.event(8)!!.attendees })
        compose.menu(R.string.schedule_detail_menu_leave_label)
        compose.waitForText(text(R.string.schedule_participation_leave_title))
        compose.onNodeWithText(text(R.string.schedule_participation_leave_submit_button_label)).performClick()
        // The count falls back to 1 once the leave is done, before the server is checked.
        compose.waitForText(text(R.string.schedule_event_detail_attendees_label, 1))
        assertEquals(false, synchronized(server.state) { alice in server.state.event(8)!!.attendees })
        scenario.back()
        compose.openEvent("Design review", home = false)
        compose.see(text(R.string.schedule_detail_attendance_answer_attend_button_label)).performClick()
        compose.waitForText(text(R.string.schedule_detail_attendance_answer_success_snackbar_message))
        // Takes the first part of user 1's stored response on event 6, which the server sets to
        // ACCEPTED on an attend answer.
        assertEquals("ACCEPTED", synchronized(server.state) { server.state.event(6)!!.responses["1"]?.first })
    }

    /** An empty comment can't be sent; a reply mentions the writer; the writer deletes it. */
    @Test
    fun postsRepliesWithAMentionAndDeletes() = detail { server, _ ->
        compose.openEvent("Weekly meeting")
        val post = text(R.string.bulletin_detail_comment_create_button_label)
        // While the comment field is empty, the post button is disabled.
        compose.onNodeWithContentDescription(post).assertIsNotEnabled()
        compose.see("Please read the agenda.")
        compose.onNodeWithContentDescription(text(R.string.schedule_event_detail_comment_reply_button_content_description)).performClick()
        // The comment field is the only node that accepts text, so onNode finds it; a second such
        // node would make onNode fail.
        compose.onNode(hasSetTextAction()).performTextInput("Read it, thanks.")
        compose.onNodeWithContentDescription(post).performClick()
        compose.see("Read it, thanks.")
        // single fails unless exactly one comment by user 1 exists, so this also checks that the
        // post was stored once.
        val posted = synchronized(server.state) { server.state.event(1)!!.comments.single { it.creatorId == "1" } }
        // Replying adds the replied comment's writer, user 2, as the only mention.
        assertEquals(listOf(Member("USER", "2")), posted.mentions)
        // The event's menu and each comment's read alike: take the first one below the reply's text.
        val below = compose.onAllNodesWithText("Read it, thanks.").onFirst().fetchSemanticsNode().positionInRoot.y
        val menu = compose.onAllNodesWithContentDescription(text(R.string.schedule_event_detail_comment_more_menu_content_description))
            .fetchSemanticsNodes().filter { it.positionInRoot.y > below }.minBy { it.positionInRoot.y }
        // All the menus share one content description, so matching by the semantics id targets
        // exactly the node chosen above.
        compose.onNode(SemanticsMatcher("the reply's menu") { it.id == menu.id }).performScrollTo().performClick()
        val delete = text(R.string.schedule_event_detail_comment_more_menu_delete_button_label)
        compose.onNodeWithText(delete).performClick()
        compose.waitForText(text(R.string.schedule_event_detail_comment_confirm_delete_dialog_title))
        // The delete label is shown both in the menu and in the confirm dialog; limiting the match
        // to nodes under a dialog presses the confirm button.
        compose.onNode(hasText(delete) and hasAnyAncestor(isDialog())).performClick()
        compose.until { compose.onAllNodesWithText("Read it, thanks.").fetchSemanticsNodes().isEmpty() }
        // Exactly one DELETE must reach the server, on the path built from event 1 and the posted
        // comment's id.
        assertEquals(1, server.requests("DELETE", "/g/api/internal/schedule/events/1/comments/${posted.id}").size)
        // Only user 2's original comment remains on the event.
        assertEquals(listOf("2"), synchronized(server.state) { server.state.event(1)!!.comments.map { it.creatorId } })
    }

    /** Liking the event and a comment; the list of users who liked the comment. */
    @Test
    fun likesTheEventAndACommentAndListsWhoLiked() = detail { server, _ ->
        compose.openEvent("Weekly meeting")
        // see returns the first node with the text, which here is the event's like button, above
        // the comments.
        compose.see(LIKE).performClick()
        // Once the like is saved, the button's label switches to the unfavour form, formatted with
        // the application name.
        compose.waitForText(text(R.string.bulletin_detail_unfavour_text_button_label, LIKE))
        compose.until { synchronized(server.state) { "1" in server.state.event(1)!!.likes } }
        compose.see("Please read the agenda.")
        // The event's button no longer reads Like, so the first Like node is now the comment's.
        compose.see(LIKE).performClick()
        compose.until { synchronized(server.state) { "1" in server.state.event(1)!!.comments.single().likes } }
        // The comment's count, after the event's, opens the users who liked the comment.
        compose.until { compose.onAllNodesWithContentDescription(LIKE).fetchSemanticsNodes().isNotEmpty() }
        // The comment's count is the last node with this description, because it comes after the
        // event's in node order.
        compose.onAllNodesWithContentDescription(LIKE).onLast().performClick()
        compose.waitForDescription(text(R.string.favour_users_close_button_content_description))
        compose.waitForText("Alice Archer")
    }

    /** Determining one candidate of a temporary event. */
    @Test
    fun determinesACandidate() = detail { server, _ ->
        compose.openEvent("Planning session")
        // A temporary event shows one determine button per candidate; the first is scrolled into
        // view before the tap.
        compose.onAllNodesWithText(text(R.string.schedule_event_detail_candidate_determine_button_label)).onFirst().performScrollTo().performClick()
        compose.onNodeWithText(text(R.string.schedule_event_detail_candidate_confirm_dialog_determine_button_label)).performClick()
        // Polls until the server stores event 4 as a REGULAR event.
        compose.until { synchronized(server.state) { server.state.event(4)!!.eventType == "REGULAR" } }
        // The candidates section leaves the detail once it reloads after the change.
        compose.until { compose.onAllNodesWithText(text(R.string.schedule_event_detail_candidates_label)).fetchSemanticsNodes().isEmpty() }
    }

    /**
     * Set by detail before each test body runs; openEvent reads it to sign in, so touching it
     * outside detail throws because it was never initialized.
     */
    private lateinit var server: GroupwareServer

    /**
     * withServer supplies the stub server for the test's duration; use closes the activity
     * scenario when block returns or throws.
     */
    private fun detail(block: (GroupwareServer, ActivityScenario<MainActivity>) -> Unit) = withServer { server ->
        this.server = server
        ActivityScenario.launch(MainActivity::class.java).use { block(server, it) }
    }

    /** Signs in (first time), opens the native schedule from home and the event [subject] from its list. */
    private fun ComposeTestRule.openEvent(subject: String, home: Boolean = true) {
        // Sign-in and the home tile are only for the first opening in a test; later calls start
        // from the schedule list.
        if (home) {
            signIn(server)
            // The native schedule tile is the node holding both its label and the preview badge
            // text, which sets it apart from another tile that has the same label.
            val schedule = hasText(text(R.string.home_schedule_native_icon_label)) and hasText(text(R.string.common_preview_badge_label))
            // onNode fails at once if nothing matches, so this first waits for the tile to exist.
            until { onAllNodes(schedule).fetchSemanticsNodes().isNotEmpty() }
            onNode(schedule).performScrollTo().performClick()
        }
        see(subject).performClick()
        // The date-time label appearing shows that the detail has opened; the subject is then
        // matched as a substring of the title.
        waitForText(text(R.string.schedule_event_detail_date_time_label))
        waitForText(subject, substring = true)
    }

    /** Waits for [text] in a list (lazy or not) and scrolls it into view. */
    private fun ComposeTestRule.see(text: String): SemanticsNodeInteraction {
        // Which container holds the text is not known, so this tries every scrollable container in
        // turn. performScrollToNode throws when a container has no such item, runCatching turns
        // that into false, and until repeats the whole pass.
        until {
            // The containers are queried again by index on each try, since a scroll can change the
            // tree.
            onAllNodes(hasScrollToNodeAction()).fetchSemanticsNodes().indices.any { i ->
                runCatching { onAllNodes(hasScrollToNodeAction())[i].performScrollToNode(hasText(text)) }.isSuccess
            }
        }
        return onAllNodesWithText(text).onFirst()
    }

    /** Opens the list under the detail's section [label]; waits for [member] in it. */
    private fun ComposeTestRule.list(label: Int, member: String, vararg args: Any) {
        // The go-back button marks the detail screen: it must be present before the label is
        // tapped, and its disappearance shows that the section's list has replaced the detail.
        val back = hasContentDescription(text(R.string.common_go_back_button_content_description))
        until { onAllNodes(back).fetchSemanticsNodes().isNotEmpty() }
        // label is a string resource id, formatted with args, such as the attendee count.
        see(text(label, *args)).performClick()
        until { onAllNodes(back).fetchSemanticsNodes().isEmpty() }
        see(member)
    }

    /**
     * Opens the first other-menu button, then waits for the item with label before tapping it.
     */
    private fun ComposeTestRule.menu(label: Int) {
        onAllNodes(hasContentDescription(text(R.string.common_other_menu_button_content_description))).onFirst().performClick()
        waitForText(text(label))
        onNodeWithText(text(label)).performClick()
    }

    /**
     * Polls for up to 60 seconds, running the main looper's queued work before each check so the
     * app's posted updates land.
     */
    private fun ComposeTestRule.until(condition: () -> Boolean) = waitUntil(60_000) {
        ShadowLooper.idleMainLooper()
        condition()
    }

    private fun ActivityScenario<MainActivity>.back() {
        // Back is dispatched on the activity's thread, then the looper is idled so the navigation
        // completes before the next query.
        onActivity { it.onBackPressedDispatcher.onBackPressed() }
        ShadowLooper.idleMainLooper()
    }

    /**
     * The same text serves as the like button's label and the like counts' content description.
     */
    private companion object {
        /** The favour application's name in the replacement's applications. */
        const val LIKE = "Like"
    }
}
