/*
 * Singleton selection standing for unassigned users; as an object it has no fields to parcel or
 * serialize.
 */
package com.cybozu.garoon.mobile.feature.user_selector

import android.os.Parcelable

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data object SelectedUnassignedUsers : SelectedOrganizationOrRole, Parcelable
