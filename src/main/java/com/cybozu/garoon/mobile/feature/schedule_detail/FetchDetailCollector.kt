/*
 * Applies each fetched schedule detail to the view model: it records the dates, clears the kintone
 * field states, publishes the detail as a success and clears the refresh flag. It then launches
 * one fetch for each kintone item that has a linked record. Changed-field marks are replaced, and
 * the event marked as read, only when the collector was built to replace them or no marks are
 * stored yet.
 */
package com.cybozu.garoon.mobile.feature.schedule_detail

import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventKintoneItem

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

internal class FetchDetailCollector(
    private val viewModel: ScheduleEventDetailViewModel,
    private val replacesChangedFieldMarks: Boolean,
    private val scope: CoroutineScope,
) : FlowCollector<ScheduleEventDetailViewModel.FetchedDetail> {
    override suspend fun emit(detail: ScheduleEventDetailViewModel.FetchedDetail) {
        viewModel.currentDate.value = detail.date
        viewModel.fetchedViewedDate.value = detail.viewedDate
        // Reset on every emission, before the linked-record fetches below are launched.
        viewModel._kintoneFieldsUiStates.value = emptyMap()

        // Example: a refresh built with replacesChangedFieldMarks false, with marks already
        // stored, keeps the old marks and skips markAsRead.
        if (
            replacesChangedFieldMarks ||
            viewModel._markedChangedFields.value == null
        ) {
            viewModel._markedChangedFields.value =
                detail.uiDetail.detail.changedFields
            viewModel._detailFetchState.value = DetailFetchState.Success(
                uiDetail = detail.uiDetail,
            )
            viewModel._detailRefreshing.value = null
            viewModel.markAsRead()
        } else {
            viewModel._detailFetchState.value = DetailFetchState.Success(
                uiDetail = detail.uiDetail,
            )
            viewModel._detailRefreshing.value = null
        }

        val kintoneItems: List<ScheduleEventKintoneItem> =
            detail.uiDetail.detail.kintoneItems
        // Items with a null record are skipped; each fetch is launched in scope, so emit returns
        // without waiting for them.
        kintoneItems.forEach { item ->
            item.record?.also { linkedRecord ->
                scope.launch { FetchDetailLinkedRecord(viewModel, item, linkedRecord)() }
            }
        }
    }
}
