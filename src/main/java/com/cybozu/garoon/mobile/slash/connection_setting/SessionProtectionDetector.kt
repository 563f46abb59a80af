/*
 * Probes a server URL with a plain GET request and reports what session protection the server
 * demands. The call runs on the injected IO dispatcher, and createHttpSlashResponse classifies the
 * raw response. Outcomes that name no protection, such as not found or a service that is not
 * working, surface as ServerError exceptions rather than a result.
 */
package com.cybozu.garoon.mobile.slash.connection_setting

import androidx.annotation.VisibleForTesting
import com.cybozu.garoon.mobile.slash.datasource.network.HttpSlashResponse
import com.cybozu.garoon.mobile.slash.datasource.network.ServerError
import com.cybozu.garoon.mobile.slash.datasource.network.await
import com.cybozu.garoon.mobile.slash.datasource.network.createHttpSlashResponse
import com.cybozu.garoon.mobile.slash.di.Dispatcher
import com.cybozu.garoon.mobile.slash.di.SlashDispatchers
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import java.net.URL
import javax.inject.Inject

class SessionProtectionDetector @Inject constructor(
  @Dispatcher(SlashDispatchers.IO)
  private val coroutineDispatcher: CoroutineDispatcher,
) {
  /**
   * A default OkHttpClient with no authenticator or certificate setup, so the probe goes out
   * without credentials.
   */
  @VisibleForTesting
  val client = OkHttpClient()

  suspend fun detect(url: URL): SessionProtection {
    return withContext(coroutineDispatcher) {
      val request = Request.Builder().url(url).build()
      // use closes the response even when a branch throws.
      client.newCall(request).await().use { response ->
        when (createHttpSlashResponse(response, url)) {
          HttpSlashResponse.Success -> SessionProtection.None
          is HttpSlashResponse.BasicAuthenticationRequired -> SessionProtection.Basic
          is HttpSlashResponse.ClientCertificateRequired -> SessionProtection.ClientCertification
          HttpSlashResponse.NotFound -> throw ServerError.NotFound
          HttpSlashResponse.NotWorkingService -> throw ServerError.NotWorkingService
          is HttpSlashResponse.NotHandledResponse -> throw ServerError.NotHandledResponse(response)
        }
      }
    }
  }
}
