/*
 * Loads roles from the repository by offset, where each page key is the index of the first item to
 * fetch. Refresh and Append read loadSize items starting at the key. Prepend reads the window
 * ending at the key, clamped at zero, so key 60 with loadSize 100 gives start 0 and limit 60.
 */
package com.cybozu.garoon.mobile.feature.user_selector.role

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.cybozu.garoon.mobile.core.domain.repository.RoleRepository
import com.cybozu.garoon.mobile.core.model.Role
import javax.inject.Inject

class RolePagingSource @Inject constructor(
    private val roleRepository: RoleRepository,
) : PagingSource<Int, Role>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Role> {
        val offset = params.key ?: 0
        val start = when (params) {
            is LoadParams.Refresh,
            is LoadParams.Append,
            -> offset

            is LoadParams.Prepend -> (offset - params.loadSize).coerceAtLeast(0)
        }
        val limit = when (params) {
            is LoadParams.Refresh,
            is LoadParams.Append,
            -> params.loadSize

            is LoadParams.Prepend -> offset - start
        }

        val roles = try {
            roleRepository.getRoles(offset = start, limit = limit)
        } catch (e: Exception) {
            return LoadResult.Error(e)
        }

        return try {
            // itemsBefore tells Paging how many items precede this page, and a start of 0 stops
            // further prepends.
            LoadResult.Page(
                data = roles.roles,
                prevKey = if (start == 0) null else start,
                nextKey = if (roles.hasNext) start + limit else null,
                itemsBefore = start,
            )
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    /**
     * With no refresh key and no initial key, a reload after invalidation falls back to offset 0.
     */
    override fun getRefreshKey(state: PagingState<Int, Role>): Int? = null
}
