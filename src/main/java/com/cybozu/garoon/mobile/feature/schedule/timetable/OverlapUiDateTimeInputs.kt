package com.cybozu.garoon.mobile.feature.schedule.timetable

/**
 * 日時項目のクライアントデータ
 *
 * @property candidates 日時項目候補
 */
data class OverlapUiDateTimeInputs(val candidates: List<UiDateTimeInput>)
