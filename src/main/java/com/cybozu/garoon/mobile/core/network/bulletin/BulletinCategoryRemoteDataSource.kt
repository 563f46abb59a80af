/*
 * Fetches one page of bulletin categories from the server on the injected IO dispatcher and
 * returns the raw network response.
 */
package com.cybozu.garoon.mobile.core.network.bulletin

import com.cybozu.garoon.mobile.core.domain.Dispatcher
import com.cybozu.garoon.mobile.core.domain.GaroonDispatchers
import com.cybozu.garoon.mobile.core.model.bulletin.BulletinCategoryId
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class BulletinCategoryRemoteDataSource @Inject constructor(
    private val bulletinCategoryService: Provider<BulletinCategoryService>,
    @Dispatcher(garoonDispatcher = GaroonDispatchers.IO)
    private val coroutineDispatcher: CoroutineDispatcher,
) {
    /**
     * A null parentId becomes a null query value, which Retrofit leaves out of the URL; limit and
     * offset pass through unchanged.
     */
    suspend fun fetch(parentId: BulletinCategoryId?, limit: Int, offset: Int): BulletinCategoryResponse =
        withContext(coroutineDispatcher) {
            // The service is taken from the Provider on each call, not at construction.
            bulletinCategoryService.get().getCategories(
                parentId = parentId?.id,
                limit = limit,
                offset = offset,
            )
        }
}
