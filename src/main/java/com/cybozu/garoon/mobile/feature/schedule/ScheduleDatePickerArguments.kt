/*
 * Holds the argument keys read by the date picker route.
 */
package com.cybozu.garoon.mobile.feature.schedule

/**
 * 日付選択画面の引数
 */
internal object ScheduleDatePickerArguments {
    const val SELECTED_DATE = "selectedDate"

    /** 選択可能な最小日付 */
    const val SELECTABLE_MIN_DATE = "selectableMinDate"
}
