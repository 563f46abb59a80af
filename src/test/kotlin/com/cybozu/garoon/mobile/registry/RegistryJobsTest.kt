package com.cybozu.garoon.mobile.registry

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import com.cybozu.garoon.mobile.MainActivity
import com.cybozu.garoon.mobile.signIn
import com.cybozu.garoon.mobile.strings.R
import com.cybozu.garoon.mobile.text
import com.cybozu.garoon.mobile.waitForText
import com.cybozu.garoon.mobile.withServer
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.GroupwareServer

/**
 * Issue 11: the native event registry and its pickers, driven from MainActivity as a user does,
 * signed in against the groupware server replacement.
 */
@RunWith(RobolectricTestRunner::class)
class RegistryJobsTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /** Home → native schedule → the add button (the lowest button on the screen) → the registry. */
    private fun openRegistry(server: GroupwareServer) {
        compose.signIn(server)
        compose.waitForText(text(R.string.home_schedule_native_icon_label))
        compose.onAllNodesWithText(text(R.string.home_schedule_native_icon_label)).onFirst().performClick()
        compose.waitForText(text(R.string.native_schedule_title))
        val buttons = compose.onAllNodes(hasClickAction())
        val lowest = buttons.fetchSemanticsNodes().withIndex().maxBy { it.value.boundsInRoot.bottom }.index
        buttons[lowest].performClick()
        compose.waitForText(text(R.string.schedule_registry_title_input_label))
    }

    private fun ComposeTestRule.type(label: Int, value: String) =
        onNode(hasSetTextAction() and hasText(text(label))).performScrollTo().performTextInput(value)

    private fun save(server: GroupwareServer): Int {
        val before = server.requests.size
        compose.onNodeWithText(text(R.string.schedule_registry_submit_button_label)).performClick()
        compose.waitUntil(20_000) { server.requests.drop(before).any { it.method == "POST" && it.url.encodedPath.endsWith("/schedule/events") } }
        return before
    }

    @Test
    fun job1_createRegularEvent() = withServer { server ->
        ActivityScenario.launch(MainActivity::class.java).use {
            openRegistry(server)
            compose.onNodeWithText(text(R.string.schedule_registry_no_event_menu_label)).performClick()
            compose.onNodeWithText("Visit").performClick()
            compose.type(R.string.schedule_registry_title_input_label, "Kick-off")
            compose.type(R.string.schedule_registry_memo_input_label, "Bring the slides.")
            compose.onNodeWithText(text(R.string.schedule_registry_all_day_toggle_label)).performClick()
            save(server)
            compose.waitForText("Kick-off")
            val event = synchronized(server.state) { server.state.events.single { it.subject == "Kick-off" } }
            assertEquals("Visit", event.menu)
            assertEquals("Bring the slides.", event.notes)
            assertEquals(true, event.isAllDay)
            assertEquals(listOf("USER:1"), event.attendees.map { "${it.type}:${it.id}" })
        }
    }
}
