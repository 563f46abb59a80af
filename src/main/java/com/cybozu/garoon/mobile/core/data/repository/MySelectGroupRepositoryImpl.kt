/*
 * Fetches groups through the remote data source for the given access evaluation info and maps the
 * network response into the MySelectGroups domain model for callers outside the data layer.
 */
package com.cybozu.garoon.mobile.core.data.repository

import com.cybozu.garoon.mobile.core.domain.repository.MySelectGroupRepository
import com.cybozu.garoon.mobile.core.model.AccessEvaluateInfo
import com.cybozu.garoon.mobile.core.model.MySelectGroups
import com.cybozu.garoon.mobile.core.network.my_select_groups.MySelectGroupRemoteDataSource
import com.cybozu.garoon.mobile.core.network.my_select_groups.toMySelectGroups
import javax.inject.Inject

/**
 * データレイヤからの公開用
 */
class MySelectGroupRepositoryImpl @Inject constructor(
    private val mySelectGroupRemoteDataSource: MySelectGroupRemoteDataSource
) : MySelectGroupRepository {
    override suspend fun mySelectGroups(accessEvaluateInfo: AccessEvaluateInfo): MySelectGroups {
        // The info is forwarded as is, and conversion runs only after a response arrives.
        // Exceptions are not caught here.
        val response = mySelectGroupRemoteDataSource.mySelectGroups(accessEvaluateInfo)

        return response.toMySelectGroups()
    }
}
