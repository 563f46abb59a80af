/*
 * Typed facility group id string: Parcelable for Android bundles and serializable with
 * kotlinx.serialization.
 */
package com.cybozu.garoon.mobile.feature.facility_selector

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class UiFacilityGroupId(
    val value: String
): Parcelable
