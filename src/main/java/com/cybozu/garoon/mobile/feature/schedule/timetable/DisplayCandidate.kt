package com.cybozu.garoon.mobile.feature.schedule.timetable

/**
 * 別日時項目のデータ
 *
 * @property id ID
 * @property displayDateTime 表示用日時
 * @property selected 選択されているか
 * @property facilityName 設備名
 */
data class DisplayCandidate(
    val id: Int,
    val displayDateTime: String,
    val selected: Boolean,
    val facilityName: String
)
