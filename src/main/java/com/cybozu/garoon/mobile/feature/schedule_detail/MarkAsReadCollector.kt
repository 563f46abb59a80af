/*
 * Collects mark-as-read results and discards every emitted Unit.
 */
package com.cybozu.garoon.mobile.feature.schedule_detail

import kotlinx.coroutines.flow.FlowCollector

internal object MarkAsReadCollector : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
    }
}
