/*
 * Records which protection a connection's session uses: none, basic authentication, or a client
 * certificate, where the two protected cases carry their stored configuration.
 */
package com.cybozu.garoon.mobile.slash.connection_setting

import com.cybozu.garoon.mobile.slash.datasource.database.BasicAuthenticationConfiguration
import com.cybozu.garoon.mobile.slash.datasource.database.ClientCertificateConfiguration
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
sealed class SessionProtectionConfiguration {
  /**
   * Each SerialName string becomes the encoded type discriminator, so renaming one breaks decoding
   * of earlier output.
   */
  @Serializable
  @SerialName("None")
  object None : SessionProtectionConfiguration()

  @Serializable
  @SerialName("Basic")
  data class Basic(val configuration: BasicAuthenticationConfiguration) : SessionProtectionConfiguration()

  @Serializable
  @SerialName("ClientCertificate")
  data class ClientCertificate(val configuration: ClientCertificateConfiguration) : SessionProtectionConfiguration()
}
