package com.cybozu.garoon.mobile.settings

import android.os.Looper
import android.widget.ListView
import android.widget.ScrollView
import android.widget.TextView
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.hasScrollAction
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.cybozu.garoon.mobile.GaroonApplication
import com.cybozu.garoon.mobile.MainActivity
import com.cybozu.garoon.mobile.connect
import com.cybozu.garoon.mobile.enterCredentials
import com.cybozu.garoon.mobile.waitForHome
import com.cybozu.garoon.mobile.strings.R
import com.cybozu.garoon.mobile.signIn
import com.cybozu.garoon.mobile.text
import com.cybozu.garoon.mobile.waitForText
import com.cybozu.garoon.mobile.withServer
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.remoteConfig
import androidx.core.view.WindowCompat
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import stubs.server.GroupwareServer
import stubs.server.RemoteConfigDefaults

/** The settings and notices jobs of issue 14, from MainActivity against the replacements. */
@RunWith(RobolectricTestRunner::class)
class SettingsJobsTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val context get() = ApplicationProvider.getApplicationContext<GaroonApplication>()

    private fun click(label: String) {
        compose.waitForText(label)
        compose.onNodeWithText(label).performClick()
        compose.waitForIdle()
    }

    private fun openSettings() {
        click(text(R.string.bottom_navigation_settings_label))
        compose.waitForText(text(R.string.setting_schedule_button_label))
    }

    /** Whether the app draws its system bars for a dark theme (light icons), as its theme sets them. */
    private fun ActivityScenario<MainActivity>.darkBars(): Boolean {
        var dark = false
        compose.waitForIdle()
        onActivity { dark = !WindowCompat.getInsetsController(it.window, it.window.decorView).isAppearanceLightStatusBars }
        return dark
    }

    /** Job 1: dark theme at once and after a restart; the device time zone; mail push on reaches the replacement. */
    @Test
    fun job1ThemeTimeZoneAndMailPush() = withServer { server ->
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            compose.signIn(server)
            openSettings()
            assertFalse(scenario.darkBars())
            compose.onNode(hasScrollAction()).performScrollToNode(hasText(text(R.string.setting_timezone_title_label)))
            click(text(R.string.setting_theme_use_device_setting_label))
            click(text(R.string.setting_theme_dark_mode_label))
            compose.waitForText(text(R.string.setting_theme_dark_mode_label))
            compose.waitUntil(5_000) { scenario.darkBars() }

            click(text(R.string.setting_timezone_garoon_label))
            click(text(R.string.setting_timezone_device_label))
            compose.waitForText(text(R.string.setting_timezone_device_label))

            compose.onNode(hasScrollAction()).performScrollToNode(hasText(text(R.string.setting_mail_push_title_label)))
            compose.onAllNodes(isToggleable())[0].performClick()
            compose.waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idle(); synchronized(server.state) { server.state.mailPushEnabled } }
            assertEquals(1, server.requests("PUT", "/g/api/internal/mail/push-notification").size)
        }
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            openSettings()
            compose.onNode(hasScrollAction()).performScrollToNode(hasText(text(R.string.setting_timezone_title_label)))
            compose.waitForText(text(R.string.setting_theme_dark_mode_label))
            compose.waitForText(text(R.string.setting_timezone_device_label))
            assertTrue("dark theme kept", scenario.darkBars())
        }
    }

    /** Job 3: the licence list from the raw data and one licence's text; the licence agreement screen. */
    @Test
    fun job3LicencesAndAgreement() = withServer { server ->
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.signIn(server)
            openSettings()
            compose.onNode(hasScrollAction()).performScrollToNode(hasText(text(R.string.common_open_source_licenses_link_label)))
            click(text(R.string.common_open_source_licenses_link_label))
            val started = shadowOf(context).nextStartedActivity
            assertEquals(OssLicensesMenuActivity::class.java.name, started.component!!.className)
            val licences = Robolectric.buildActivity(OssLicensesMenuActivity::class.java, started).setup().get()
            val list = licences.requireViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as ListView
            val names = (0 until list.adapter.count).map { list.adapter.getItem(it).toString() }
            assertEquals("AndroidX", names.first())
            list.performItemClick(null, 1, 1)
            val licenceText = ((licences.requireViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as ScrollView).getChildAt(0) as TextView).text
            assertEquals(names[1], licences.title)
            assertTrue(licenceText.isNotBlank())

            compose.onNode(hasScrollAction()).performScrollToNode(hasText(text(R.string.common_license_agreement_link_label)))
            click(text(R.string.common_license_agreement_link_label))
            compose.waitForText("placeholder text for the licence agreement", substring = true)
        }
    }

    /** Job 5: remote config requiring a version above the app's blocks the app with the update screen. */
    @Test
    fun job5RequireUpdateFromRemoteConfig() = withServer {
        Firebase.remoteConfig.setDefaultsAsync(RemoteConfigDefaults.load() + ("RequirementsVersion_Android" to "1334"))
        ShadowLooper.idleMainLooper()
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitForText(text(R.string.require_update_description))
            compose.onNodeWithText(text(R.string.connection_setting_next_button_label)).assertDoesNotExist()
        }
    }

    /** Job 5: on a Japanese device, update news then the remote-config announcement, both answered "don't show again". */
    @Test
    @Config(qualifiers = "ja")
    fun job5UpdateNewsAndRemoteAnnouncementNeverShownAgain() = withServer { server ->
        val announcement = """[{"id":"a1","title":"Maintenance tonight","content":"The service stops at 22:00."}]"""
        Firebase.remoteConfig.setDefaultsAsync(RemoteConfigDefaults.load() + ("RemoteAnnouncement_Android" to announcement))
        ShadowLooper.idleMainLooper()
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.connect(server)
            compose.enterCredentials(server.config.username, server.config.password)
            // The onboarding comes first when this process has not shown it yet.
            compose.waitUntil(60_000) {
                ShadowLooper.idleMainLooper()
                listOf(R.string.onboarding_skip_text_button_label, R.string.update_news_next_button_label)
                    .any { compose.onAllNodes(hasText(text(it))).fetchSemanticsNodes().isNotEmpty() }
            }
            if (compose.onAllNodes(hasText(text(R.string.onboarding_skip_text_button_label))).fetchSemanticsNodes().isNotEmpty()) {
                click(text(R.string.onboarding_skip_text_button_label))
            }
            click(text(R.string.update_news_next_button_label))
            click(text(R.string.update_news_never_show_checkbox_label))
            click(text(R.string.update_news_close_button_label))
            compose.waitForText("Maintenance tonight")
            click(text(R.string.remote_announcements_never_show_checkbox_label))
            click(text(R.string.remote_announcements_close_button_label))
            compose.waitForText(text(R.string.bottom_navigation_settings_label))
        }
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitForText(text(R.string.bottom_navigation_settings_label))
            ShadowLooper.idleMainLooper()
            compose.onNodeWithText("Maintenance tonight").assertDoesNotExist()
            compose.onNodeWithText(text(R.string.update_news_next_button_label)).assertDoesNotExist()
        }
    }
}
