/*
 * Groups user details with optional organization fields and a hasNext flag.
 */
package com.cybozu.garoon.mobile.core.model

data class Users(
  val hasNext: Boolean,
  val organizationName: String?,
  val canAccessOrganization: Boolean?,
  val users: List<UserDetail>
)
