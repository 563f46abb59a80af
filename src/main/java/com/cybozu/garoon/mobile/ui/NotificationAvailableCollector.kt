/*
 * Reduces each list of available applications to one Boolean for the wrapped collector, emitting
 * once per upstream value.
 */
package com.cybozu.garoon.mobile.ui

import com.cybozu.garoon.mobile.core.model.application.AvailableApplication

import kotlinx.coroutines.flow.FlowCollector

class NotificationAvailableCollector(private val downstream: FlowCollector<Boolean>) : FlowCollector<List<AvailableApplication>?> {
    /**
     * An empty, non-null list yields false, because any finds no Notification entry.
     */
    override suspend fun emit(value: List<AvailableApplication>?) {
        // An unknown list counts as available
        val isAvailable = value == null || value.any { it.code == AvailableApplication.Code.Notification }
        downstream.emit(isAvailable)
    }
}
