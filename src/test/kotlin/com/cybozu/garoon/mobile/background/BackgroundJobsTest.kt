/*
 * Drives the app's background entry points under Robolectric, and every test signs in through
 * MainActivity against the GroupwareServer replacement. Each test then triggers work from its
 * Android entry and checks the outcome through the shadows of AlarmManager, NotificationManager,
 * AppWidgetManager and the test WorkManager. The @Before step installs the test WorkManager and
 * grants permissions before any activity launches. Widgets are placed by calling their receivers
 * directly with fresh ids, and are read back by measuring and walking their view trees. The
 * private waitFor idles the main looper on each poll and, on failure, dumps widget, work, alarm
 * and notification state.
 */
package com.cybozu.garoon.mobile.background

import android.Manifest
import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.TextView
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performScrollToNode
import androidx.core.os.bundleOf
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import com.cybozu.garoon.mobile.GaroonApplication
import com.cybozu.garoon.mobile.MainActivity
import com.cybozu.garoon.mobile.bulletin.ShadowWebSettingsCompat
import com.cybozu.garoon.mobile.core.model.GaroonNotificationChannel
import com.cybozu.garoon.mobile.feature.widget.ScheduleWidgetReceiver
import com.cybozu.garoon.mobile.feature.widget_bulletin.BulletinWidgetReceiver
import com.cybozu.garoon.mobile.signIn
import com.cybozu.garoon.mobile.strings.R
import com.cybozu.garoon.mobile.text
import com.cybozu.garoon.mobile.waitForText
import com.cybozu.garoon.mobile.withServer
import com.cybozu.garoon.mobile.worker.push.GaroonFirebaseMessagingService
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowLooper
import stubs.server.GroupwareServer

/**
 * Alarms, push, widgets, each started from its Android entry (WorkManager, broadcast,
 * service, widget receiver) in the app's own process, signed in against the replacement.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowWebSettingsCompat::class], instrumentedPackages = ["androidx.webkit"])
class BackgroundJobsTest {
    /**
     * Empty, because activities are launched by ActivityScenario inside withServer, once the
     * server and remote config are ready.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Getters rather than stored fields, so each access reads the application context and shadows
     * of the running test.
     */
    private val app get() = ApplicationProvider.getApplicationContext<GaroonApplication>()
    private val alarms get() = shadowOf(app.getSystemService(AlarmManager::class.java))
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java))
    private val widgets get() = shadowOf(AppWidgetManager.getInstance(app))

    @Before
    fun device() {
        // Runs before any activity launches, so work the app enqueues lands in the test instance
        // whose driver the tests control.
        WorkManagerTestInitHelper.initializeTestWorkManager(app, app.workManagerConfiguration)
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        // The shadow rebuilds a widget's views on every update, so widgetText reads the latest
        // views and not an earlier inflation.
        widgets.setAlwaysRecreateViewsDuringUpdate(true)
        // Granted up front, so the app holds the notification permission whenever it posts.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    }

    /** The periodic RegistryAlarmsWorker sets an alarm 5 minutes (the default setting) before each event; it posts the event; alarms off clears them. */
    @Test
    fun alarms() = withServer { server ->
        ActivityScenario.launch(MainActivity::class.java).use {
            signedIn(server)
            val work = WorkManager.getInstance(app)
            // The test WorkManager runs periodic work only when its constraints are marked met.
            // Each poll therefore releases every enqueued run of the unique work, until an alarm
            // for the event appears.
            waitFor {
                work.getWorkInfosForUniqueWork("registry_alarms").get().filter { it.state == WorkInfo.State.ENQUEUED }
                    .forEach { WorkManagerTestInitHelper.getTestDriver(app)!!.setAllConstraintsMet(it.id) }
                alarms.scheduledAlarms.any { it.operation.event().contains("Design review") }
            }
            // single fails if the event received more than one alarm.
            val review = alarms.scheduledAlarms.single { it.operation.event().contains("Design review") }
            // Server state is shared with the server's request threads, so every read and write
            // here locks on it.
            val start = synchronized(server.state) { server.state.event(6)!!.start }
            // Example: an event starting at 10:00:00 must trigger at 09:55:00, which is its start
            // in epoch millis minus 300000.
            assertEquals(start.toEpochMilli() - 5 * 60_000, review.triggerAtTime)

            // Sends the alarm's pending intent as the system would at trigger time; the posted
            // notification is then awaited by its text.
            alarms.fireAlarm(review)
            val posted = waitForNotification { it.extras.getCharSequence(Notification.EXTRA_TEXT)?.contains("Design review") == true }
            assertEquals(GaroonNotificationChannel.Alarm.id, posted.channelId)
            assertEquals(text(R.string.alarm_notification_title_label), posted.extras.getCharSequence(Notification.EXTRA_TITLE))

            // Turning the alarm setting off through Settings must cancel every scheduled alarm, so
            // the polling below ends only when the shadow's list is empty.
            compose.onNodeWithText(text(R.string.bottom_navigation_settings_label)).performClick()
            compose.waitForText(text(R.string.setting_schedule_button_label))
            compose.onNodeWithText(text(R.string.setting_schedule_button_label)).performClick()
            compose.waitForText(text(R.string.alarm_setting_enable_title))
            compose.onNodeWithText(text(R.string.alarm_setting_enable_title)).performClick()
            waitFor { alarms.scheduledAlarms.isEmpty() }
        }
    }

    /** A token from the SDK reaches the login service at sign-in; a bulletin push posts in the push channel and opens the topic; logout unregisters the key. */
    @Test
    fun push() = withServer { server ->
        val key = deliverToken("stub-device-key")
        // The token is stored before the activity starts, so it is already there when sign-in
        // runs.
        ActivityScenario.launch(MainActivity::class.java).use {
            signedIn(server)
            // Polls until the key reaches the server state; on failure, the request paths the
            // server saw so far are added to the message through also.
            waitFor(also = { server.requests.map { it.url.encodedPath } }) { synchronized(server.state) { key in server.state.deviceKeys } }
        }
        // The service is created through Robolectric and handed a data-only message directly, in
        // place of a delivery from the messaging backend.
        val service = Robolectric.buildService(GaroonFirebaseMessagingService::class.java).create()
        service.get().onMessageReceived(
            RemoteMessage.Builder("stub@fcm.googleapis.com").setData(
                mapOf("module" to "grn.bulletin", "submodule" to "grn.bulletin", "item" to "1", "body" to "A new topic was posted.", "abstract_url" to "/bulletin/view.csp?aid=1"),
            ).build(),
        )
        service.destroy() // the messaging service stops itself once the call returns
        val posted = waitForNotification { it.extras.getCharSequence(Notification.EXTRA_TEXT) == "A new topic was posted." }
        assertEquals(GaroonNotificationChannel.Push.id, posted.channelId)
        // savedIntent is the intent the notification's PendingIntent wraps; launching it below
        // replays the user's tap.
        val tap = shadowOf(posted.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, tap.component?.className)
        // plan.txt is the topic's attachment, so its appearance shows the tap reached the topic
        // detail.
        ActivityScenario.launch<MainActivity>(tap).use {
            compose.waitForText("plan.txt")
            compose.onNodeWithText(text(R.string.bottom_navigation_settings_label)).performClick()
            compose.waitForText(text(R.string.setting_schedule_button_label))
            // Scrolls the scrollable container until the logout button is on screen, so the click
            // lands on it.
            compose.onNode(hasScrollAction()).performScrollToNode(hasText(text(R.string.setting_logout_button_label)))
            compose.onNodeWithText(text(R.string.setting_logout_button_label)).performClick()
            compose.waitForText(text(R.string.logout_dialog_description_label))
            // When the confirm label appears on more than one node, onLast takes the last one in
            // tree order.
            compose.onAllNodesWithText(text(R.string.logout_dialog_confirm_button_label)).onLast().performClick()
            // Logout must remove the device key from the server state.
            waitFor { synchronized(server.state) { key !in server.state.deviceKeys } }
        }
    }

    /** The schedule widget shows the week's events; reload fetches again; not signed in shows the error. */
    @Test
    fun scheduleWidget() = withServer { server ->
        val signedOut = placeWidget(ScheduleWidgetReceiver())
        // With an empty argument and any trailing ')' removed, the expected text is the label
        // without its detail; contains then finds it inside the widget's text.
        waitFor { widgetText(signedOut).contains(text(R.string.today_schedule_widget_error_label, "").removeSuffix(")")) }
        ActivityScenario.launch(MainActivity::class.java).use { signedIn(server) }
        val id = placeWidget(ScheduleWidgetReceiver())
        waitFor { widgetText(id).contains("Design review") && widgetText(id).contains("Planning session") }
        // Changes the subject only on the server, so the widget shows the new subject only after
        // it fetches again.
        synchronized(server.state) { server.state.event(6)!!.subject = "Design review, moved" }
        // The reload button is found by its content description, and tap climbs to a clickable
        // ancestor.
        tap(widgetView(id, text(R.string.today_schedule_widget_update_button_content_description))!!)
        waitFor { widgetText(id).contains("Design review, moved") }
    }

    /** The bulletin widget lists the unread topics; a tap opens the topic. */
    @Test
    fun bulletinWidget() = withServer { server ->
        ActivityScenario.launch(MainActivity::class.java).use { signedIn(server) }
        val id = placeWidget(BulletinWidgetReceiver())
        waitFor { widgetText(id).contains("Office move") }
        // Drops earlier start requests, so waitForStarted sees only what the item tap starts.
        shadowOf(app).clearNextStartedActivities()
        tap(widgetView(id, "Office move")!!)
        // Started with NEW_TASK, the activity's NavController restarts the deep link in a cleared task, as Android then shows it.
        Robolectric.buildActivity(MainActivity::class.java, waitForStarted()).setup()
        // The second waitForStarted returns the intent the restarted deep link starts; it is
        // launched under ActivityScenario so the compose rule can see its screen.
        ActivityScenario.launch<MainActivity>(waitForStarted()).use { compose.waitForText("plan.txt") }
    }

    /** The placement screen pins each widget; the placed receivers tell the screen. */
    @Test
    fun widgetPlacement() = withServer { server ->
        widgets.setRequestPinAppWidgetSupported(true)
        ActivityScenario.launch(MainActivity::class.java).use {
            signedIn(server)
            compose.onNodeWithContentDescription(text(R.string.common_other_menu_button_content_description)).performClick()
            compose.waitForText(text(R.string.home_menu_item_open_widget_placement_label))
            compose.onNodeWithText(text(R.string.home_menu_item_open_widget_placement_label)).performClick()
            compose.waitForText(text(R.string.widget_placement_title))
            // Each place button is invoked through its OnClick semantics action. The completion
            // message after the first one confirms that pin before the second is requested.
            compose.onAllNodesWithText(text(R.string.widget_placement_place_button_label))[0].performSemanticsAction(SemanticsActions.OnClick)
            compose.waitForText(text(R.string.widget_placement_completed_message))
            compose.onAllNodesWithText(text(R.string.widget_placement_place_button_label))[1].performSemanticsAction(SemanticsActions.OnClick)
            // A pin binds a widget id under the provider; one id for each receiver shows that each
            // button pinned exactly once.
            waitFor { AppWidgetManager.getInstance(app).getAppWidgetIds(ComponentName(app, BulletinWidgetReceiver::class.java)).size == 1 }
            assertEquals(1, AppWidgetManager.getInstance(app).getAppWidgetIds(ComponentName(app, ScheduleWidgetReceiver::class.java)).size)
        }
    }

    /**
     * Ids this test placed, listed in waitFor's failure message.
     */
    private val placed = mutableListOf<Int>()

    /**
     * Also waits for the settings tab label, because the tests tap it right after sign-in.
     */
    private fun signedIn(server: GroupwareServer) {
        compose.signIn(server)
        compose.waitForText(text(R.string.bottom_navigation_settings_label))
    }

    /**
     * Idles the main looper 50 ms per poll so posted and delayed messages run. Catching Throwable
     * turns any failure inside the condition, and not only the timeout, into an AssertionError
     * carrying the device state, with also() adding a test's own detail.
     */
    private fun waitFor(timeoutMillis: Long = 30_000, also: () -> Any = { "" }, condition: () -> Boolean) = try {
        compose.waitUntil(timeoutMillis) { ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS); condition() }
    } catch (e: Throwable) {
        throw AssertionError("widgets: " + placed.joinToString { "$it(${AppWidgetManager.getInstance(app).getAppWidgetInfo(it)?.provider?.shortClassName})=${widgets.getViewFor(it)?.let { v -> views(v).map { c -> c.javaClass.simpleName } }}[${widgetText(it)}]" } +
            "; work: " + WorkManager.getInstance(app).getWorkInfos(androidx.work.WorkQuery.fromStates(WorkInfo.State.entries)).get().map { "${it.tags}:${it.state}" } + "; alarms: " + alarms.scheduledAlarms.map { it.operation.event() } +
            "; notifications: " + notifications.allNotifications.map { it.extras.getCharSequence(Notification.EXTRA_TEXT) } + "; " + also(), e)
    }

    /**
     * The alarm_event extra of the intent an alarm carries, or an empty string when there is no
     * intent or no such extra.
     */
    private fun android.app.PendingIntent?.event() = this?.let { shadowOf(it).savedIntent.getStringExtra("alarm_event") }.orEmpty()

    /**
     * Returns the first notification that matches, after waiting until one is posted.
     */
    private fun waitForNotification(match: (Notification) -> Boolean): Notification {
        waitFor { notifications.allNotifications.any(match) }
        return notifications.allNotifications.first(match)
    }

    /**
     * Consumes started activities until one targets MainActivity. Any other activity, such as
     * Glance's list-item trampoline, is built and set up in place so its callback runs and can
     * start the next one. The ?: keeps a found intent from being cleared by a later empty poll.
     */
    private fun waitForStarted(): Intent {
        var intent: Intent? = null
        waitFor {
            intent = shadowOf(app).nextStartedActivity?.let { next ->
                // Glance's trampoline for list items: start it as Android would; it runs the tap's callback.
                if (next.component?.className == MainActivity::class.java.name) next else null.also { Robolectric.buildActivity(Class.forName(next.component!!.className).asSubclass(android.app.Activity::class.java), next).setup() }
            } ?: intent
            intent != null
        }
        return intent!!
    }

    /** The device's messaging service hands the SDK a token, which stores it as Play services' answer (its own token store). */
    private fun deliverToken(token: String): String {
        val firebase = FirebaseApp.getInstance()
        // Uses the sender id from the options, or else the second colon-separated field of the
        // application id.
        val sender = firebase.options.gcmSenderId ?: firebase.options.applicationId.split(":")[1]
        @Suppress("DEPRECATION")
        val version = app.packageManager.getPackageInfo(app.packageName, 0).versionCode.toString()
        // The SDK keeps its token store for the whole JVM: its own test hook drops an earlier test's, and this device's is opened.
        org.robolectric.util.ReflectionHelpers.callStaticMethod<Unit>(FirebaseMessaging::class.java, "clearStoreForTest")
        org.robolectric.util.ReflectionHelpers.callStaticMethod<Any>(FirebaseMessaging::class.java, "getStore", org.robolectric.util.ReflectionHelpers.ClassParameter.from(Context::class.java, app))
        // commit writes synchronously, so the token entry is in place before the caller launches
        // the activity.
        app.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE).edit()
            .putString("|T|$sender|*", """{"token":"$token","appVersion":"$version","timestamp":${System.currentTimeMillis()}}""").commit()
        return token
    }

    /** A launcher places the widget: binds a new id to the provider and calls the app's receiver with it, as a broadcast would. */
    private fun placeWidget(receiver: android.appwidget.AppWidgetProvider): Int {
        // Glance keeps its sessions by widget id for the whole JVM; an id of an earlier test would meet that test's ending session.
        val id = ++lastWidgetId
        placed += id
        // The provider is registered and the id bound to it, as a launcher's bind would do, before
        // the receiver hears of it.
        val info = android.appwidget.AppWidgetProviderInfo().apply { provider = ComponentName(app, receiver.javaClass) }
        widgets.addInstalledProvider(info)
        widgets.addBoundWidget(id, info)
        // The pending result a broadcast carries, which the receiver's goAsync() takes over.
        receiver.setPendingResult(android.content.BroadcastReceiver.PendingResult(0, null, null, 0, false, false, null, 0, 0))
        // Calls onUpdate with only this id; the receiver finishes asynchronously through goAsync,
        // so callers wait on widgetText rather than on this call.
        receiver.onUpdate(app, AppWidgetManager.getInstance(app), intArrayOf(id))
        return id
    }

    /**
     * Matches a view whose text or content description equals the string exactly; returns null
     * when the widget has no view or nothing matches.
     */
    private fun widgetView(id: Int, textOrDescription: String) = widgetRoot(id)?.let { root ->
        views(root).firstOrNull { (it as? TextView)?.text?.toString() == textOrDescription || it.contentDescription?.toString() == textOrDescription }
    }

    /** A tap as the launcher's host view takes it: on a list item through its list, else on the nearest clickable view. */
    private fun tap(v: View) {
        var item = v
        // Example: a TextView inside a list row climbs to the row, whose parent is the
        // AdapterView, and becomes an item click at that row's position. A view that has a click
        // listener is clicked itself.
        while (item.parent is View && item.parent !is AdapterView<*> && !item.hasOnClickListeners()) item = item.parent as View
        val list = item.parent as? AdapterView<*>
        if (list != null) list.performItemClick(item, list.getPositionForView(item), 0) else item.performClick()
    }

    /**
     * Measures and lays out the shadow's current view at a fixed 1080 by 2400 pixels on every
     * call, so the tree has sizes before it is read or clicked.
     */
    private fun widgetRoot(id: Int): View? = widgets.getViewFor(id)?.apply {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 2400)
    }

    /**
     * Lists the view and every descendant, depth first, with the view itself first.
     */
    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /**
     * The text of every TextView in tree order, one per line; empty when the widget has no view.
     */
    private fun widgetText(id: Int) = widgetRoot(id)?.let { root -> views(root).filterIsInstance<TextView>().joinToString("\n") { it.text.toString() } }.orEmpty()

    companion object {
        // Lives in the companion object, so ids keep rising across tests in the same JVM, starting
        // at 101.
        private var lastWidgetId = 100
    }
}
