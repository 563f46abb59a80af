/*
 * Runs member searches through the remote data source and maps the response to a list of Member
 * values.
 */
package com.cybozu.garoon.mobile.core.data.repository

import com.cybozu.garoon.mobile.core.domain.model.GaroonEnvironment
import com.cybozu.garoon.mobile.core.domain.repository.SearchRepository
import com.cybozu.garoon.mobile.core.model.AccessEvaluateInfo
import com.cybozu.garoon.mobile.core.model.search.Member
import com.cybozu.garoon.mobile.core.network.search.SearchRemoteDataSource
import com.cybozu.garoon.mobile.core.network.search.toMembers
import javax.inject.Inject

class SearchRepositoryImpl @Inject constructor(
    private val searchRemoteDataSource: SearchRemoteDataSource,
    private val environment: GaroonEnvironment,
) : SearchRepository {
    /**
     * The keyword, limit and access evaluation info go to the remote call unchanged, and the
     * environment's base URL is given to the conversion along with the response.
     */
    override suspend fun searchMembers(keyword: String, limit: Int, accessEvaluateInfo: AccessEvaluateInfo): List<Member> {
        val response = searchRemoteDataSource.searchMembers(keyword, limit, accessEvaluateInfo)
        return response.toMembers(environment.baseUrl)
    }
}
