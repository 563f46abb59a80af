package com.cybozu.garoon.mobile.feature.notification

import kotlinx.coroutines.flow.FlowCollector

private object UnitFlowCollector : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
    }
}
