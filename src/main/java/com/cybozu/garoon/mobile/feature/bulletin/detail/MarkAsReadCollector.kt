/*
 * On each Unit emission, flags the initial mark-as-read step as complete and the notification as
 * read.
 */
package com.cybozu.garoon.mobile.feature.bulletin.detail

import kotlinx.coroutines.flow.FlowCollector

internal class MarkAsReadCollector(private val viewModel: BulletinDetailViewModel) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        viewModel._initMarkAsReadComplete.value = true
        viewModel._isNotificationRead.value = true
    }
}
