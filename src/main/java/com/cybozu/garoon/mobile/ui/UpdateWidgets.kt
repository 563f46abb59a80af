/*
 * Asks the schedule widget and then the bulletin widget to update now, one after the other, in the
 * calling coroutine.
 */
package com.cybozu.garoon.mobile.ui

import android.content.Context

import com.cybozu.garoon.mobile.feature.widget.ScheduleWidget
import com.cybozu.garoon.mobile.feature.widget_bulletin.BulletinWidget

internal suspend fun updateWidgets(context: Context) {
    ScheduleWidget().updateNow(context)
    BulletinWidget().updateNow(context)
}
