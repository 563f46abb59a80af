/*
 * Serializable client certificate: Base64-encoded PFX data and the password that unlocks it.
 */
package com.cybozu.garoon.mobile.slash.datasource.database

import kotlinx.serialization.Serializable

@Serializable
data class ClientCertificateConfiguration(
  val pfxBase64: String,
  val pfxPassword: String,
)
