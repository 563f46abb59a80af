/*
 * Returns null for any item, so every row gets the same content type.
 */
package com.cybozu.garoon.mobile.feature.schedule.facility_selector

internal object SelectedFacilitiesNullContentType : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
