/*
 * Carries a list of facilities together with a hasNext flag.
 */
package com.cybozu.garoon.mobile.core.model.schedule

data class Facilities(
    val hasNext: Boolean,
    val facilities: List<Facility>,
)
