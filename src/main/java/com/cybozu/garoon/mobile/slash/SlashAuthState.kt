/*
 * Two-valued login state, decided by whether a credential configuration is stored.
 */
package com.cybozu.garoon.mobile.slash

enum class SlashAuthState {
    LoggedIn,
    LoggedOut,
}
