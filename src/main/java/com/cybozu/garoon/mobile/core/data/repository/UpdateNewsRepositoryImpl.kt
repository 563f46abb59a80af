/*
 * Exposes the stored update-news list by handing out UpdateNewsLocalDataSource's StateFlow, so
 * readers get a current value at once, plus later changes.
 */
package com.cybozu.garoon.mobile.core.data.repository

import com.cybozu.garoon.mobile.core.domain.repository.UpdateNewsRepository
import com.cybozu.garoon.mobile.core.model.updatenews.UpdateNews
import com.cybozu.garoon.mobile.database.UpdateNewsLocalDataSource
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow

class UpdateNewsRepositoryImpl @Inject constructor(
    private val updateNewsLocalDataSource: UpdateNewsLocalDataSource
) : UpdateNewsRepository {
    /**
     * Captured at construction; it is the same instance as the data source's.
     */
    override val updateNews: StateFlow<List<UpdateNews>> = updateNewsLocalDataSource.updateNews
}
