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
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowLooper
import stubs.server.GroupwareServer

/**
 * Issue 15: alarms, push, widgets, each started from its Android entry (WorkManager, broadcast,
 * service, widget receiver) in the app's own process, signed in against the replacement.
 */
@RunWith(RobolectricTestRunner::class)
class BackgroundJobsTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app get() = ApplicationProvider.getApplicationContext<GaroonApplication>()
    private val alarms get() = shadowOf(app.getSystemService(AlarmManager::class.java))
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java))
    private val widgets get() = shadowOf(AppWidgetManager.getInstance(app))

    @Before
    fun device() {
        WorkManagerTestInitHelper.initializeTestWorkManager(app, app.workManagerConfiguration)
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    }

    /** Job 1: the periodic RegistryAlarmsWorker sets an alarm 5 minutes (the default setting) before each event; it posts the event; alarms off clears them. */
    @Test
    fun alarms() = withServer { server ->
        ActivityScenario.launch(MainActivity::class.java).use {
            signedIn(server)
            val work = WorkManager.getInstance(app)
            waitFor {
                work.getWorkInfosForUniqueWork("registry_alarms").get().filter { it.state == WorkInfo.State.ENQUEUED }
                    .forEach { WorkManagerTestInitHelper.getTestDriver(app)!!.setAllConstraintsMet(it.id) }
                alarms.scheduledAlarms.any { it.operation.event().contains("Design review") }
            }
            val review = alarms.scheduledAlarms.single { it.operation.event().contains("Design review") }
            val start = synchronized(server.state) { server.state.event(6)!!.start }
            assertEquals(start.toEpochMilli() - 5 * 60_000, review.triggerAtTime)

            alarms.fireAlarm(review)
            val posted = waitForNotification { it.extras.getCharSequence(Notification.EXTRA_TEXT)?.contains("Design review") == true }
            assertEquals(GaroonNotificationChannel.Alarm.id, posted.channelId)
            assertEquals(text(R.string.alarm_notification_title_label), posted.extras.getCharSequence(Notification.EXTRA_TITLE))

            compose.onNodeWithText(text(R.string.bottom_navigation_settings_label)).performClick()
            compose.waitForText(text(R.string.setting_schedule_button_label))
            compose.onNodeWithText(text(R.string.setting_schedule_button_label)).performClick()
            compose.waitForText(text(R.string.alarm_setting_enable_title))
            compose.onNodeWithText(text(R.string.alarm_setting_enable_title)).performClick()
            waitFor { alarms.scheduledAlarms.isEmpty() }
        }
    }

    /** Job 5: the placement screen pins each widget; the placed receivers tell the screen. */
    @Test
    fun widgetPlacement() = withServer { server ->
        widgets.setRequestPinAppWidgetSupported(true)
        ActivityScenario.launch(MainActivity::class.java).use {
            signedIn(server)
            compose.onNodeWithContentDescription(text(R.string.common_other_menu_button_content_description)).performClick()
            compose.waitForText(text(R.string.home_menu_item_open_widget_placement_label))
            compose.onNodeWithText(text(R.string.home_menu_item_open_widget_placement_label)).performClick()
            compose.waitForText(text(R.string.widget_placement_title))
            compose.onAllNodesWithText(text(R.string.widget_placement_place_button_label))[0].performSemanticsAction(SemanticsActions.OnClick)
            compose.waitForText(text(R.string.widget_placement_completed_message))
            compose.onAllNodesWithText(text(R.string.widget_placement_place_button_label))[1].performSemanticsAction(SemanticsActions.OnClick)
            waitFor { AppWidgetManager.getInstance(app).getAppWidgetIds(ComponentName(app, BulletinWidgetReceiver::class.java)).size == 1 }
            assertEquals(1, AppWidgetManager.getInstance(app).getAppWidgetIds(ComponentName(app, ScheduleWidgetReceiver::class.java)).size)
        }
    }

    private var nextWidgetId = 1

    private fun signedIn(server: GroupwareServer) {
        compose.signIn(server)
        compose.waitForText(text(R.string.bottom_navigation_settings_label))
    }

    private fun waitFor(timeoutMillis: Long = 30_000, also: () -> Any = { "" }, condition: () -> Boolean) = try {
        compose.waitUntil(timeoutMillis) { ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS); condition() }
    } catch (e: Throwable) {
        throw AssertionError("widgets: " + (1 until nextWidgetId).joinToString { "$it(${AppWidgetManager.getInstance(app).getAppWidgetInfo(it)?.provider?.shortClassName})=${widgets.getViewFor(it)?.let { v -> views(v).map { c -> c.javaClass.simpleName } }}[${widgetText(it)}]" } +
            "; work: " + WorkManager.getInstance(app).getWorkInfos(androidx.work.WorkQuery.fromStates(WorkInfo.State.entries)).get().map { "${it.tags}:${it.state}" } + "; alarms: " + alarms.scheduledAlarms.map { it.operation.event() } +
            "; notifications: " + notifications.allNotifications.map { it.extras.getCharSequence(Notification.EXTRA_TEXT) } + "; " + also(), e)
    }

    private fun android.app.PendingIntent?.event() = this?.let { shadowOf(it).savedIntent.getStringExtra("alarm_event") }.orEmpty()

    private fun waitForNotification(match: (Notification) -> Boolean): Notification {
        waitFor { notifications.allNotifications.any(match) }
        return notifications.allNotifications.first(match)
    }

    private fun widgetRoot(id: Int): View? = widgets.getViewFor(id)?.apply {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 2400)
    }

    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    private fun widgetText(id: Int) = widgetRoot(id)?.let { root -> views(root).filterIsInstance<TextView>().joinToString("\n") { it.text.toString() } }.orEmpty()
}
