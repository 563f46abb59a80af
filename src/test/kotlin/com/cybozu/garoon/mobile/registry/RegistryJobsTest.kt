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
import com.cybozu.garoon.mobile.connect
import com.cybozu.garoon.mobile.enterCredentials
import com.cybozu.garoon.mobile.strings.R
import com.cybozu.garoon.mobile.text
import java.time.Instant
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import stubs.server.Event
import stubs.server.GroupwareServer
import stubs.server.Member
import com.cybozu.garoon.mobile.withServer

/**
 * Issue 11: the native event registry and its pickers, driven from MainActivity as a user does,
 * signed in against the groupware server replacement. Job 2 (edit) has no native screen in the app.
 */
@RunWith(RobolectricTestRunner::class)
class RegistryJobsTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /** Waits for [matcher], letting the main looper's clock run (debounces and delays on Main). */
    private fun waitFor(matcher: SemanticsMatcher) = try {
        compose.waitUntil(40_000) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            compose.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty()
        }
    } catch (e: Throwable) {
        val shown = compose.onAllNodes(SemanticsMatcher("any") { true }, useUnmergedTree = true).fetchSemanticsNodes().flatMap {
            it.config.getOrElse(SemanticsProperties.Text) { emptyList() }.map { t -> t.text } +
                it.config.getOrElse(SemanticsProperties.ContentDescription) { emptyList() }.map { d -> "[$d]" } +
                it.config.getOrElse(SemanticsProperties.EditableText) { AnnotatedString("") }.text.let { t -> if (t.isEmpty()) emptyList() else listOf("<$t>") }
        }
        throw AssertionError("${matcher.description} not shown; on screen: $shown", e)
    }

    private fun waitFor(text: String) = waitFor(hasText(text))

    private fun click(text: String) {
        waitFor(text)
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
        switches[switches.fetchSemanticsNodes().indexOfFirst { it.boundsInRoot.top < row.bottom && it.boundsInRoot.bottom > row.top }].performClick()
    }

    private fun type(label: Int, value: String) =
        compose.onNode(hasSetTextAction() and hasText(text(label))).performScrollTo().performTextInput(value)

    private fun apply() {
        compose.onAllNodes(hasText(text(R.string.selector_apply_button_label))).onLast().performClick()
    }

    private fun posts(server: GroupwareServer) =
        server.requests.count { it.method == "POST" && it.url.encodedPath.endsWith("/schedule/events") }

    /** The save button drops taps within 300 ms of the last one, as a user's pause would not. */
    private fun tapSave() {
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS)
        compose.onAllNodes(hasText(text(R.string.schedule_registry_submit_button_label))).onFirst().performClick()
    }

    /** Saves and waits until the replacement holds an event titled [title]. */
    private fun save(server: GroupwareServer, title: String): Event {
        tapSave()
        waitFor(SemanticsMatcher("the replacement holds $title") { synchronized(server.state) { server.state.events.any { it.subject == title } } })
        return synchronized(server.state) { server.state.events.single { it.subject == title } }
    }

    /** Home → the native schedule → its add button (the lowest button on the screen) → the registry. */
    private fun openRegistry(server: GroupwareServer) {
        compose.connect(server)
        compose.enterCredentials(server.config.username, server.config.password)
        // a first sign-in may show the onboarding first
        waitFor(hasText(text(R.string.home_schedule_native_icon_label)) or hasText(text(R.string.onboarding_skip_text_button_label)))
        if (compose.onAllNodes(hasText(text(R.string.onboarding_skip_text_button_label))).fetchSemanticsNodes().isNotEmpty()) {
            compose.onAllNodes(hasText(text(R.string.onboarding_skip_text_button_label))).onFirst().performClick()
        }
        // the schedule-confirm application has the same label and comes first
        compose.onAllNodes(hasText(text(R.string.home_schedule_native_icon_label))).onLast().apply { runCatching { performScrollTo() } }.performClick()
        waitFor(
            hasContentDescription(text(R.string.schedule_native_menu_list_icon_content_description)) or
                hasContentDescription(text(R.string.schedule_native_menu_group_icon_content_description)),
        )
        waitFor("Weekly meeting") // today's events: the screen has loaded (and the signed-in user with it)
        val buttons = compose.onAllNodes(hasClickAction() and SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button))
        buttons[buttons.fetchSemanticsNodes().withIndex().maxBy { it.value.boundsInRoot.bottom }.index].performClick()
        waitFor(text(R.string.schedule_registry_title_input_label))
    }

    @Test
    fun job1_createRegularEvent() = withServer { server ->
        ActivityScenario.launch(MainActivity::class.java).use {
            openRegistry(server)
            click(text(R.string.schedule_registry_no_event_menu_label))
            click("Visit")
            type(R.string.schedule_registry_title_input_label, "Kick-off")
            type(R.string.schedule_registry_memo_input_label, "Bring the slides.")
            switchBeside(text(R.string.schedule_registry_all_day_toggle_label))
            switchBeside(text(R.string.schedule_registry_visibility_label))
            val event = save(server, "Kick-off")
            waitFor("Kick-off")
            assertEquals("Visit", event.menu)
            assertEquals("Bring the slides.", event.notes)
            assertEquals(true, event.isAllDay)
            assertEquals("PRIVATE", event.visibility)
            assertEquals(listOf(Member("USER", "1")), event.attendees)
        }
    }

    @Test
    fun job3_repeatingEvent() = withServer { server ->
        ActivityScenario.launch(MainActivity::class.java).use {
            openRegistry(server)
            click(text(R.string.schedule_registry_repeat_chip_label))
            type(R.string.schedule_registry_title_input_label, "Stand-up")
            click(text(R.string.schedule_registry_repeat_condition_label))
            click(text(R.string.schedule_repeat_condition_daily_except_weekend_label))
            apply()
            waitFor(text(R.string.schedule_registry_title_input_label))
            waitFor(text(R.string.schedule_repeat_condition_daily_except_weekend_label))
            click(text(R.string.schedule_repeat_condition_daily_except_weekend_label))
            click(hasText("on day", substring = true))
            click(text(R.string.schedule_repeat_condition_date_last_day_label))
            apply()
            waitFor(text(R.string.schedule_registry_title_input_label))
            val repeat = save(server, "Stand-up").repeat!!
            assertEquals("EVERY_MONTH", repeat.type)
            assertEquals("EOM", repeat.dayOfMonth)
        }
    }

}
