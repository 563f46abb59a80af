/*
 * Login failures the authenticator maps from API errors; extending IOException lets them be thrown
 * from the suspend call as ordinary exceptions.
 */
package com.cybozu.garoon.mobile.slash.username_password

import java.io.IOException

sealed class UsernamePasswordAuthenticationError : IOException() {
    object InvalidCredentials : UsernamePasswordAuthenticationError()
    object LockedAccount : UsernamePasswordAuthenticationError()
    object SamlOnlyAllowed : UsernamePasswordAuthenticationError()
}
