/*
 * Broadcast receiver for today-schedule widget placement; it acts like the bulletin receiver but
 * logs its own event name, so both widgets share one placed flag.
 */
package com.cybozu.garoon.mobile.feature.widget_placement

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.google.firebase.analytics.FirebaseAnalytics

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

/**
 * スケジュールウィジェットの配置完了時にプロセス内でのイベントストアで通知し analytics にアクションログを送信する Reciever です。
 */
@AndroidEntryPoint(BroadcastReceiver::class)
class WidgetPlacedReceiver : Hilt_WidgetPlacedReceiver() {

    @Inject
    lateinit var widgetPlacedEventStore: WidgetPlacedEventStore

    @Inject
    lateinit var firebaseAnalytics: FirebaseAnalytics

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        // Setting the flag again while it is already true emits nothing new, since StateFlow skips
        // equal values.
        widgetPlacedEventStore.setPlaced()
        firebaseAnalytics.logEvent("complete_today_schedule_widget_placement", null)
    }
}
