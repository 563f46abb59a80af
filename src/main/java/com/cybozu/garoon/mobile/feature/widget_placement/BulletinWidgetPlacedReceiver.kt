/*
 * Broadcast receiver for bulletin widget placement: on each broadcast it marks the shared
 * in-process WidgetPlacedEventStore as placed, then logs an analytics event with no parameters.
 */
package com.cybozu.garoon.mobile.feature.widget_placement

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.google.firebase.analytics.FirebaseAnalytics

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

/**
 * 掲示板ウィジェット配置完了時にプロセス内でのイベントストアで通知し analytics にアクションログを送信する Reciever です。
 */
@AndroidEntryPoint(BroadcastReceiver::class)
class BulletinWidgetPlacedReceiver : Hilt_BulletinWidgetPlacedReceiver() {

    @Inject
    lateinit var widgetPlacedEventStore: WidgetPlacedEventStore

    @Inject
    lateinit var firebaseAnalytics: FirebaseAnalytics

    override fun onReceive(context: Context, intent: Intent) {
        // Calling super first lets the generated Hilt base inject the lateinit fields before they
        // are used below.
        super.onReceive(context, intent)
        widgetPlacedEventStore.setPlaced()
        firebaseAnalytics.logEvent("complete_bulletin_widget_placement", null)
    }
}
