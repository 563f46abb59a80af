package com.cybozu.garoon.mobile.feature.schedule.user_selector

// Default content type: every item has the same (null) content type
object SelectableUsersNullKey : (Any) -> Any? {
    /**
     * Null for every item lets any row reuse another row's composition.
     */
    override fun invoke(item: Any) = null
}
