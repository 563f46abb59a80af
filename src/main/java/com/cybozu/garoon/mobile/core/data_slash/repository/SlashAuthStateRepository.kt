/*
 * Publishes the authentication state as a StateFlow, deciding it from whether the stored
 * credential configuration has an environment URL. refreshAuthState refreshes the three service
 * providers and then recomputes the state, while setRequireUpdate marks an existing credential as
 * needing an update. environment and category reload the configuration on every read, and nothing
 * is cached here.
 */
package com.cybozu.garoon.mobile.core.data_slash.repository

import com.cybozu.garoon.mobile.core.domain.repository.auth.AuthCategory
import com.cybozu.garoon.mobile.core.domain.repository.auth.AuthState
import com.cybozu.garoon.mobile.core.domain.repository.auth.AuthStateRepository
import com.cybozu.garoon.mobile.core.network.GaroonServiceProvider
import com.cybozu.garoon.mobile.core.network.kintone.KintoneServiceProvider
import com.cybozu.garoon.mobile.slash.datasource.database.AccountProvider
import com.cybozu.garoon.mobile.slash.datasource.database.CredentialCategory
import com.cybozu.garoon.mobile.slash.datasource.database.CredentialConfigurationLoader
import com.cybozu.garoon.mobile.slash.datasource.network.SlashServiceProvider
import java.net.URL
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class SlashAuthStateRepository
@Inject
constructor(
  private val garoonServiceProvider: GaroonServiceProvider,
  private val kintoneServiceProvider: KintoneServiceProvider,
  private val slashServiceProvider: SlashServiceProvider,
  private val credentialConfigurationLoader: CredentialConfigurationLoader,
) : AuthStateRepository {
  // Starts as Loading and stays so until refreshAuthState or setRequireUpdate first writes a
  // value.
  private val _authState = MutableStateFlow<AuthState>(AuthState.Loading)
  override val authState: StateFlow<AuthState> = _authState.asStateFlow()

  override val environment: URL?
    get() = credentialConfigurationLoader.loadConfig()?.environment

  override fun refreshAuthState() {
    garoonServiceProvider.refresh()
    kintoneServiceProvider.refresh()
    slashServiceProvider.refresh()

    // The property reloads the configuration on each access, so it is read once into a local so
    // that the null check and the value passed to Authenticated agree.
    val environment = this.environment
    _authState.value =
      if (environment == null) {
        AuthState.Unauthenticated
      } else {
        AuthState.HasCredential.Authenticated(environment)
      }
  }

  override fun setRequireUpdate() {
    // checkNotNull throws IllegalStateException when no environment is configured, so this may
    // only be called while a credential exists.
    val environment =
      checkNotNull(environment) { "再認証処理の中で呼ばれるので、environmentは必ずもっている" }
    _authState.value = AuthState.HasCredential.RequireUpdate(environment)
  }

  // Maps the category and its account provider, for example Basic with a SamlIdp provider to
  // SamlBasic and Basic with any other provider to DirectBasic; no configuration gives null.
  override val category: AuthCategory?
    get() = when (val category = credentialConfigurationLoader.loadConfig()?.category) {
      is CredentialCategory.Simple ->
        when (category.accountProvider) {
          is AccountProvider.SamlIdp -> AuthCategory.Saml
          else -> AuthCategory.Direct
        }
      is CredentialCategory.Basic ->
        when (category.accountProvider) {
          is AccountProvider.SamlIdp -> AuthCategory.SamlBasic
          else -> AuthCategory.DirectBasic
        }
      is CredentialCategory.ClientCertificate -> AuthCategory.SecureAccess
      null -> null
    }
}
