/*
 * Records a chosen organization for parceling and serialization, keeping its ID and ancestor IDs
 * as plain strings that the public constructor unwraps and the getters wrap again.
 */
package com.cybozu.garoon.mobile.feature.user_selector

import android.os.Parcelable

import com.cybozu.garoon.mobile.core.model.OrganizationId

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class SelectedOrganization private constructor(
    private val _id: String,
    val name: String,
    private val _ancestorIds: List<String>,
) : SelectedOrganizationOrRole, Parcelable {
    constructor(id: OrganizationId, name: String, ancestorIds: List<OrganizationId>) : this(
        id.value,
        name,
        ancestorIds.map { it.value },
    )

    val id: OrganizationId
        get() = OrganizationId(_id)

    /**
     * Builds a new list on each read, in the stored order of the ancestor IDs.
     */
    val ancestorIds: List<OrganizationId>
        get() = _ancestorIds.map { OrganizationId(it) }
}
