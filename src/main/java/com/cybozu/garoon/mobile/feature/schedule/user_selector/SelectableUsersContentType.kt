/*
 * Turns an item-based content-type function into an index-based one by looking up the attendee at
 * that index.
 */
package com.cybozu.garoon.mobile.feature.schedule.user_selector

import com.cybozu.garoon.mobile.core.model.schedule.Attendee

class SelectableUsersContentType(
    private val contentType: (Any) -> Any?,
    private val items: List<Attendee>
) : (Int) -> Any? {
    override fun invoke(index: Int) = contentType(items[index])
}
