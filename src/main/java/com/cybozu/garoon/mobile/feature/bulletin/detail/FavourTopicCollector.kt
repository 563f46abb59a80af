/*
 * Stores each Favour a flow emits as the view model's updated topic favour, then logs an analytics
 * event.
 */
package com.cybozu.garoon.mobile.feature.bulletin.detail

import com.cybozu.garoon.mobile.core.model.favour.Favour
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import com.google.firebase.analytics.logEvent

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class FavourTopicCollector(private val viewModel: BulletinDetailViewModel) : FlowCollector<Favour> {
    override suspend fun emit(value: Favour) {
        // update replaces the state with the emitted value and ignores the previous one.
        viewModel._updatedTopicFavour.update { value }
        val firebaseAnalytics = Firebase.analytics
        firebaseAnalytics.logEvent("favour_bulletin") { param("value", "topic") }
    }
}
