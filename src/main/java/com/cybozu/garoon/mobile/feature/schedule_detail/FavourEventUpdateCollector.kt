/*
 * Stores each emitted favour as the view model's pending event favour, which FetchStateResetter
 * later merges into the detail and clears.
 */
package com.cybozu.garoon.mobile.feature.schedule_detail

import com.cybozu.garoon.mobile.core.model.favour.Favour
import kotlinx.coroutines.flow.FlowCollector

internal class FavourEventUpdateCollector(private val viewModel: ScheduleEventDetailViewModel) :
    FlowCollector<Favour> {
    override suspend fun emit(favour: Favour) {
        viewModel._updatedFavour.value = favour
    }
}
