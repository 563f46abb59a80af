/*
 * Clears stored credentials by clearing the auth step parameter store and then the credential
 * store; if the first clear throws, the second is not reached.
 */
package com.cybozu.garoon.mobile.core.data_slash.repository

import com.cybozu.garoon.mobile.core.domain.repository.auth.CredentialRepository
import com.cybozu.garoon.mobile.slash.datasource.database.AuthStepParamStore
import com.cybozu.garoon.mobile.slash.datasource.database.CredentialStore
import javax.inject.Inject

class SlashCredentialRepository
@Inject
constructor(
  private val authStepParamStore: AuthStepParamStore,
  private val credentialStore: CredentialStore,
) : CredentialRepository {
  override suspend fun clear() {
    authStepParamStore.clear()
    credentialStore.clear()
  }
}
