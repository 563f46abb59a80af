/*
 * Turns a key function that takes an index and a member into a lookup by index alone, reading the
 * member from items.
 */
package com.cybozu.garoon.mobile.feature.user_selector

import com.cybozu.garoon.mobile.core.model.schedule.ScheduleMember

internal class SelectedUserKey(
    private val key: (Int, ScheduleMember) -> Any,
    private val items: List<ScheduleMember>,
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any = key(index, items[index])
}
