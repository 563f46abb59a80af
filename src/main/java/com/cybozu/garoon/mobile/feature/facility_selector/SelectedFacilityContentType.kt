package com.cybozu.garoon.mobile.feature.facility_selector

// Maps a list index to the content type of the facility at that index.
class SelectedFacilityContentType(
    private val contentType: (UiFacility) -> Any?,
    private val items: List<UiFacility>,
) : (Int) -> Any? {
    /**
     * An index outside items throws, so items must match the list it serves.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}
