/*
 * Drives MainActivity under Robolectric against the local groupware server replacement to check
 * the settings screens and the notices shown around sign-in. Each test launches the activity,
 * signs in or connects, and steps through Compose nodes found by their string resources. It then
 * checks the outcome in the server's recorded requests and state, in Robolectric shadows of system
 * services, in the test WorkManager or in the app's local data sources. Several tests launch the
 * activity a second time to see that a choice is kept across a restart. device runs before each
 * test, and waitFor advances the main looper's clock so delayed work on Main can finish.
 */
package com.cybozu.garoon.mobile.settings

import android.Manifest
import android.app.AlarmManager
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.widget.ListView
import android.widget.ScrollView
import android.widget.TextView
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.hasScrollAction
import androidx.test.core.app.ActivityScenario
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import com.cybozu.garoon.mobile.GaroonApplication
import com.cybozu.garoon.mobile.MainActivity
import com.cybozu.garoon.mobile.connect
import com.cybozu.garoon.mobile.enterCredentials
import com.cybozu.garoon.mobile.waitForHome
import com.cybozu.garoon.mobile.database.MicroSurveysLocalDataSource
import com.cybozu.garoon.mobile.database.ReviewRequestTimingLocalDataSource
import com.cybozu.garoon.mobile.strings.R
import com.cybozu.garoon.mobile.signIn
import com.cybozu.garoon.mobile.text
import com.cybozu.garoon.mobile.waitForText
import com.cybozu.garoon.mobile.withServer
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import com.google.android.play.core.ktx.askedReviewFlow
import androidx.core.view.WindowCompat
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import kotlin.time.Clock
import kotlin.time.Duration.Companion.days
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import stubs.server.GroupwareServer

/** The settings and notices, from MainActivity against the replacements. */
@RunWith(RobolectricTestRunner::class)
class SettingsJobsTest {
    /**
     * An empty rule starts no activity, so each test launches MainActivity itself through
     * ActivityScenario and the rule works on whatever composition is on screen.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * A getter, so each use asks ApplicationProvider again; typing it as GaroonApplication is what
     * gives device access to workManagerConfiguration.
     */
    private val context get() = ApplicationProvider.getApplicationContext<GaroonApplication>()

    /**
     * Waits for the label so the click does not hit a node still being composed, then waits for
     * idle so the next step sees the tap's effect; onNodeWithText fails if more than one node
     * holds the label.
     */
    private fun click(label: String) {
        compose.waitForText(label)
        compose.onNodeWithText(label).performClick()
        compose.waitForIdle()
    }

    @Before
    fun device() {
        // The app's own WorkManager configuration is used, so work the app enqueues lands on the
        // test WorkManager whose test driver alarmSetting uses to meet constraints.
        WorkManagerTestInitHelper.initializeTestWorkManager(context, context.workManagerConfiguration)
        // With POST_NOTIFICATIONS granted on the shadow application, the app sees the permission
        // as already held.
        shadowOf(context).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    }

    /** Waits for [condition], letting the main looper's clock run (the app's delays on Main). */
    private fun waitFor(what: String, condition: () -> Boolean) = try {
        // Each poll moves the paused main looper's clock on by 50 ms, so postDelayed work and
        // coroutine delays on Main become due; the condition is retried for up to 60 seconds.
        compose.waitUntil(60_000) { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); condition() }
    } catch (e: Throwable) {
        // On a time-out gathers every Text and ContentDescription of the unmerged tree, so the
        // failure message lists what the screen showed.
        val shown = compose.onAllNodes(SemanticsMatcher("any") { true }, useUnmergedTree = true).fetchSemanticsNodes()
            .flatMap { it.config.getOrElse(SemanticsProperties.Text) { emptyList() } + it.config.getOrElse(SemanticsProperties.ContentDescription) { emptyList() } }
        // The time-out exception is kept as the cause.
        throw AssertionError("$what not reached; on screen: $shown", e)
    }

    /**
     * Unlike waitForText this does not wait: true when at least one merged node holds the label,
     * which suits polling inside waitFor.
     */
    private fun shown(label: String) = compose.onAllNodesWithText(label).fetchSemanticsNodes().isNotEmpty()

    /**
     * The schedule settings entry is the sign that the settings page has loaded.
     */
    private fun openSettings() {
        click(text(R.string.bottom_navigation_settings_label))
        compose.waitForText(text(R.string.setting_schedule_button_label))
    }

    /** Whether the app draws its system bars for a dark theme (light icons), as its theme sets them. */
    private fun ActivityScenario<MainActivity>.darkBars(): Boolean {
        // onActivity runs its block on the main thread before returning, so dark is set by the
        // time it is read.
        var dark = false
        compose.waitForIdle()
        // Light status bar appearance means dark icons; its absence means the light icons drawn
        // for a dark theme.
        onActivity { dark = !WindowCompat.getInsetsController(it.window, it.window.decorView).isAppearanceLightStatusBars }
        return dark
    }

    /** Dark theme at once and after a restart; the device time zone; mail push on reaches the replacement. */
    @Test
    fun themeTimeZoneAndMailPush() = withServer { server ->
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            compose.signIn(server)
            openSettings()
            // Before any change the bars are expected light.
            assertFalse(scenario.darkBars())
            // Brings the time zone section, with the theme entries above it, onto the screen
            // before they are clicked.
            compose.onNode(hasScrollAction()).performScrollToNode(hasText(text(R.string.setting_timezone_title_label)))
            // The first click opens the theme choices from the current "device setting" entry; the
            // second picks dark.
            click(text(R.string.setting_theme_use_device_setting_label))
            click(text(R.string.setting_theme_dark_mode_label))
            compose.waitForText(text(R.string.setting_theme_dark_mode_label))
            // Polled for up to 5 seconds, as the theme reaches the window only after
            // recomposition.
            compose.waitUntil(5_000) { scenario.darkBars() }

            // Same pattern as the theme: the current value opens the choices, then the device time
            // zone is picked.
            click(text(R.string.setting_timezone_garoon_label))
            click(text(R.string.setting_timezone_device_label))
            compose.waitForText(text(R.string.setting_timezone_device_label))

            compose.onNode(hasScrollAction()).performScrollToNode(hasText(text(R.string.setting_mail_push_title_label)))
            // Relies on the mail push switch being the first toggleable node once its section is
            // in view.
            compose.onAllNodes(isToggleable())[0].performClick()
            // The server thread writes mailPushEnabled, so it is read under the state lock while
            // the main looper is idled between polls.
            compose.waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idle(); synchronized(server.state) { server.state.mailPushEnabled } }
            // Exactly one PUT: the toggle must not send the change twice.
            assertEquals(1, server.requests("PUT", "/g/api/internal/mail/push-notification").size)
        }
        // A second launch in the same process: theme and time zone must come back from storage
        // without a new sign-in.
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            openSettings()
            compose.onNode(hasScrollAction()).performScrollToNode(hasText(text(R.string.setting_timezone_title_label)))
            compose.waitForText(text(R.string.setting_theme_dark_mode_label))
            compose.waitForText(text(R.string.setting_timezone_device_label))
            // The theme is checked on the bars themselves, not only on the selected label.
            assertTrue("dark theme kept", scenario.darkBars())
        }
    }

    /** The switch asks for the exact-alarm permission; allowed and back in the app, it is on; a new timing is kept and the alarm job sets alarms by it. */
    @Test
    fun alarmSetting() = withServer { server ->
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            compose.signIn(server)
            // Closes the alarm permission prompt home shows after sign-in so the settings tab can
            // be reached.
            click(text(R.string.alarm_permission_dialog_dismiss_button_label)) // home's prompt, answered later
            openSettings()
            click(text(R.string.setting_schedule_button_label))
            compose.waitForText(text(R.string.alarm_setting_enable_title))
            // The assertion is retried, since the switch state is only settled after the
            // permission check.
            waitFor("switch off") { runCatching { compose.onNode(isToggleable()).assertIsOff() }.isSuccess }
            compose.onNode(isToggleable()).performClick()
            // Confirming the dialog must start the system screen for exact alarms, read back from
            // the shadow's next started activity.
            click(text(R.string.alarm_permission_dialog_confirm_button_label))
            assertEquals(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM, shadowOf(context).nextStartedActivity.action)
            // The shadow AlarmManager now reports that exact alarms may be scheduled.
            ShadowAlarmManager.setCanScheduleExactAlarms(true) // allowed in the system screen, then back
            // Going to STARTED and back to RESUMED stands for the return from the system screen,
            // where the app checks the permission again.
            scenario.moveToState(Lifecycle.State.STARTED).moveToState(Lifecycle.State.RESUMED)
            waitFor("switch on") { runCatching { compose.onNode(isToggleable()).assertIsOn() }.isSuccess }
            click(text(R.string.alarm_setting_timing_title))
            // The 10-minute entry is found through the same formatted string resource the dialog
            // uses.
            click(text(R.string.alarm_setting_supporting_text_minutes, 10))
            waitFor("timing dialog closed") { !shown(text(R.string.alarm_setting_timing_dialog_title)) }

            // The shadow AlarmManager records every alarm the app sets, so they can be read back.
            val alarms = shadowOf(context.getSystemService(AlarmManager::class.java))
            // Event 6 of the server state is the event whose alarm is expected; its start is read
            // under the state lock.
            val start = synchronized(server.state) { server.state.event(6)!!.start }.toEpochMilli()
            waitFor("an alarm 10 minutes before the event") {
                // Every enqueued job of the unique work "registry_alarms" has its constraints
                // marked met on each poll so it runs; jobs enqueued later are caught by later
                // polls.
                WorkManager.getInstance(context).getWorkInfosForUniqueWork("registry_alarms").get().filter { it.state == WorkInfo.State.ENQUEUED }
                    .forEach { WorkManagerTestInitHelper.getTestDriver(context)!!.setAllConstraintsMet(it.id) }
                // Ten minutes is 10 × 60,000 = 600,000 ms before the event's start.
                alarms.scheduledAlarms.any { it.triggerAtTime == start - 10 * 60_000 }
            }
        }
        // After a relaunch the chosen 10-minute timing must still be shown, so it is kept in
        // storage.
        ActivityScenario.launch(MainActivity::class.java).use {
            openSettings()
            compose.waitForText(text(R.string.alarm_setting_supporting_text_minutes, 10))
        }
    }

    /** The committed build is a release build: home's menu has no debug info entry (the screen is in debug builds only). */
    @Test
    fun noDebugInfoInReleaseBuild() = withServer { server ->
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.signIn(server)
            compose.onNodeWithContentDescription(text(R.string.common_other_menu_button_content_description)).performClick()
            // The widget placement entry shows the menu is open before the absence of a "Debug
            // info" entry is checked.
            compose.waitForText(text(R.string.home_menu_item_open_widget_placement_label))
            compose.onNodeWithText("Debug info").assertDoesNotExist()
        }
    }

    /** The licence list from the raw data and one licence's text; the licence agreement screen. */
    @Test
    fun licencesAndAgreement() = withServer { server ->
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.signIn(server)
            openSettings()
            compose.onNode(hasScrollAction()).performScrollToNode(hasText(text(R.string.common_open_source_licenses_link_label)))
            click(text(R.string.common_open_source_licenses_link_label))
            // The link's activity is only recorded by the shadow, not run, so its intent is taken
            // to build that activity.
            val started = shadowOf(context).nextStartedActivity
            assertEquals(OssLicensesMenuActivity::class.java.name, started.component!!.className)
            // Built and set up by hand with the captured intent, so the licence list is loaded as
            // in a real start.
            val licences = Robolectric.buildActivity(OssLicensesMenuActivity::class.java, started).setup().get()
            // The content's first child is a ListView of licence names at first; after an item
            // click the same activity shows a ScrollView holding a TextView instead.
            val list = licences.requireViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as ListView
            val names = (0 until list.adapter.count).map { list.adapter.getItem(it).toString() }
            assertEquals("AndroidX", names.first())
            // Clicks position 1, the second name; the activity's title must then equal that name
            // and its text must not be blank.
            list.performItemClick(null, 1, 1)
            val licenceText = ((licences.requireViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as ScrollView).getChildAt(0) as TextView).text
            assertEquals(names[1], licences.title)
            assertTrue(licenceText.isNotBlank())

            compose.onNode(hasScrollAction()).performScrollToNode(hasText(text(R.string.common_license_agreement_link_label)))
            click(text(R.string.common_license_agreement_link_label))
            // A substring match, as the agreement text holds more than this phrase.
            compose.waitForText("placeholder text for the licence agreement", substring = true)
        }
    }

    /** Remote config requiring a version above the app's blocks the app with the update screen. */
    @Test
    fun requireUpdateFromRemoteConfig() = withServer(remoteConfig = mapOf("RequirementsVersion_Android" to "1334")) {
        // No sign-in: the update screen must show at start from remote config alone, and the
        // connection screen's Next button must not appear.
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitForText(text(R.string.require_update_description))
            compose.onNodeWithText(text(R.string.connection_setting_next_button_label)).assertDoesNotExist()
        }
    }

    /** On a Japanese device, update news then the remote-config announcement, both answered "don't show again". */
    @Test
    @Config(qualifiers = "ja")
    fun updateNewsAndRemoteAnnouncementNeverShownAgain() = withServer(
        remoteConfig = mapOf("RemoteAnnouncement_Android" to """[{"id":"a1","title":"Maintenance tonight","content":"The service stops at 22:00."}]"""),
    ) { server ->
        ActivityScenario.launch(MainActivity::class.java).use {
            // connect and enterCredentials are used instead of signIn, so the test answers the
            // notices itself.
            compose.connect(server)
            compose.enterCredentials(server.config.username, server.config.password)
            // The onboarding comes first when this process has not shown it yet.
            compose.waitUntil(60_000) {
                ShadowLooper.idleMainLooper()
                // Either onboarding or update news may come first; the wait ends on whichever
                // appears.
                listOf(R.string.onboarding_skip_text_button_label, R.string.update_news_next_button_label)
                    .any { compose.onAllNodes(hasText(text(it))).fetchSemanticsNodes().isNotEmpty() }
            }
            if (compose.onAllNodes(hasText(text(R.string.onboarding_skip_text_button_label))).fetchSemanticsNodes().isNotEmpty()) {
                click(text(R.string.onboarding_skip_text_button_label))
            }
            // Next reaches the update news page with the "don't show again" box, which is checked
            // before closing.
            click(text(R.string.update_news_next_button_label))
            click(text(R.string.update_news_never_show_checkbox_label))
            click(text(R.string.update_news_close_button_label))
            // The announcement's title comes from the JSON passed as remote config.
            compose.waitForText("Maintenance tonight")
            click(text(R.string.remote_announcements_never_show_checkbox_label))
            click(text(R.string.remote_announcements_close_button_label))
            compose.waitForText(text(R.string.bottom_navigation_settings_label))
        }
        // On relaunch, after the bottom navigation shows and the looper is idled, neither notice
        // may appear.
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitForText(text(R.string.bottom_navigation_settings_label))
            ShadowLooper.idleMainLooper()
            compose.onNodeWithText("Maintenance tonight").assertDoesNotExist()
            compose.onNodeWithText(text(R.string.update_news_next_button_label)).assertDoesNotExist()
        }
    }

    /**
     * On a Japanese device, the remote-config micro survey on home, answered (kept as
     * answered); after an event is registered, the feedback request, answered by opening its page.
     */
    @Test
    @Config(qualifiers = "ja")
    fun microSurveyAndFeedbackRequest() = withServer(
        remoteConfig = mapOf("MicroSurvey" to """[{"id":"home_survey","multipleChoice":{"text":"Is home useful?","choices":[{"label":"Very","key":"very"},{"label":"Not much","key":"little","position":"last"}]}}]"""),
    ) { server ->
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.connect(server)
            compose.enterCredentials(server.config.username, server.config.password)
            // Notices that can stand in front of home after sign-in.
            val notices = listOf(R.string.onboarding_skip_text_button_label, R.string.update_news_next_button_label, R.string.update_news_close_button_label).map { text(it) }
            // The tapped set is shared across polls of waitFor.
            val tapped = mutableSetOf<String>() // each once: a notice stays a moment after its tap
            waitFor("the survey on home") {
                // Each poll taps the first visible notice not tapped yet, at most one per poll.
                notices.firstOrNull { it !in tapped && shown(it) }?.let { tapped += it; compose.onAllNodesWithText(it).onFirst().performClick() }
                // Done only when the survey question shows and no notice is left on screen.
                shown("Is home useful?") && notices.none { shown(it) }
            }
            click("Very")
            click(text(R.string.home_micro_survey_submit_button_label))
            compose.waitForText(text(R.string.home_micro_survey_answered_title))
            // A data source on the same context reads the hidden survey ids the app stored.
            val hidden = MicroSurveysLocalDataSource(context, Dispatchers.IO).hiddenSurveyIds
            // Polled, because the answer is written after the answered title is shown.
            waitFor("the answer kept") { runBlocking { "home_survey" in hidden.first() } }

            // The native schedule label shows on more than one node; the last one is used,
            // scrolled to when it can be, and runCatching lets the click go on when there is
            // nothing to scroll.
            compose.onAllNodesWithText(text(R.string.home_schedule_native_icon_label)).onLast().apply { runCatching { performScrollTo() } }.performClick()
            waitFor("the schedule's events") { shown("Weekly meeting") }
            val buttons = compose.onAllNodes(hasClickAction() and SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button))
            // Clicks the clickable button whose bottom edge is lowest in the root, the one that
            // opens the registry dialog here.
            buttons[buttons.fetchSemanticsNodes().withIndex().maxBy { it.value.boundsInRoot.bottom }.index].performClick()
            compose.waitForText(text(R.string.schedule_registry_title_input_label))
            compose.onNode(hasSetTextAction() and hasText(text(R.string.schedule_registry_title_input_label))).performTextInput("Retro")
            // Lets 400 ms of delayed main-thread work run after typing, before submitting.
            ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS)
            compose.onAllNodesWithText(text(R.string.schedule_registry_submit_button_label)).onFirst().performClick()
            compose.waitForText(text(R.string.schedule_registry_survey_dialog_title))
            click(text(R.string.feature_feedback_dialog_feedback_button_label))
            val opened = shadowOf(context).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, opened.action)
            // The feedback button must open a VIEW intent whose data equals the formatted link
            // resource.
            assertEquals(text(R.string.schedule_registry_open_feedback_link_url, "5.5"), opened.dataString)
            waitFor("the request closed") { !shown(text(R.string.schedule_registry_survey_dialog_title)) }
        }
    }

    /** Once the review timing set at sign-in (30 days on) has come, the next start asks the review flow and sets the next timing. */
    @Test
    fun reviewRequest() = withServer { server ->
        askedReviewFlow.clear()
        val timing = ReviewRequestTimingLocalDataSource(context, Dispatchers.IO)
        // True only when a timing is stored and lies more than 29 days from now; no stored timing
        // gives false. Using 29 rather than 30 allows for the time between storing and reading.
        val monthOn = { runBlocking { timing.reviewRequestTiming.first() }?.let { it > Clock.System.now() + 29.days } == true }
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.signIn(server)
            // Signing in must store a timing about 30 days on.
            waitFor("timing 30 days on") { monthOn() }
        }
        // The first run only stores the timing; no review may be asked yet.
        assertTrue(askedReviewFlow.isEmpty())
        // A timing one minute in the past is due at the next start.
        runBlocking { timing.setReviewRequestTiming(Clock.System.now() - 1.minutes) } // 30 days later
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitForHome()
            // The next start must ask the review flow, recorded as "request", then store a new
            // timing about 30 days on.
            waitFor("review flow asked") { "request" in askedReviewFlow }
            waitFor("next timing 30 days on") { monthOn() }
        }
    }
}
