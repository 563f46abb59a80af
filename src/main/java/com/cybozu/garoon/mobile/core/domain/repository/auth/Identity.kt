/*
 * Pairs a PrivateKey with a list of X509Certificate values, compared by value as a data class.
 */
package com.cybozu.garoon.mobile.core.domain.repository.auth

import java.security.PrivateKey
import java.security.cert.X509Certificate

data class Identity(val privateKey: PrivateKey, val certificates: List<X509Certificate>)
