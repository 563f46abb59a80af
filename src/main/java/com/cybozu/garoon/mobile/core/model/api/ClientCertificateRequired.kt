/*
 * A single shared IOException instance, so callers can catch it by type.
 */
package com.cybozu.garoon.mobile.core.model.api

import java.io.IOException

object ClientCertificateRequired : IOException()
