package com.cybozu.garoon.mobile.browser

import android.net.Uri
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.cybozu.garoon.mobile.GaroonApplication
import com.cybozu.garoon.mobile.MainActivity
import com.cybozu.garoon.mobile.bulletin.ShadowWebSettingsCompat
import com.cybozu.garoon.mobile.strings.R
import com.cybozu.garoon.mobile.text
import com.cybozu.garoon.mobile.waitForText
import com.cybozu.garoon.mobile.withServer
import java.io.File
import java.io.FileOutputStream
import java.util.Base64
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.GroupwareServer
import stubs.server.Notification
import stubs.server.StoredFile
import stubs.server.Topic

/** Previewing attachments. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowWebSettingsCompat::class], instrumentedPackages = ["androidx.webkit"])
class PreviewJobTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val context get() = ApplicationProvider.getApplicationContext<GaroonApplication>()

    /** A topic (and its notification) with [files] attached. */
    private fun GroupwareServer.topicWith(vararg files: StoredFile) = synchronized(state) {
        files.forEach { state.files[it.id] = it }
        state.topics += Topic("50", "2", "Attachments", "Files to check.", false, "2", state.at(-1, 9), files = files.toList())
        state.notifications += Notification("grn.bulletin", "grn.bulletin", "50", "Attachments", "A new topic was posted.", "2", state.at(0, 0, 1), "add", false, false, "/g/bulletin/view.csp?aid=50")
    }

    /**
     * The preview's cache files [names], written through plain streams: Robolectric closes a written
     * file's descriptor through a JDK field this test JVM keeps closed (java.io is not opened to it).
     */
    private fun writtenThroughStreams(vararg names: String) = names.map { File(context.cacheDir, it) }.forEach { file ->
        shadowOf(context.contentResolver).registerOutputStreamSupplier(Uri.fromFile(file)) { FileOutputStream(file) }
    }

    /** Image and PDF attachments are fetched from the server; an unreadable image shows the open error. */
    @Test
    fun previewsFetchTheImageAndPdfAndShowTheOpenError() = withServer { server ->
        val png = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==")
        val pdf = "%PDF-1.1\n1 0 obj<</Type/Catalog/Pages 2 0 R>>endobj\n2 0 obj<</Type/Pages/Kids[3 0 R]/Count 1>>endobj\n" +
            "3 0 obj<</Type/Page/Parent 2 0 R/MediaBox[0 0 200 200]>>endobj\ntrailer<</Root 1 0 R>>\n%%EOF\n"
        server.topicWith(
            StoredFile("p1", "photo.png", "image/png", png), StoredFile("p2", "report.pdf", "application/pdf", pdf.toByteArray()),
            StoredFile("p3", "broken.png", "image/png", "not an image".toByteArray()),
        )
        val back = text(R.string.common_go_back_button_content_description)
        val openError = text(R.string.preview_file_open_error_message)
        ActivityScenario.launch(MainActivity::class.java).use {
            writtenThroughStreams("photo.png", "broken.png", "previewTempFile")
            compose.openNotification(server, "Attachments")
            compose.openAttachment("photo.png")
            compose.waitForText("photo")
            // Fetched from the server; what shows isn't checked: native graphics, which would decode it, crash or hang
            // with the image loader's decoding threads (a known Robolectric and Coil 3 problem), and legacy graphics decode no image.
            compose.waitUntil(60_000) { server.requests("GET", "/g/stub/file/p1/photo.png").size == 1 }

            compose.onNodeWithContentDescription(back).performClick()
            compose.openAttachment("broken.png")
            compose.waitForText(openError)

            // Robolectric's PdfRenderer has no PDF engine and opens no document: the PDF, downloaded, shows the open error.
            compose.onNodeWithContentDescription(back).performClick()
            compose.openAttachment("report.pdf")
            compose.waitForText("report")
            compose.waitUntil(60_000) { File(context.cacheDir, "previewTempFile").let { it.exists() && it.readText() == pdf } }
            compose.waitForText(openError)
            assertEquals(1, server.requests("GET", "/g/stub/file/p2/report.pdf").size)
            // leaving the preview clears its copy of the file
            compose.onNodeWithContentDescription(back).performClick()
            compose.waitUntil(60_000) { !File(context.cacheDir, "previewTempFile").exists() }
        }
    }
}
