/*
 * Builds a kintone-linked schedule item whose default has a linked record. Passing record = null
 * gives an item with no linked record.
 */
package com.cybozu.garoon.mobile.core.model.fake

import com.cybozu.garoon.mobile.core.model.kintone.KintoneAppId
import com.cybozu.garoon.mobile.core.model.kintone.KintoneFieldCode
import com.cybozu.garoon.mobile.core.model.kintone.KintoneRecordId
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventKintoneItem
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventKintoneItemId

fun createFakeScheduleEventKintoneItem(
    id: ScheduleEventKintoneItemId = ScheduleEventKintoneItemId("3"),
    name: String = "案件管理",
    record: ScheduleEventKintoneItem.LinkedRecord? = ScheduleEventKintoneItem.LinkedRecord(
        appId = KintoneAppId("12"),
        recordId = KintoneRecordId("1024"),
        fieldCodes = listOf("customer", "owner", "due", "notes").map {
            // Each string becomes a field code in list order, so the default record has four
            // codes.
            KintoneFieldCode(it)
        }
    )
) = ScheduleEventKintoneItem(
    id = id,
    name = name,
    record = record
)
