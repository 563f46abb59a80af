/*
 * Models a parsed setting as one of two variants, both carrying an environment URL and username.
 * Only ClientCertificateContains also carries certificate data, so callers tell them apart by
 * type.
 */
package com.cybozu.garoon.mobile.slash.cybozu_setting

import com.cybozu.garoon.mobile.core.model.serializer.URLSerializer

import java.net.URL

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
sealed class CybozuSetting {
  abstract val environment: URL
  abstract val username: String

  @Serializable
  @SerialName("UsernameOnly")
  data class UsernameOnly(
    @Serializable(with = URLSerializer::class)
    override val environment: URL,
    override val username: String,
  ) : CybozuSetting()

  @Serializable
  @SerialName("ClientCertificateContains")
  data class ClientCertificateContains(
    @Serializable(with = URLSerializer::class)
    override val environment: URL,
    override val username: String,
    val pfxBase64: String,
  ) : CybozuSetting()
}
