/*
 * Maps each list of available applications to the Favour application's name, emitting exactly one
 * value per upstream emission by collecting the source directly.
 */
package com.cybozu.garoon.mobile.feature.schedule_detail

import com.cybozu.garoon.mobile.core.model.application.AvailableApplication
import com.cybozu.garoon.mobile.core.model.application.getName
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FavourNameFlow(
    private val source: Flow<List<AvailableApplication>?>
) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        source.collect { value ->
            val favourName = value?.getName(AvailableApplication.Code.Favour)
            collector.emit(favourName)
        }
    }
}
