package com.cybozu.garoon.mobile.feature.schedule.facility_group_selector

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Recursive node; expand is always false when built by toFacilityGroupTree.
 */
@Serializable
@Parcelize
data class FacilityGroupTree(
    val childTrees: List<FacilityGroupTree>,
    val code: String,
    val id: UiFacilityGroupId,
    val name: String,
    val notes: String,
    val expand: Boolean
) : Parcelable
