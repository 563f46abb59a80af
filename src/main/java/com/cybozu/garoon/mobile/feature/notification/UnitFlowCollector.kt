package com.cybozu.garoon.mobile.feature.notification

import kotlinx.coroutines.flow.FlowCollector

internal object UnitFlowCollector : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
    }
}
