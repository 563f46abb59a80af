/*
 * Defines a serializable sealed member type whose one variant here is a role with a string id
 * taken from its role ID.
 */
package com.cybozu.garoon.mobile.core.model.schedule

import com.cybozu.garoon.mobile.core.model.RoleId
import kotlinx.serialization.Serializable

@Serializable
sealed interface ScheduleMember {

    val displayName: String
    val id: String

    @Serializable
    data class Role(
        val roleId: RoleId,
        override val displayName: String
    ) : ScheduleMember {
        override val id: String = roleId.value

        /**
         * Equality and hash use only roleId, so two roles with the same ID but different display
         * names compare equal.
         */
        override fun equals(other: Any?): Boolean {
            return other is Role && roleId == other.roleId
        }

        override fun hashCode(): Int {
            return roleId.hashCode()
        }
    }
}
