/*
 * Decides whether a link should open inside the app. The base URL is read from the stored
 * credential configuration each time it is accessed. A target must share the base URL's domain,
 * and its first path segment must be one of the listed service segments.
 */
package com.cybozu.garoon.mobile.core.data_slash.di

import com.cybozu.garoon.mobile.core.domain.isSameDomain
import com.cybozu.garoon.mobile.core.domain.resolveOrNull
import com.cybozu.garoon.mobile.core.domain.model.GaroonEnvironment
import com.cybozu.garoon.mobile.slash.datasource.database.CredentialConfigurationLoader

import java.net.URL

import javax.inject.Inject

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

class GaroonEnvironmentImpl @Inject constructor(
  private val credentialConfigurationLoader: CredentialConfigurationLoader
) : GaroonEnvironment {

  override val baseUrl: URL?
    get() = credentialConfigurationLoader.loadConfig()?.environment

  private fun isSameDomain(targetURL: URL): Boolean {
    val baseUrl = this.baseUrl
    return baseUrl?.let { it.isSameDomain(targetURL) } ?: false
  }

  override fun shouldOpenRelativePathInApp(relativePath: String): Boolean {
    val baseUrl = this.baseUrl
    // The relative path is resolved against the base URL first. If no base URL is configured or
    // resolving fails, the result is false.
    return baseUrl?.resolveOrNull(relativePath)?.let { shouldOpenInApp(it) } ?: false
  }

  override fun shouldOpenInApp(targetURL: URL): Boolean {
    val isSame = isSameDomain(targetURL)
    if (!isSame) return false
    val urlPathSegments = targetURL.toHttpUrlOrNull()?.pathSegments ?: return false
    // For a same-domain URL with path /g/schedule/index.csp the first segment is g, so it opens in
    // the app. A bare host root has an empty first segment and is rejected.
    return urlPathSegments.firstOrNull()?.let { garoonServiceSegments.contains(it) } ?: false
  }

  companion object {
    // First path segments of pages served by Garoon itself
    private val garoonServiceSegments = listOf("g", "settings", "users")
  }
}
