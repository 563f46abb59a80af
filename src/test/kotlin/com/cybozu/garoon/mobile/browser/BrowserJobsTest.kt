/*
 * Signs in through MainActivity against the GroupwareServer replacement and checks three flows
 * that leave the Compose UI. The first is the in-app browser's load, cookie, user agent and
 * delayed mark-read. The second is the full-screen HTML viewer for a topic body, and the third an
 * attachment download run by WorkManager into a document the user picks. WebViews are found by
 * walking the activity's view tree and read through Robolectric's WebView shadow, which records
 * loads without rendering them. The top-level openNotification and openAttachment helpers hold the
 * navigation the tests share.
 */
package com.cybozu.garoon.mobile.browser

import android.Manifest
import android.app.Activity
import android.app.NotificationManager
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebView
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import com.cybozu.garoon.mobile.GaroonApplication
import com.cybozu.garoon.mobile.MainActivity
import com.cybozu.garoon.mobile.bulletin.ShadowWebSettingsCompat
import com.cybozu.garoon.mobile.feature.html_viewer.HtmlViewerWebViewClient
import com.cybozu.garoon.mobile.signIn
import com.cybozu.garoon.mobile.strings.R
import com.cybozu.garoon.mobile.text
import com.cybozu.garoon.mobile.waitForText
import com.cybozu.garoon.mobile.withServer
import java.io.ByteArrayOutputStream
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.GroupwareServer
import stubs.server.Notification

/** Browsing, previewing and downloading, from MainActivity against the server replacement. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowWebSettingsCompat::class], instrumentedPackages = ["androidx.webkit"])
class BrowserJobsTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val context get() = ApplicationProvider.getApplicationContext<GaroonApplication>()

    /** The screen's WebView, once it has been asked to load something. */
    private fun ActivityScenario<MainActivity>.webView(): WebView {
        var webView: WebView? = null
        // Polls because the WebView appears only after navigation; a load counts either as a
        // loaded URL or as a loadDataWithBaseURL call.
        compose.waitUntil(60_000) {
            shadowOf(Looper.getMainLooper()).idle()
            onActivity { webView = it.window.decorView.find() }
            webView?.let { shadowOf(it).lastLoadedUrl ?: shadowOf(it).lastLoadDataWithBaseURL } != null
        }
        return webView!!
    }

    /** Signs in and opens the notification "Design review" in the browser. */
    private fun ActivityScenario<MainActivity>.openNotificationInBrowser(server: GroupwareServer): WebView {
        compose.openNotification(server, "Design review")
        return webView()
    }

    private fun View.find(): WebView? = webViews().firstOrNull()

    /**
     * Depth first with the view itself first, so find returns the topmost WebView in the tree.
     */
    private fun View.webViews(): List<WebView> = listOfNotNull(this as? WebView) +
        ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).webViews() } } ?: emptyList())

    /**
     * Opens the top bar's overflow menu and picks item; waitForIdle lets the action settle before
     * the caller checks its effect.
     */
    private fun ComposeTestRule.menu(@androidx.annotation.StringRes item: Int) {
        onNodeWithContentDescription(text(R.string.common_other_menu_button_content_description)).performClick()
        onNodeWithText(text(item)).performClick()
        waitForIdle()
    }

    /** The page loads with the session's cookie and the app's user agent; read after the delay; copy and open links. */
    @Test
    fun browserLoadsTheNotificationPageAndMarksItRead() = withServer { server ->
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            val webView = scenario.openNotificationInBrowser(server)
            // The page URL for the notification of event 6, built on the replacement's host.
            val url = "https://${server.host}/g/schedule/view.csp?event=6"
            assertEquals(url, shadowOf(webView).lastLoadedUrl)
            // The app's own token must come at the end of the WebView's user agent.
            assertTrue(webView.settings.userAgentString.endsWith(" garoon_mobile/5.5"))
            // The session cookie from sign-in must be in the WebView cookie store for the page
            // URL.
            assertTrue(CookieManager.getInstance().getCookie(url).contains("STUB_SESSION="))

            // The host's engine finishes the page; the app marks the notification read one second later.
            val design = synchronized(server.state) { server.state.notifications.first { it.title == "Design review" } }
            // Robolectric renders nothing, so onPageFinished is called by hand on the main thread,
            // as the engine would call it.
            scenario.onActivity { webView.webViewClient.onPageFinished(webView, url) }
            // Advancing 900 ms stays under the one-second delay, so the notification must still be
            // unread; the polling in 200 ms steps below then crosses the delay.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900))
            assertFalse(synchronized(server.state) { design.read })
            compose.waitUntil(10_000) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
                synchronized(server.state) { design.read }
            }
            // A single page finish must send exactly one read request.
            assertEquals(1, server.requests("POST", "/g/api/internal/notification/read").size)

            compose.menu(R.string.browser_menu_item_copy_url_label)
            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            assertEquals(url, clipboard.primaryClip!!.getItemAt(0).text.toString())

            compose.menu(R.string.browser_menu_item_open_browser_label)
            // The open-in-browser item starts an ACTION_VIEW intent for the same URL, which the
            // application shadow records.
            val opened = shadowOf(context).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, opened.action)
            assertEquals(Uri.parse(url), opened.data)
        }
    }

    /** A topic's HTML body opens full screen, as the app renders it, on the bulletin's base URL. */
    @Test
    fun htmlViewerShowsTheTopicsHtml() = withServer { server ->
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            compose.openNotification(server, "Office move")
            val button = text(R.string.bulletin_detail_topic_view_formatted_body_button_label)
            compose.waitForText(button)
            compose.onNodeWithText(button).performScrollTo().performClick()
            var viewer: WebView? = null
            // Selecting by the viewer's client type picks its WebView out of any others in the
            // tree.
            compose.waitUntil(60_000) {
                shadowOf(Looper.getMainLooper()).idle()
                scenario.onActivity { a -> viewer = a.window.decorView.webViews().firstOrNull { it.webViewClient is HtmlViewerWebViewClient } }
                viewer?.let { shadowOf(it).lastLoadDataWithBaseURL } != null
            }
            val shown = shadowOf(viewer!!).lastLoadDataWithBaseURL
            // The topic body is loaded as HTML data; the base URL is the bulletin path, against
            // which relative links in the body resolve.
            assertEquals("<p>We move to the new office next month. See the plan attached.</p>", shown.data)
            assertEquals("https://${server.host}/g/bulletin/", shown.baseUrl)
        }
    }

    /** An attachment the app cannot preview is saved where the user chose by the download worker, with progress and done notifications. */
    @Test
    fun downloadWorkerSavesTheAttachmentAndNotifies() = withServer { server ->
        WorkManagerTestInitHelper.initializeTestWorkManager(context, context.workManagerConfiguration)
        shadowOf(context).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val notifications = shadowOf(context.getSystemService(NotificationManager::class.java))
        // The place the user picks, as the documents provider hands it over.
        val chosen = Uri.parse("content://com.android.externalstorage.documents/document/primary%3ADownload%2Fplan.txt")
        val saved = ByteArrayOutputStream()
        // Writes to the chosen URI go to this in-memory stream, which the test reads for the saved
        // bytes.
        shadowOf(context.contentResolver).registerOutputStream(chosen, saved)
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            compose.openNotification(server, "Office move")
            compose.openAttachment("plan.txt")
            synchronized(server.state) {
                // The server holds the file back until the progress notification is checked.
                scenario.onActivity { a ->
                    val asked = shadowOf(a).nextStartedActivityForResult
                    assertEquals(Intent.ACTION_CREATE_DOCUMENT, asked.intent.action)
                    assertEquals("plan.txt", asked.intent.getStringExtra(Intent.EXTRA_TITLE))
                    shadowOf(a).receiveResult(asked.intent, Activity.RESULT_OK, Intent().setData(chosen))
                }
                compose.waitUntil(60_000) {
                    notifications.allNotifications.any { it.extras.getString(android.app.Notification.EXTRA_TEXT) == text(R.string.file_download_notification_downloading_label) }
                }
            }
            // A lambda, so each call reads the work's info again; single fails if more than one
            // download carries the tag.
            val work = { WorkManager.getInstance(context).getWorkInfosByTag("file_download_tag").get().single() }
            compose.waitUntil(60_000) { work().state.isFinished }
            assertEquals(WorkInfo.State.SUCCEEDED, work().state)
            // The saved bytes must equal the attachment content the replacement serves.
            assertEquals("Floor plan of the new office\n", saved.toString())
            val done = notifications.allNotifications.single { it.extras.getString(android.app.Notification.EXTRA_TITLE) == "plan.txt" }
            assertEquals(text(R.string.file_download_notification_download_complete_label), done.extras.getString(android.app.Notification.EXTRA_TEXT))
            // Tapping the completed notification opens the saved document's URI.
            assertEquals(chosen, shadowOf(done.contentIntent).savedIntent.data)
        }
    }
}

/** Signs in, leaves the first-start onboarding and opens the notification [title]. */
internal fun ComposeTestRule.openNotification(server: GroupwareServer, title: String) {
    signIn(server)
    waitForText(text(R.string.bottom_navigation_notification_label))
    onNodeWithText(text(R.string.bottom_navigation_notification_label)).performClick()
    // The list shows each application's notifications in turn; a later one may be below the screen.
    waitUntil(60_000) {
        shadowOf(Looper.getMainLooper()).idle()
        // Tries each scrollable list in turn. performScrollToNode throws when the title is not in
        // that list, runCatching turns that into false, and the wait keeps polling until some list
        // holds the title.
        val lists = onAllNodes(hasScrollToIndexAction())
        lists.fetchSemanticsNodes().indices.any { runCatching { lists[it].performScrollToNode(hasText(title)) }.isSuccess }
    }
    onNodeWithText(title).performClick()
}

/** Taps the attachment [name] of the open topic. */
internal fun ComposeTestRule.openAttachment(name: String) {
    // Waits first, because the topic detail loads from the server after navigation.
    waitForText(name)
    onNodeWithText(name).performScrollTo().performClick()
}
