/*
 * Holds the login form state; Empty is the starting value, with an editable username, blank fields
 * and no domain.
 */
package com.cybozu.garoon.mobile.feature.authentication.username_password

import java.net.URL

data class UsernamePasswordLoginInput(
    val canEditUsername: Boolean,
    val username: String,
    val password: String,
    val domain: URL?,
) {
    companion object {
        val Empty = UsernamePasswordLoginInput(
            canEditUsername = true,
            username = "",
            password = "",
            domain = null,
        )
    }
}
