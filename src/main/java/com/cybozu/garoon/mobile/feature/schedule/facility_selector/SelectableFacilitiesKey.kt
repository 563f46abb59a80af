/*
 * Maps an index to the caller's key for the facility at that position in items.
 */
package com.cybozu.garoon.mobile.feature.schedule.facility_selector

internal class SelectableFacilitiesKey(
    private val key: (UiFacility) -> Any,
    private val items: List<UiFacility>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
