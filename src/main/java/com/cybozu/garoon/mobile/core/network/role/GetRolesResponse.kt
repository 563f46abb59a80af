/*
 * Holds one page of the roles endpoint's reply and maps it to the domain Roles type, wrapping each
 * item id in RoleId and passing hasNext through unchanged.
 */
package com.cybozu.garoon.mobile.core.network.role

import com.cybozu.garoon.mobile.core.model.Role
import com.cybozu.garoon.mobile.core.model.RoleId
import com.cybozu.garoon.mobile.core.model.Roles

/**
 * One page of roles; hasNext tells whether another page follows.
 */
data class GetRolesResponse(
  val hasNext: Boolean,
  val roles: List<Item>,
) {
  data class Item(
    val id: String,
    val name: String,
  )
}

fun GetRolesResponse.toRoles(): Roles = Roles(
  hasNext = hasNext,
  roles = roles.map { role -> Role(id = RoleId(role.id), name = role.name) }
)
