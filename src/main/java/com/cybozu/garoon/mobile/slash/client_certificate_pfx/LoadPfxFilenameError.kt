/*
 * Marker IOException with no message or cause, which LoadPfxFilenameUseCase throws in place of any
 * failure.
 */
package com.cybozu.garoon.mobile.slash.client_certificate_pfx

import java.io.IOException

class LoadPfxFilenameError : IOException()
