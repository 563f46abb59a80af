/*
 * Fetches one page of roles on the injected IO dispatcher, so callers need not leave the main
 * thread. The service comes from a Provider on every call, so it is resolved when used rather than
 * at construction.
 */
package com.cybozu.garoon.mobile.core.network.role

import com.cybozu.garoon.mobile.core.domain.Dispatcher
import com.cybozu.garoon.mobile.core.domain.GaroonDispatchers
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class RoleRemoteDataSource @Inject constructor(
  private val roleService: Provider<RoleService>,
  @Dispatcher(GaroonDispatchers.IO) private val coroutineDispatcher: CoroutineDispatcher
) {

  suspend fun getRoles(offset: Int, limit: Int) = withContext(coroutineDispatcher) {
    roleService.get().getRoles(offset = offset, limit = limit)
  }
}
