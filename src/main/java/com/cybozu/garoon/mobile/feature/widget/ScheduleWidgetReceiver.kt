/*
 * Connects system widget broadcasts to Glance, which renders them through ScheduleWidget.
 */
package com.cybozu.garoon.mobile.feature.widget

import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetReceiver

class ScheduleWidgetReceiver : GlanceAppWidgetReceiver() {
    override val glanceAppWidget: GlanceAppWidget = ScheduleWidget()
}
