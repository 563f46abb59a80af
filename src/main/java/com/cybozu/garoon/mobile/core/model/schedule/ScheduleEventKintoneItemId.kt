package com.cybozu.garoon.mobile.core.model.schedule

/**
 * Identifies a kintone item attached to a schedule event.
 */
data class ScheduleEventKintoneItemId(val value: String)
