/*
 * Runs the member search on the injected IO dispatcher. It turns the access info into a JSON
 * string for the query parameter and returns the response unmapped.
 */
package com.cybozu.garoon.mobile.core.network.search

import com.cybozu.garoon.mobile.core.domain.Dispatcher
import com.cybozu.garoon.mobile.core.domain.GaroonDispatchers
import com.cybozu.garoon.mobile.core.model.AccessEvaluateInfo
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class SearchRemoteDataSource @Inject constructor(
    private val searchService: Provider<SearchService>,
    @Dispatcher(GaroonDispatchers.IO) private val coroutineDispatcher: CoroutineDispatcher,
) {
    suspend fun searchMembers(
        keyword: String,
        limit: Int,
        accessEvaluateInfo: AccessEvaluateInfo,
    ): SearchMembersResponse {
        return withContext(coroutineDispatcher) {
            // The service is taken from the Provider on every call inside the IO context. It is
            // not held from construction.
            val service: SearchService = searchService.get()
            service.searchMembers(
                keyword = keyword,
                limit = limit,
                accessEvaluateInfo = accessEvaluateInfo.toJsonString(),
            )
        }
    }
}
