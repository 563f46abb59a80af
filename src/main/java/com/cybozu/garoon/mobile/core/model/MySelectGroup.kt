/*
 * Closed set of selectable group kinds, each with a display label; only Frequent carries no id.
 */
package com.cybozu.garoon.mobile.core.model

sealed interface MySelectGroup {
    val label: String

    data class Organization(val id: OrganizationId, override val label: String) : MySelectGroup
    data class MyGroup(val id: MyGroupId, override val label: String) : MySelectGroup
    /**
     * Equality for Frequent compares only the label.
     */
    data class Frequent(override val label: String) : MySelectGroup
}
