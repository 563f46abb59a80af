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
import org.robolectric.annotation.GraphicsMode
import stubs.server.GroupwareServer
import stubs.server.StoredFile

/** The browser, preview and download jobs of issue 13, from MainActivity against the server replacement. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BrowserJobsTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val context get() = ApplicationProvider.getApplicationContext<GaroonApplication>()

    /** Signs in, leaves the first-start onboarding and opens the notification "Design review" in the browser. */
    private fun ActivityScenario<MainActivity>.openNotificationInBrowser(server: GroupwareServer): WebView {
        compose.signIn(server)
        compose.waitForText(text(R.string.onboarding_skip_text_button_label))
        compose.onNodeWithText(text(R.string.onboarding_skip_text_button_label)).performClick()
        compose.waitForText(text(R.string.bottom_navigation_notification_label))
        compose.onNodeWithText(text(R.string.bottom_navigation_notification_label)).performClick()
        compose.waitForText("Design review")
        compose.onNodeWithText("Design review").performClick()
        var webView: WebView? = null
        compose.waitUntil(20_000) {
            shadowOf(Looper.getMainLooper()).idle()
            onActivity { webView = it.window.decorView.find() }
            webView?.let { shadowOf(it).lastLoadedUrl } != null
        }
        return webView!!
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
            val url = "https://${server.host}/g/schedule/view.csp?event=6"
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

    /** Job 3: an image attachment is downloaded from the replacement and shown; an unreadable PDF shows the open error. */
    @Test
    fun job3ImagePreviewAndUnreadablePdf() = withServer { server ->
        val png = ByteArrayOutputStream().also {
            android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888)
                .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it)
        }.toByteArray()
        synchronized(server.state) {
            server.state.files["img1"] = StoredFile("img1", "photo.png", "image/png", png)
            server.state.files["pdf1"] = StoredFile("pdf1", "broken.pdf", "application/pdf", "not a pdf".toByteArray())
        }
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            val webView = scenario.openNotificationInBrowser(server)
            val image = "https://${server.host}/g/stub/file/img1/photo.png"
            scenario.onActivity { shadowOf(webView).downloadListener.onDownloadStart(image, "", "", "image/png", png.size.toLong()) }
            compose.waitForText("photo.png")
            compose.waitUntil(20_000) {
                shadowOf(Looper.getMainLooper()).idle()
                File(context.cacheDir, "photo.png").let { it.exists() && it.readBytes().contentEquals(png) }
            }
            compose.onNodeWithText(text(R.string.preview_file_open_error_message)).assertDoesNotExist()
            compose.onNodeWithContentDescription(text(R.string.common_navigation_close_button_content_description)).performClick()

            val pdf = "https://${server.host}/g/stub/file/pdf1/broken.pdf"
            compose.waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idle(); true }
            scenario.onActivity { shadowOf(webView).downloadListener.onDownloadStart(pdf, "", "", "application/pdf", 9) }
            compose.waitForText(text(R.string.preview_file_open_error_message))
            assertTrue(server.requests("GET", "/g/stub/file/pdf1/").isNotEmpty())
        }
    }

    /** Job 4: a file the browser cannot preview is saved where the user chose by the download worker, with its notifications. */
    @Test
    fun job4DownloadWorkerSavesTheAttachment() = withServer { server ->
        WorkManagerTestInitHelper.initializeTestWorkManager(
            context,
            Configuration.Builder().setWorkerFactory(context.workerFactory).setExecutor(SynchronousExecutor()).build(),
        )
        shadowOf(context).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        val stored = synchronized(server.state) { server.state.file("report.txt", "text/plain", "Quarterly figures\n") }
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            val webView = scenario.openNotificationInBrowser(server)
            val url = "https://${server.host}/g/stub/file/${stored.id}/report.txt"
            scenario.onActivity { shadowOf(webView).downloadListener.onDownloadStart(url, "", "", "text/plain", 18) }
            val target = File(context.filesDir, "saved-report.txt")
            scenario.onActivity { activity ->
                val chooser = shadowOf(activity).nextStartedActivityForResult
                assertEquals(Intent.ACTION_CREATE_DOCUMENT, chooser.intent.action)
                shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(target)))
            }
            val workManager = WorkManager.getInstance(context)
            compose.waitUntil(20_000) {
                shadowOf(Looper.getMainLooper()).idle()
                workManager.getWorkInfosByTag("file_download_tag").get().any { it.state == WorkInfo.State.SUCCEEDED }
            }
            assertEquals("Quarterly figures\n", target.readText())
            val notifications = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications
            assertTrue(notifications.any { shadowOf(it).contentTitle?.contains("report.txt") == true || shadowOf(it).contentText?.contains("report.txt") == true })
        }
    }
}
