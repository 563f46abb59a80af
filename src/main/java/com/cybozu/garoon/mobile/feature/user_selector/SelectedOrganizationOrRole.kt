/*
 * Sealed parent type shared by the selected organization, role and unassigned-users types.
 */
package com.cybozu.garoon.mobile.feature.user_selector

import android.os.Parcelable

import kotlinx.serialization.Serializable

@Serializable
sealed interface SelectedOrganizationOrRole : Parcelable
