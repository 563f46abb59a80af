/*
 * Holds one kintone item and its linked record so that a launched coroutine can have the view
 * model fetch that record's fields, keyed by the item's id.
 */
package com.cybozu.garoon.mobile.feature.schedule_detail

import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventKintoneItem

internal class FetchDetailLinkedRecord(
    private val model: ScheduleEventDetailViewModel,
    private val item: ScheduleEventKintoneItem,
    private val record: ScheduleEventKintoneItem.LinkedRecord,
) {
    suspend operator fun invoke() {
        model.fetchKintoneFields(item.id, record)
    }
}
