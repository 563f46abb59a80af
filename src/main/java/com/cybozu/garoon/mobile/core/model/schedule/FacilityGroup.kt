/*
 * Facility group that references its optional parent and its child groups by id.
 */
package com.cybozu.garoon.mobile.core.model.schedule

data class FacilityGroup(
    val childFacilityGroups: List<FacilityGroupId>,
    val code: String,
    val id: FacilityGroupId,
    val name: String,
    val notes: String,
    val parentFacilityGroup: FacilityGroupId?
)
