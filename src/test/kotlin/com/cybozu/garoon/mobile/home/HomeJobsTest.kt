/*
 * Drives home, the application editor, the notifications tab and deep links through MainActivity
 * under Robolectric, against the stub server that withServer supplies. Tests change server.state
 * while holding its monitor, then either move the activity through its lifecycle or launch it
 * again so the screen loads anew. They wait on the screen with the file-level helpers, which idle
 * the main looper while polling. Deep links are tried twice: as the starting intent of a fresh
 * activity, and delivered to a running one through onNewIntent. The tall screen qualifier keeps
 * more rows on screen at once, which the position checks read.
 */
package com.cybozu.garoon.mobile.home

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasParent
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.platform.app.InstrumentationRegistry
import com.cybozu.garoon.mobile.MainActivity
import com.cybozu.garoon.mobile.loadedUrl
import com.cybozu.garoon.mobile.core.model.notification.NotificationIdentifier
import com.cybozu.garoon.mobile.core.ui.navigation.createBulletinDetailDeepLink
import com.cybozu.garoon.mobile.core.ui.navigation.createNotificationListDeepLink
import com.cybozu.garoon.mobile.signIn
import stubs.server.Notification
import com.cybozu.garoon.mobile.strings.R
import com.cybozu.garoon.mobile.text
import com.cybozu.garoon.mobile.waitForDescription
import com.cybozu.garoon.mobile.waitForText
import com.cybozu.garoon.mobile.withServer
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** Home, applications, notifications and deep links, from MainActivity against the server replacement. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1400dp")
class HomeJobsTest {
    /**
     * Attaches to the Compose content of whichever MainActivity the test launches.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /** Today's events of the user (own and shared) and the available applications; with no events, the empty state. */
    @Test
    fun homeShowsTodaysEventsApplicationsAndTheEmptyState() = withServer { server ->
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            compose.signIn(server)
            compose.waitForText("Weekly meeting")
            compose.waitForText("Budget check")
            // Quarter closing must be listed and Customer visit must not, which checks which of
            // the stub's events home picks for today.
            compose.onNodeWithText(text(R.string.home_schedule_shared_event_label)).assertExists()
            compose.onNodeWithText("Quarter closing").assertExists()
            compose.onNodeWithText("Customer visit").assertDoesNotExist()
            // Each available application's icon and the edit icon are shown.
            listOf("Scheduler", "Bulletin board", "Workflow", text(R.string.home_edit_application_icon_label))
                .forEach { compose.onNodeWithText(it).assertExists() }

            // With no events on the server, the next load must show the empty state.
            synchronized(server.state) { server.state.events.clear() }
            // Stepping down to STARTED and back to RESUMED resumes the screen, after which the old
            // event is expected to vanish; without it, home would keep the list it already shows.
            scenario.moveToState(Lifecycle.State.STARTED)
            scenario.moveToState(Lifecycle.State.RESUMED)
            compose.waitUntilGone("Weekly meeting")
            compose.waitForText(text(R.string.home_schedule_no_event_label))
        }
    }

    /** Hide an application and drag another to the top; home shows the new order after a restart. */
    @Test
    fun editedApplicationsAreKeptAfterARestart() = withServer { server ->
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.signIn(server)
            compose.waitForText("Workflow")
            // Opens the application editor from its icon on home.
            compose.onNodeWithText(text(R.string.home_edit_application_icon_label)).performClick()
            compose.waitForText(text(R.string.edit_applications_title))
            compose.waitForText("E-mail")
            // Every row has a hide button, so the button is found by its description together with
            // a parent holding the E-mail text.
            compose.onNode(hasClickAction() and hasContentDescription(text(R.string.edit_applications_to_invisible_button_content_description)) and hasParent(hasText("E-mail")))
                .performClick()
            // Hiding moves E-mail into the invisible section, which shows as E-mail's top lying
            // below that section's label.
            compose.waitFor { compose.top("E-mail") > compose.top(text(R.string.edit_applications_invisible_applications_list_label)) }
            // Long press on Workflow, then drag it in small steps (as a finger moves) above Scheduler.
            val list = compose.onNode(hasScrollToIndexAction())
            // performTouchInput takes positions local to the node, so Workflow's center in root
            // coordinates is shifted by the list's top-left.
            val from = compose.bounds("Workflow").center - list.fetchSemanticsNode().boundsInRoot.topLeft
            // Steps of 6 px cover the distance from Workflow's center up to Scheduler's top. For
            // example, a 200 px gap gives 200 / 6 = 33, plus 1 = 34 steps, or 204 px, just past
            // that top.
            val steps = ((compose.bounds("Workflow").center.y - compose.top("Scheduler")) / 6).toInt() + 1
            list.performTouchInput {
                down(from)
                // Holding 100 ms past the long-press timeout starts the drag before the first
                // move.
                advanceEventTime(viewConfiguration.longPressTimeoutMillis + 100)
                repeat(steps) { moveBy(Offset(0f, -6f)) }
                up()
            }
            compose.waitFor { compose.top("Workflow") < compose.top("Scheduler") }
        }
        // A second launch without sign-in shows that both the sign-in and the edited applications
        // persist.
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitForText("Workflow")
            compose.onNodeWithText("E-mail").assertDoesNotExist()
            // The three icons' top-left corners, in the order the edit should have produced.
            val order = listOf("Workflow", "Scheduler", "Bulletin board").map { compose.position(it) }
            // Sorting by y and then x leaves the list unchanged only when Workflow comes first,
            // then Scheduler, then Bulletin board, in reading order.
            assertEquals(order.sortedWith(compareBy({ it.y }, { it.x })), order)
        }
    }

    /** Badge count, unread and read lists with their filters, mark read (recorded by the server), opening items. */
    @Test
    fun notificationsTab() = withServer { server ->
        synchronized(server.state) {
            // Adds a bulletin topic notification to the server before launch, so it is among those
            // fetched.
            server.state.notifications += Notification("grn.bulletin", "grn.bulletin", "2", "Holiday schedule", "The topic was changed.", "2",
                server.state.at(-1, 8), "modify", false, false, "/g/bulletin/view.csp?aid=2")
        }
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            compose.signIn(server)
            // The unread count is fetched on resume (signed in), as when the user comes back to the app.
            scenario.moveToState(Lifecycle.State.STARTED)
            scenario.moveToState(Lifecycle.State.RESUMED)
            // The badge's description is formatted with the unread count, here 3.
            compose.waitForDescription(text(R.string.common_notification_content_description, 3))
            compose.onNodeWithText(text(R.string.bottom_navigation_notification_label)).performClick()
            compose.waitForText("Office move")
            compose.onNodeWithText("Design review").assertExists()

            // The to-me filter hides Office move but keeps Design review; it is matched as a
            // substring of its label.
            compose.onNodeWithText(text(R.string.notification_filter_to_me_label), substring = true).performClick()
            compose.waitUntilGone("Office move")
            compose.onNodeWithText("Design review").assertExists()
            // The read filter switches to notifications already read.
            compose.onNodeWithText(text(R.string.notification_filter_read_label)).performClick()
            compose.waitForText("Expense report")
            compose.onNodeWithText("Weekly meeting").assertExists()
            // The target filter is reset to all and the list switched back to unread, so Office
            // move is listed again.
            compose.onNodeWithText(text(R.string.notification_filter_all_label)).performClick()
            compose.onNodeWithText(text(R.string.notification_filter_unread_label)).performClick()
            compose.waitForText("Office move")

            // The mark-as-read button inside Office move's row.
            compose.onNode(hasText(text(R.string.notification_mark_as_read_button_label)) and hasParent(hasText("Office move"))).performClick()
            // Polls the server until that notification is stored as read.
            compose.waitFor { synchronized(server.state) { server.state.notifications.first { it.title == "Office move" }.read } }
            // Exactly one read request is sent.
            assertEquals(1, server.requests("POST", "/g/api/internal/notification/read").size)
            // The badge's count drops from 3 to 2.
            compose.waitForDescription(text(R.string.common_notification_content_description, 2))

            // Opening the bulletin notification shows the topic's body; back returns to the list.
            compose.onNodeWithText("Holiday schedule").performClick()
            compose.waitForText("The office is closed on Founders' day.")
            scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            compose.waitForText("Design review")
            compose.onNodeWithText("Design review").performClick()
            // The event notification opens a page whose loaded URL names event 6.
            compose.waitFor { scenario.loadedUrl()?.contains("event=6") == true }
        }
    }

    /** Deep links to home, the notification list, a bulletin topic and a browser page, at start and through onNewIntent; a setting file. */
    @Test
    fun deepLinksOpenTheirScreens() = withServer { server ->
        val settingFile = File.createTempFile("setting", ".cbs").apply {
            // A setting file pointing at the stub server with a login id; launching the app on it
            // with the setting MIME type must show the server's host.
            writeText("""<?xml version="1.0" encoding="utf-8"?><kunai_setting><connection url="${server.url}/" login_id="alice"/></kunai_setting>""")
        }
        ActivityScenario.launch<MainActivity>(view(Uri.fromFile(settingFile), "application/cybozugaroon-setting")).use {
            compose.waitForText(server.config.host)
        }
        // A normal sign-in, so the deep links below run signed in.
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.signIn(server)
            compose.waitForText("Weekly meeting")
        }
        // Each intent is paired with the check its screen must pass; a check receives the scenario
        // so the page check can read the loaded URL.
        val links: List<Pair<Intent, (ActivityScenario<MainActivity>) -> Unit>> = listOf(
            view(Uri.parse(createNotificationListDeepLink("grn.bulletin"))) to { _ ->
                compose.waitForText("Office move")
                // The list link for the bulletin application leaves out the event notification.
                compose.onNodeWithText("Design review").assertDoesNotExist()
            },
            view(Uri.parse(createBulletinDetailDeepLink("2", false, NotificationIdentifier("grn.bulletin", "grn.bulletin", "2")))) to { _ ->
                compose.waitForText("The office is closed on Founders' day.")
            },
            view(Uri.parse("${server.url}/g/schedule/mobile/index.csp")) to { s ->
                compose.waitFor { s.loadedUrl()?.endsWith("/g/schedule/mobile/index.csp") == true }
            },
            view(Uri.parse("garoon-mobile://home")) to { _ -> compose.waitForText("Weekly meeting") },
        )
        for ((intent, check) in links) {
            // Each launch gets a fresh copy of the intent, so the same intents can be delivered
            // again below.
            ActivityScenario.launch<MainActivity>(Intent(intent)).use { check(it) }
        }
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            compose.waitForText("Weekly meeting")
            for ((intent, check) in links) {
                // Delivers the link to the running activity through onNewIntent, rather than by
                // starting a new one.
                scenario.onActivity { InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(it, Intent(intent)) }
                check(scenario)
            }
        }
    }

    /**
     * Builds an explicit VIEW intent for MainActivity. When a type is given, setDataAndType is
     * used, because setting data alone clears any type.
     */
    private fun view(uri: Uri, type: String? = null) =
        Intent(Intent.ACTION_VIEW).setClass(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
            .apply { if (type == null) data = uri else setDataAndType(uri, type) }
}

/** Waits (main looper idled, so the app's posted work runs) until [condition] holds. */
private fun ComposeTestRule.waitFor(condition: () -> Boolean) = waitUntil(60_000) { ShadowLooper.idleMainLooper(); condition() }

/**
 * Polls until no node holds the text.
 */
private fun ComposeTestRule.waitUntilGone(text: String) = waitFor { onAllNodes(hasText(text)).fetchSemanticsNodes().isEmpty() }

/**
 * Root-coordinate bounds of the node with the text; onNodeWithText fails if none or several match.
 */
private fun ComposeTestRule.bounds(text: String) = onNodeWithText(text).fetchSemanticsNode().boundsInRoot
private fun ComposeTestRule.top(text: String) = bounds(text).top
private fun ComposeTestRule.position(text: String) = bounds(text).topLeft
