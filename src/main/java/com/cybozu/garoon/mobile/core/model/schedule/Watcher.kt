/*
 * Identifies a watcher as exactly one of a user, a role or an organization, each of which wraps
 * its own id.
 */
package com.cybozu.garoon.mobile.core.model.schedule

import com.cybozu.garoon.mobile.core.model.OrganizationId
import com.cybozu.garoon.mobile.core.model.RoleId
import com.cybozu.garoon.mobile.core.model.UserId

sealed interface Watcher {
    data class User(val userId: UserId) : Watcher
    data class Role(val roleId: RoleId) : Watcher
    data class Organization(val organizationId: OrganizationId) : Watcher
}
