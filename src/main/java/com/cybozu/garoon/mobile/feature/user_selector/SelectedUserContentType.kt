/*
 * Gives the lazy list a content type for each selected-member index, returning null for any index
 * it is asked about.
 */
package com.cybozu.garoon.mobile.feature.user_selector

import com.cybozu.garoon.mobile.core.model.schedule.ScheduleMember

internal class SelectedUserContentType(
    private val items: List<ScheduleMember>,
) : Function1<Int, Any?> {
    // Items share no content type.
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
