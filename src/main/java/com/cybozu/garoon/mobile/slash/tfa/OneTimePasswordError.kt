/*
 * One-time password errors, as IOException subclasses with one singleton per case.
 */
package com.cybozu.garoon.mobile.slash.tfa

import java.io.IOException

sealed class OneTimePasswordError : IOException() {
    object UnsupportedFormat : OneTimePasswordError()
    object InvalidOneTimePassword : OneTimePasswordError()
}
