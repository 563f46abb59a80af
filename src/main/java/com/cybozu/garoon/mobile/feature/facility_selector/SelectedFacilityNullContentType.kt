package com.cybozu.garoon.mobile.feature.facility_selector

// Default content type of the selected facility list items: always null.
object SelectedFacilityNullContentType : (Any?) -> Nothing? {
    /**
     * The Nothing? return type lets this pass wherever (Any?) -> Any? is expected.
     */
    override fun invoke(item: Any?): Nothing? = null
}
