/*
 * Request body for the toggle-node POST, holding the request token and node id.
 */
package com.cybozu.garoon.mobile.core.network.organization

data class OrganizationToggleNodeBody(
    val __REQUEST_TOKEN__: String,
    val nodeId: String,
)
