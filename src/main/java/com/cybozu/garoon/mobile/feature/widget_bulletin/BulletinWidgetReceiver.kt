/*
 * App-widget receiver that supplies one BulletinWidget instance as its Glance widget, so that
 * class renders the widget's updates.
 */
package com.cybozu.garoon.mobile.feature.widget_bulletin

import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetReceiver

class BulletinWidgetReceiver : GlanceAppWidgetReceiver() {
    override val glanceAppWidget: GlanceAppWidget = BulletinWidget()
}
