/*
 * Drives the bulletin board's screens from MainActivity under Robolectric, against the stub server
 * that withServer supplies, and checks both what the screens show and what reached the server.
 * Each test seeds extra server state, launches the activity, and calls open to sign in and walk
 * down to a category or topic. The waitFor, waitForRequest and scrollTo helpers poll for up to 60
 * seconds, advancing the paused main looper on each poll so that delayed work posted to it can
 * run. Server state is read and written only inside synchronized(server.state), because the
 * server's request handling shares it. ShadowWebSettingsCompat stands in for the WebView setting
 * that the topic body's WebView applies.
 */
package com.cybozu.garoon.mobile.bulletin

import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.webkit.WebSettingsCompat
import androidx.compose.ui.test.ComposeTimeoutException
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import com.cybozu.garoon.mobile.MainActivity
import com.cybozu.garoon.mobile.signIn
import com.cybozu.garoon.mobile.strings.R
import com.cybozu.garoon.mobile.text
import com.cybozu.garoon.mobile.waitForText
import com.cybozu.garoon.mobile.withServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import stubs.server.BulletinCategory
import stubs.server.GroupwareServer
import stubs.server.Member
import stubs.server.Topic

/**
 * The bulletin board's screens, each from MainActivity, signed in against the server
 * replacement: the category tree, the topics of a category, a topic's detail, its comments and
 * its survey.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowWebSettingsCompat::class], instrumentedPackages = ["androidx.webkit"])
class BulletinJobsTest {
    /**
     * An empty rule launches no activity; each test launches MainActivity through
     * ActivityScenario, and the rule then finds its compose hierarchy.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Base path of the bulletin endpoints; request assertions build their paths from it, e.g.
     * "$api/topics/60/read".
     */
    private val api = "/g/api/internal/bulletin"

    /** Signs in, opens the bulletin board from home and, when given, a category and a topic. */
    private fun open(server: GroupwareServer, category: String? = null, topic: String? = null) {
        // Sign-in must finish first; the bulletin entry is only looked for on the home screen that
        // follows it.
        compose.signIn(server)
        compose.waitForText(text(R.string.bulletin_title))
        // Requiring a click action as well as the text picks the entry itself, not another node
        // that may show the same title.
        compose.onNode(hasText(text(R.string.bulletin_title)) and hasClickAction()).performClick()
        // The category label shows that the category screen has loaded, so a later click on a
        // category name finds its node.
        compose.waitForText(text(R.string.bulletin_category_label))
        // The two early returns give three depths: the category tree alone, then a category's
        // topic list, then a topic's detail.
        if (category == null) return
        compose.waitForText(category)
        compose.onNodeWithText(category).performClick()
        if (topic == null) return
        compose.waitForText(topic)
        compose.onNodeWithText(topic).performClick()
        // The comment bar comes once the topic and its comments have loaded.
        compose.waitForText(text(R.string.bulletin_detail_comment_create_placeholder))
    }

    /** Waits, letting the main looper's clock run (the mention search is debounced on it). */
    private fun ComposeTestRule.waitFor(matcher: SemanticsMatcher, present: Boolean = true) = waitUntil(60_000) {
        // Advances the main looper's clock by 50 ms per poll, so work posted with a delay (such as
        // the debounced mention search) runs; idling without time would leave it pending until the
        // timeout.
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
        // With present = false, this waits for the last matching node to disappear, as after a
        // deletion.
        onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty() == present
    }

    /** Waits until [method] [path] has reached the server; a failure lists what did. */
    private fun waitForRequest(server: GroupwareServer, method: String, path: String) = try {
        // Same polling as waitFor, but the condition is the server's request log rather than the
        // UI.
        compose.waitUntil(60_000) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            server.requests(method, path).isNotEmpty()
        }
    } catch (e: ComposeTimeoutException) {
        // Turns the timeout into a failure that lists each received request as method, path and
        // the first 80 characters of its body, with the timeout kept as the cause.
        throw AssertionError("$method $path not received; got: " + server.requests.map { "${it.method} ${it.url.encodedPath} ${it.body?.utf8()?.take(80)}" }, e)
    }

    /** Scrolls the screen's list to [matcher] once a node for it is in the list. */
    private fun ComposeTestRule.scrollTo(matcher: SemanticsMatcher) = waitUntil(60_000) {
        // Without a duration, this runs only what is already due on the main looper, not delayed
        // work.
        ShadowLooper.idleMainLooper()
        val lists = onAllNodes(hasScrollToIndexAction())
        // A screen can hold several scrollable lists. performScrollToNode throws when a list has
        // no matching node, and runCatching turns that into a miss, so the wait goes on until some
        // list holds the node, e.g. once a later page has loaded.
        lists.fetchSemanticsNodes().indices.any { runCatching { lists[it].performScrollToNode(matcher) }.isSuccess }
    }

    @Test
    fun categoryTreeAndMovingIntoASubcategory(): Unit = withServer { server ->
        synchronized(server.state) {
            server.state.categories += BulletinCategory("9", "Archive", "2")
            server.state.topics += Topic("90", "9", "Old notice", "Kept for reference.", false, "2", server.state.at(-40, 9))
        }
        ActivityScenario.launch(MainActivity::class.java).use {
            open(server)
            // Root categories come expanded with their children; the child with children of its own is collapsed.
            listOf("General", "Announcements", "Events").forEach { compose.waitForText(it) }
            // Before expanding, "Archive" must be absent because its parent is shown collapsed.
            assertTrue(compose.onAllNodes(hasText("Archive")).fetchSemanticsNodes().isEmpty())
            // onNodeWithContentDescription requires exactly one match, so this also asserts that
            // only one collapse button is shown.
            compose.onNodeWithContentDescription(text(R.string.bulletin_category_collapse_button_conent_description)).performClick()
            compose.waitForText("Archive")
            // Expanding must have fetched the parent's children through the parentId query, i.e.
            // children are loaded on demand.
            assertTrue(server.requests("GET", "$api/categories").any { it.url.queryParameter("parentId") == "2" })

            compose.onNodeWithText("Archive").performClick()
            compose.waitForText("Old notice")
            // The breadcrumb is the category label and the subcategory name joined by " > ".
            compose.onNodeWithText(text(R.string.bulletin_category_label) + " > Archive").assertExists()
        }
    }

    @Test
    fun topicsPageAsTheUserScrollsWithUnreadMarks(): Unit = withServer { server ->
        synchronized(server.state) {
            for (i in 1..120) {
                // Adds 120 topics to category "3", with ids 501 to 620 and each dated earlier than
                // the one before. Having "1" in readBy marks them read, so the only unread marks
                // are those of the event notices.
                server.state.topics += Topic("${500 + i}", "3", "Older notice $i", "Old.", false, "3", server.state.at(-30L - i, 12), readBy = mutableSetOf("1"))
            }
        }
        ActivityScenario.launch(MainActivity::class.java).use {
            open(server, category = "Events")
            compose.waitForText("Event notice 1")
            // Event notices 1 to 3 (the newest, at the top) are unread for alice, the others read.
            compose.waitFor(hasContentDescription(text(R.string.bulletin_board_unread_icon_content_description)))
            // Exactly three unread icons are shown once the first one appears.
            assertEquals(3, compose.onAllNodesWithContentDescription(text(R.string.bulletin_board_unread_icon_content_description)).fetchSemanticsNodes().size)
            compose.scrollTo(hasText("Older notice 120"))
            compose.waitForText("Older notice 120")
            val offsets = server.requests("GET", "$api/categories/3/topics").map { it.url.queryParameter("offset") }
            // With 120 extra topics, reaching the last one needs a second page starting at offset
            // 100. distinct() allows a page to be requested more than once.
            assertEquals(listOf("0", "100"), offsets.distinct())
        }
    }

    @Test
    fun topicDetailWithLinkCardsAttachmentsReadMarkAndLikes(): Unit = withServer { server ->
        synchronized(server.state) {
            val s = server.state
            // The body holds an iframe and the topic carries a text attachment, so the detail
            // screen shows an attachment row and an embedded-video card.
            s.topics += Topic("60", "2", "Office tour", "<p>See the tour.</p><iframe src=\"https://video.example.com/tour\" title=\"Tour video\"></iframe>", true, "2", s.at(0, 8),
                files = listOf(s.file("map.txt", "text/plain", "Map of the floor\n")))
        }
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            open(server, category = "Announcements", topic = "Office tour")
            compose.waitForText("map.txt")
            compose.onNodeWithText(text(R.string.bulletin_detail_topic_view_formatted_body_button_label)).assertExists()
            var html: String? = null
            compose.waitUntil(60_000) {
                // onActivity runs on the main thread; the first WebView under the decor view gives
                // its last loadDataWithBaseURL data, and the wait goes on until that data is
                // non-null.
                scenario.onActivity { html = findWebView(it.window.decorView)?.let { w -> shadowOf(w).lastLoadDataWithBaseURL?.data } }
                html != null
            }
            // The iframe must come out as a link to its source, labelled with the play text and
            // the iframe's title, with no iframe left in the HTML.
            assertTrue(html!!.contains("<a href=\"https://video.example.com/tour\""))
            assertTrue(html!!.contains(text(R.string.bulletin_detail_topic_play_video_button_label)) && html!!.contains("Tour video"))
            assertFalse(html!!.contains("<iframe"))

            // Opening the topic must post its read mark without any user action.
            waitForRequest(server, "POST", "$api/topics/60/read")
            // Checked under the lock, after the request has arrived, so the server's update is
            // visible.
            assertTrue(synchronized(server.state) { "1" in server.state.topic("60")!!.readBy })

            compose.scrollTo(hasText("Like"))
            compose.onNodeWithText("Like").performClick()
            // After liking, the same button's label becomes the unfavour text formatted with
            // "Like".
            compose.waitForText(text(R.string.bulletin_detail_unfavour_text_button_label, "Like"))
            // The likes hold only user "1", i.e. the one click added a single like.
            assertEquals(setOf("1"), synchronized(server.state) { server.state.topic("60")!!.likes.toSet() })
        }
    }

    @Test
    fun commentPostWithMentionAndDeleteOwn(): Unit = withServer { server ->
        ActivityScenario.launch(MainActivity::class.java).use {
            open(server, category = "Announcements", topic = "Office move")
            compose.scrollTo(hasText("Boxes arrive on Friday."))
            // Nothing written: the post button can't be used.
            compose.onNodeWithContentDescription(text(R.string.bulletin_detail_comment_create_button_label)).assertIsNotEnabled()

            compose.onNodeWithContentDescription(text(R.string.bulletin_detail_comment_mention_button_content_description)).performClick()
            compose.waitForText(text(R.string.bulletin_detail_comment_mention_placeholder))
            compose.onNode(hasSetTextAction()).performTextInput("bob")
            compose.waitFor(hasText("Bob Baker") and hasClickAction())
            compose.onNode(hasText("Bob Baker") and hasClickAction()).performClick()
            compose.onNodeWithText(text(R.string.bulletin_detail_comment_mention_apply_button_label)).performClick()
            compose.waitForText(text(R.string.bulletin_detail_comment_create_placeholder))
            compose.onNode(hasSetTextAction()).performTextInput("I will pack on Thursday.")
            compose.onNodeWithContentDescription(text(R.string.bulletin_detail_comment_create_button_label)).performClick()

            compose.scrollTo(hasText("I will pack on Thursday."))
            // The newest comment is last in the server's list; it must carry the typed body,
            // creator "1" and one mention of user "2".
            val posted = synchronized(server.state) { server.state.topic("1")!!.comments.last() }
            assertEquals("I will pack on Thursday." to "1", posted.body to posted.creatorId)
            assertEquals(listOf(Member("USER", "2")), posted.mentions)

            // Delete her own comment (the newest, first after the topic's four sections) through its menu
            // (the nearest one below its text) and the dialog.
            compose.onNode(hasScrollToIndexAction()).performScrollToIndex(4)
            // The menu picked is the one whose top edge is the smallest among those below the
            // comment's text. minBy throws if none lies below it.
            val bodyTop = compose.onNodeWithText("I will pack on Thursday.").fetchSemanticsNode().boundsInRoot.top
            val menus = compose.onAllNodesWithContentDescription(text(R.string.bulletin_detail_comment_more_menu_content_description))
            menus[menus.fetchSemanticsNodes().withIndex().filter { it.value.boundsInRoot.top > bodyTop }.minBy { it.value.boundsInRoot.top }.index].performClick()
            compose.onNodeWithText(text(R.string.bulletin_detail_comment_more_menu_delete_button_label)).performClick()
            compose.waitForText(text(R.string.bulletin_detail_comment_confirm_delete_dialog_title))
            compose.onNodeWithText(text(R.string.bulletin_detail_comment_confirm_delete_dialog_delete_button_label)).performClick()
            // The comment's text must disappear, and the server must keep only comments "1" and
            // "2".
            compose.waitFor(hasText("I will pack on Thursday."), present = false)
            assertEquals(listOf("1", "2"), synchronized(server.state) { server.state.topic("1")!!.comments.map { it.id } })
        }
    }

    @Test
    fun answerTheSurveyAndSeeAnOptionsRespondents(): Unit = withServer { server ->
        ActivityScenario.launch(MainActivity::class.java).use {
            open(server, category = "Announcements", topic = "Office move")
            // Scrolling to "Sunday" brings the survey into view; answering sends a PUT of the
            // responses.
            compose.scrollTo(hasText("Sunday"))
            compose.onNodeWithText("Which day suits the move?").assertExists()
            compose.onNodeWithText("Sunday").performClick()
            waitForRequest(server, "PUT", "$api/topics/1/survey/responses")
            val survey = synchronized(server.state) { server.state.topic("1")!!.survey!! }
            // survey is a reference to server state; each poll reads options[1] again under the
            // lock until user "1" appears among its respondents.
            compose.waitUntil(60_000) { synchronized(server.state) { "1" in survey.options[1].respondents } }
            // Both options now count one respondent; the second count is Sunday's.
            compose.waitUntil(60_000) { compose.onAllNodes(hasText("1") and hasClickAction()).fetchSemanticsNodes().size == 2 }
            // Index 1 is the second count, Sunday's; clicking it opens the respondents list for
            // that option.
            compose.onAllNodes(hasText("1") and hasClickAction())[1].performClick()
            compose.waitForText(text(R.string.bulletin_survey_respondents_title))
            compose.waitForText("Alice Archer")
            compose.onNodeWithText("Sunday").assertExists()
        }
    }

    /**
     * Depth-first search through the view tree that returns the first WebView in child order, or
     * null if there is none.
     */
    private fun findWebView(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findWebView(view.getChildAt(it)) }
        else -> null
    }
}

/**
 * The device's WebView package in place of Robolectric's, which has none: the darkening switch the
 * topic body's inline WebView sets (the framework reports the feature from API 33, the setting
 * itself goes through the WebView package).
 */
@Implements(WebSettingsCompat::class)
class ShadowWebSettingsCompat {
    companion object {
        /**
         * Records the last value set for each WebSettings; the weak keys keep no settings object
         * alive after its WebView has gone.
         */
        val algorithmicDarkening = java.util.WeakHashMap<WebSettings, Boolean>()

        @JvmStatic
        @Implementation
        fun setAlgorithmicDarkeningAllowed(settings: WebSettings, allow: Boolean) {
            algorithmicDarkening[settings] = allow
        }
    }
}
