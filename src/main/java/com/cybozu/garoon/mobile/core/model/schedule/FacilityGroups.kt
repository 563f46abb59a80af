/*
 * Holds a FacilityGroup list with a hasNext flag; unlike the id wrappers, it has no @Serializable
 * annotation.
 */
package com.cybozu.garoon.mobile.core.model.schedule

data class FacilityGroups(val facilityGroups: List<FacilityGroup>, val hasNext: Boolean)
