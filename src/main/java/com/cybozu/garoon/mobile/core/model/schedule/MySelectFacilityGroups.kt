/*
 * Holds the facility group choices as one list, kept in the order given.
 */
package com.cybozu.garoon.mobile.core.model.schedule

data class MySelectFacilityGroups(val facilityGroups: List<MySelectFacilityGroup>)
