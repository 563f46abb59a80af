/*
 * Exposes the shared placed flag to the placement screen, together with the two widget receiver
 * component names it receives by injection.
 */
package com.cybozu.garoon.mobile.feature.widget_placement

import android.content.ComponentName

import androidx.lifecycle.ViewModel

import com.cybozu.garoon.mobile.core.common.di.BulletinWidgetReceiverComponentName
import com.cybozu.garoon.mobile.core.common.di.ScheduleWidgetReceiverComponentName

import javax.inject.Inject

import kotlinx.coroutines.flow.StateFlow

class WidgetPlacementViewModel @Inject constructor(
    private val widgetPlacedEventStore: WidgetPlacedEventStore,
    @ScheduleWidgetReceiverComponentName val scheduleWidgetReceiverComponentName: ComponentName,
    @BulletinWidgetReceiverComponentName val bulletinWidgetReceiverComponentName: ComponentName
) : ViewModel() {
    val isSuccess: StateFlow<Boolean> = widgetPlacedEventStore.placed
    /**
     * Resets the singleton flag, so a later visit starts from false until a receiver fires again.
     */
    fun clear() {
        widgetPlacedEventStore.clear()
    }
}
