/*
 * A do-nothing collector that accepts the Unit completion of device key registration.
 */
package com.cybozu.garoon.mobile.ui

import kotlinx.coroutines.flow.FlowCollector

object RegisterDeviceKeyCompletionCollector : FlowCollector<Unit> {
    public override suspend fun emit(value: Unit) {
    }
}
