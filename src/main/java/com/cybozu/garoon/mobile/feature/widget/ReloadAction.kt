/*
 * Handles a tap on the widget's reload control by logging an analytics event and then asking a new
 * ScheduleWidget to redraw.
 */
package com.cybozu.garoon.mobile.feature.widget

import android.content.Context

import androidx.glance.GlanceId
import androidx.glance.action.ActionParameters
import androidx.glance.appwidget.action.ActionCallback

import com.cybozu.garoon.mobile.core.designsystem_widget.getFirebaseAnalytics

class ReloadAction : ActionCallback {
    override suspend fun onAction(context: Context, glanceId: GlanceId, parameters: ActionParameters) {
        val analytics = context.getFirebaseAnalytics()
        analytics.logEvent("tap_reload_today_schedule_widget", null)

        // Logging comes first, so the tap is recorded even if this update throws.
        ScheduleWidget().updateNow(context)
    }
}
