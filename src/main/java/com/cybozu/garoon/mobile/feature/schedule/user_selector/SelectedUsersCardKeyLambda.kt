/*
 * Turns a caller's key function of (index, attendee) into a key lookup that takes only an index
 * over the given list.
 */
package com.cybozu.garoon.mobile.feature.schedule.user_selector

import com.cybozu.garoon.mobile.core.model.schedule.Attendee

internal class SelectedUsersCardKeyLambda(
    private val key: (Int, Attendee) -> Any,
    private val items: List<Attendee>,
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any = key(
        index,
        items[index],
    )
}
