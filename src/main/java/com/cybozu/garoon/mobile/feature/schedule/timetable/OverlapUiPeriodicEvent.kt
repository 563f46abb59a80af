package com.cybozu.garoon.mobile.feature.schedule.timetable

/**
 * 予定が繰り返しの場合のクライアントデータ
 *
 * @property events List<UiPeriodicEvent>
 */
data class OverlapUiPeriodicEvent(val events: List<UiPeriodicEvent>)
