/*
 * Marker IOException with no message or cause, so callers can tell it apart only by its type.
 */
package com.cybozu.garoon.mobile.slash.client_certificate_pfx

import java.io.IOException

class LoadPfxError : IOException()
