/*
 * Loads the user's selected groups from the view model's repository, with read access evaluation.
 */
package com.cybozu.garoon.mobile.feature.schedule_native.group

import com.cybozu.garoon.mobile.core.model.MySelectGroups
import com.cybozu.garoon.mobile.core.model.ScheduleAccessEvaluateInfo

internal class MySelectGroupsFetcher(
    private val viewModel: ScheduleGroupViewModel,
) {
    suspend fun fetch(): MySelectGroups = viewModel.mySelectGroupRepository.mySelectGroups(ScheduleAccessEvaluateInfo.Read)
}
