/*
 * Records a chosen role with its ID kept as a plain string, so parceling and serialization handle
 * only strings while callers pass and read a RoleId.
 */
package com.cybozu.garoon.mobile.feature.user_selector

import android.os.Parcelable

import com.cybozu.garoon.mobile.core.model.RoleId

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class SelectedRole private constructor(
    private val _id: String,
    val name: String,
) : SelectedOrganizationOrRole, Parcelable {
    constructor(id: RoleId, name: String) : this(
        id.value,
        name,
    )

    val id: RoleId
        get() = RoleId(_id)
}
