package com.cybozu.garoon.mobile.feature.facility_selector

// Maps a list index to the key of the facility at that index.
class SelectableFacilityKey(
    private val key: (UiFacility) -> Any,
    private val items: List<UiFacility>,
) : (Int) -> Any {
    /**
     * Keys must be unique across items, and an index outside items throws.
     */
    override fun invoke(index: Int): Any = key(items[index])
}
