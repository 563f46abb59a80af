/*
 * Maps each row index to a content type: null for every attendee, after the list lookup has
 * checked the index.
 */
package com.cybozu.garoon.mobile.feature.schedule.user_selector

import com.cybozu.garoon.mobile.core.model.schedule.Attendee

internal class SelectedUsersCardContentTypeLambda(
    private val items: List<Attendee>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
