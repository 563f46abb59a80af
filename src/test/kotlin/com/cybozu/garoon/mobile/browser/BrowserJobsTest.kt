package com.cybozu.garoon.mobile.browser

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
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.cybozu.garoon.mobile.GaroonApplication
import com.cybozu.garoon.mobile.MainActivity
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
import stubs.server.GroupwareServer
import stubs.server.Notification
import stubs.server.StoredFile

/** The browser, preview and download jobs of issue 13, from MainActivity against the server replacement. */
@RunWith(RobolectricTestRunner::class)
class BrowserJobsTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val context get() = ApplicationProvider.getApplicationContext<GaroonApplication>()

    /** Signs in, leaves the first-start onboarding and opens the notification [title]. */
    private fun openNotification(server: GroupwareServer, title: String) {
        compose.signIn(server)
        compose.waitForText(text(R.string.bottom_navigation_notification_label))
        compose.onNodeWithText(text(R.string.bottom_navigation_notification_label)).performClick()
        compose.waitForText(title)
        compose.onNodeWithText(title).performClick()
    }

    /** The screen's WebView, once it has been asked to load something. */
    private fun ActivityScenario<MainActivity>.webView(): WebView {
        var webView: WebView? = null
        compose.waitUntil(60_000) {
            shadowOf(Looper.getMainLooper()).idle()
            onActivity { webView = it.window.decorView.find() }
            webView?.let { shadowOf(it).lastLoadedUrl ?: shadowOf(it).lastLoadDataWithBaseURL } != null
        }
        return webView!!
    }

    /** Signs in and opens the notification "Design review" in the browser. */
    private fun ActivityScenario<MainActivity>.openNotificationInBrowser(server: GroupwareServer): WebView {
        openNotification(server, "Design review")
        return webView()
    }

    private fun View.find(): WebView? = this as? WebView
        ?: (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).find() } }

    private fun ComposeTestRule.menu(@androidx.annotation.StringRes item: Int) {
        onNodeWithContentDescription(text(R.string.common_other_menu_button_content_description)).performClick()
        onNodeWithText(text(item)).performClick()
        waitForIdle()
    }

    /** Job 1: the page loads with the session's cookie and the app's user agent; read after the delay; copy and open links. */
    @Test
    fun job1BrowserLoadsTheNotificationPageAndMarksItRead() = withServer { server ->
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            val webView = scenario.openNotificationInBrowser(server)
            // The browser loads the page on the environment's host; the app's URLs carry no port.
            val url = "https://${server.host.substringBefore(':')}/g/schedule/view.csp?event=6"
            assertEquals(url, shadowOf(webView).lastLoadedUrl)
            assertTrue(webView.settings.userAgentString.endsWith(" garoon_mobile/5.5"))
            assertTrue(CookieManager.getInstance().getCookie(url).contains("STUB_SESSION="))

            // The host's engine finishes the page; the app marks the notification read one second later.
            val design = synchronized(server.state) { server.state.notifications.first { it.title == "Design review" } }
            scenario.onActivity { webView.webViewClient.onPageFinished(webView, url) }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900))
            assertFalse(synchronized(server.state) { design.read })
            compose.waitUntil(10_000) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
                synchronized(server.state) { design.read }
            }
            assertEquals(1, server.requests("POST", "/g/api/internal/notification/read").size)

            compose.menu(R.string.browser_menu_item_copy_url_label)
            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            assertEquals(url, clipboard.primaryClip!!.getItemAt(0).text.toString())

            compose.menu(R.string.browser_menu_item_open_browser_label)
            val opened = shadowOf(context).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, opened.action)
            assertEquals(Uri.parse(url), opened.data)
        }
    }
}
