/*
 * Models the members a search can return: users, organizations and roles, each with a code and a
 * name. Every variant bases equals and hashCode on its id alone, so copies with the same id but a
 * different name or avatar are equal and collapse into one entry in sets and map keys.
 */
package com.cybozu.garoon.mobile.core.model.search

import com.cybozu.garoon.mobile.core.model.OrganizationId
import com.cybozu.garoon.mobile.core.model.RoleId
import com.cybozu.garoon.mobile.core.model.UserId
import java.net.URL

sealed interface Member {
    val code: String
    val name: String

    data class User(
        val id: UserId,
        override val code: String,
        override val name: String,
        val avatarUrl: URL?,
        val primaryGroupName: String?,
        val isInvalidUser: Boolean
    ) : Member {
        /**
         * A User can equal only another User, and then only by id; isInvalidUser and
         * primaryGroupName play no part in equality.
         */
        override fun equals(other: Any?): Boolean = other is User && id == other.id
        override fun hashCode(): Int = id.hashCode()
    }

    data class Organization(
        val id: OrganizationId,
        override val code: String,
        override val name: String
    ) : Member {
        override fun equals(other: Any?): Boolean = other is Organization && id == other.id
        override fun hashCode(): Int = id.hashCode()
    }

    data class Role(
        val id: RoleId,
        override val code: String,
        override val name: String
    ) : Member {
        override fun equals(other: Any?): Boolean = other is Role && id == other.id
        override fun hashCode(): Int = id.hashCode()
    }
}
