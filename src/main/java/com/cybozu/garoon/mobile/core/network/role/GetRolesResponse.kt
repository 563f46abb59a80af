package com.cybozu.garoon.mobile.core.network.role

import com.cybozu.garoon.mobile.core.model.Role
import com.cybozu.garoon.mobile.core.model.RoleId
import com.cybozu.garoon.mobile.core.model.Roles

/**
 * Keeps hasNext so callers know whether another page follows.
 */
fun GetRolesResponse.toRoles(): Roles = Roles(
  hasNext = hasNext,
  roles = roles.map { role -> Role(id = RoleId(role.id), name = role.name) }
)
