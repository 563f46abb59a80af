/*
 * Binds a kintone item's ID and one linked record, so invoking the object later asks the view
 * model to fetch that record's fields.
 */
package com.cybozu.garoon.mobile.feature.schedule_detail

import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventKintoneItem

internal class KintoneFieldsFetcher(
    private val viewModel: ScheduleEventDetailViewModel,
    private val item: ScheduleEventKintoneItem,
    private val record: ScheduleEventKintoneItem.LinkedRecord,
) {
    suspend operator fun invoke() {
        viewModel.fetchKintoneFields(item.id, record)
    }
}
