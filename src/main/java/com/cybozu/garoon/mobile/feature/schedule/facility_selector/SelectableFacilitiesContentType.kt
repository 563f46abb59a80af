/*
 * Turns a per-facility content-type function into an index-based one by looking up each position
 * in items.
 */
package com.cybozu.garoon.mobile.feature.schedule.facility_selector

internal class SelectableFacilitiesContentType(
    private val contentType: (UiFacility) -> Any?,
    private val items: List<UiFacility>,
) : (Int) -> Any? {
    /**
     * An index outside items throws from the list lookup.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}
