package com.cybozu.garoon.mobile.feature.facility_selector

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Each node owns its subtree, so parcelling a root carries all descendants.
 */
@Parcelize
@Serializable
data class FacilityGroupTree(
    val childTrees: List<FacilityGroupTree>,
    val code: String,
    val id: UiFacilityGroupId,
    val name: String,
    val notes: String,
    val expand: Boolean
) : Parcelable
