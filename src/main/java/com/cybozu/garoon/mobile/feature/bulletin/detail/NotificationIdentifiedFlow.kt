/*
 * Re-emits each upstream Boolean as true only if it is true and the view model's
 * notificationIdentifier is non-null at that emission.
 */
package com.cybozu.garoon.mobile.feature.bulletin.detail

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NotificationIdentifiedFlow(
        private val flow: Flow<Boolean>,
        private val model: BulletinDetailViewModel,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect { collector.emit(it && model.notificationIdentifier != null) }
    }
}
