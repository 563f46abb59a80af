package com.cybozu.garoon.mobile.slash.datasource.database

import com.cybozu.garoon.mobile.core.model.serializer.URLSerializer
import kotlinx.serialization.Serializable
import java.net.URL

/**
 * java.net.URL has no built-in serializer, so environment goes through URLSerializer.
 */
@Serializable
data class CredentialConfiguration(
  val environment: @Serializable(with = URLSerializer::class) URL,
  val category: CredentialCategory,
)
