/*
 * Records Firebase Analytics events that describe how the app was opened, based on extras in an
 * Intent. The single entry point runs three independent checks in a fixed order. Each check reads
 * its own extras and logs at most one event. An intent carrying several markers logs several
 * events, and one carrying none logs nothing. No state is kept between calls.
 */
package com.cybozu.garoon.mobile.core.common

import android.content.Intent

import com.cybozu.garoon.mobile.core.model.push.PUSH_NOTIFICATION_CLICK_EVENT
import com.cybozu.garoon.mobile.core.model.push.PUSH_NOTIFICATION_IS_ENHANCED_KEY
import com.cybozu.garoon.mobile.core.model.push.PUSH_NOTIFICATION_MAIL_CLICK_EVENT
import com.cybozu.garoon.mobile.core.model.push.PUSH_NOTIFICATION_TO_ME_FLAG_KEY
import com.cybozu.garoon.mobile.core.model.widget.WIDGET_CLICK_EVENT_TYPE
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import com.google.firebase.analytics.logEvent

object IntentOpenLogger {

    fun log(intent: Intent) {
        logWidgetClick(intent)
        logPushNotificationOpen(intent)
        logPushNotificationMailOpen(intent)
    }

    private fun logWidgetClick(intent: Intent) {
        val eventType = intent.getStringExtra(WIDGET_CLICK_EVENT_TYPE)
        // Null, empty or whitespace-only values skip logging, so only intents carrying a real
        // widget event type produce this event.
        if (!eventType.isNullOrBlank()) {
            val analytics = Firebase.analytics
            analytics.logEvent("tap_today_schedule_widget") {
                param("value", eventType)
            }
        }
    }

    private fun logPushNotificationOpen(intent: Intent) {
        // Absent flags default to false and are reported as "false".
        if (intent.getBooleanExtra(PUSH_NOTIFICATION_CLICK_EVENT, false)) {
            val isEnhanced = intent.getBooleanExtra(PUSH_NOTIFICATION_IS_ENHANCED_KEY, false)
            val isToMe = intent.getBooleanExtra(PUSH_NOTIFICATION_TO_ME_FLAG_KEY, false)
            // Missing module or submodule extras are sent as empty strings.
            val module = intent.getStringExtra("module") ?: ""
            val submodule = intent.getStringExtra("submodule") ?: ""

            val analytics = Firebase.analytics
            analytics.logEvent("tap_push_notification_open") {
                param("value", isEnhanced.toString())
                param("value2", isToMe.toString())
                param("value3", module)
                param("value4", submodule)
            }
        }
    }

    private fun logPushNotificationMailOpen(intent: Intent) {
        if (intent.getBooleanExtra(PUSH_NOTIFICATION_MAIL_CLICK_EVENT, false)) {
            val analytics = Firebase.analytics
            analytics.logEvent("tap_push_notification_mail_open") { }
        }
    }
}
