/*
 * A content-type function that ignores its argument and always returns null.
 */
package com.cybozu.garoon.mobile.feature.schedule.facility_selector

internal object SelectableFacilitiesNullContentType : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
