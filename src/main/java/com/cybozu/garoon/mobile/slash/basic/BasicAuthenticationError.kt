/*
 * Basic-auth verification failures, thrown as IOException subtypes.
 */
package com.cybozu.garoon.mobile.slash.basic

import java.io.IOException

sealed class BasicAuthenticationError : IOException() {
    object InvalidCredential : BasicAuthenticationError()
}
