/*
 * Turns an item-based key function into an index-based one by looking up the attendee at that
 * index.
 */
package com.cybozu.garoon.mobile.feature.schedule.user_selector

import com.cybozu.garoon.mobile.core.model.schedule.Attendee

class SelectableUsersItemKey(
    private val key: (Any) -> Any,
    private val items: List<Attendee>
) : (Int) -> Any {
    override fun invoke(index: Int) = key(items[index])
}
