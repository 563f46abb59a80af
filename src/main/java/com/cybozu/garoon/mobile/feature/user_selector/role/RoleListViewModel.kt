/*
 * Exposes roles as a paged flow, cached in viewModelScope, that loads pages of 100 from a
 * RolePagingSource. Each time Paging needs a source, a fresh one is taken from the provider and
 * remembered. refreshWithError can then invalidate the current source through retryWithAuth, which
 * this class gets by delegating to the injected launcher. Invalidation makes Paging build a new
 * source and reload.
 */
package com.cybozu.garoon.mobile.feature.user_selector.role

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.cybozu.garoon.mobile.core.model.Role
import com.cybozu.garoon.mobile.core.ui.auth.ReauthenticationLauncher
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class RoleListViewModel @Inject constructor(
    rolePagingSourceProvider: Provider<RolePagingSource>,
    reauthenticationLauncher: ReauthenticationLauncher,
) :
    ViewModel(),
    ReauthenticationLauncher by reauthenticationLauncher {
    /**
     * Null until the pager first builds a source, so invalidating before then does nothing.
     */
    private var rolePagingSource: RolePagingSource? = null

    val roles: Flow<PagingData<Role>> = Pager(
        config = PagingConfig(
            pageSize = ROLE_PAGE_LIMIT,
            initialLoadSize = ROLE_PAGE_LIMIT,
        ),
        pagingSourceFactory = {
            rolePagingSourceProvider.get().also { rolePagingSource = it }
        },
    )
        .flow
        .cachedIn(viewModelScope)

    fun refreshWithError(cause: Throwable) {
        viewModelScope.launch {
            retryWithAuth(
                cause = cause,
                retryBlock = { invalidatePagingSource() },
                onError = { },
            )
        }
    }

    private fun invalidatePagingSource() {
        rolePagingSource?.invalidate()
    }

    companion object {
        private const val ROLE_PAGE_LIMIT = 100
    }
}
