/*
 * Exposes the update news list as a StateFlow, so every collector gets the current list at once.
 */
package com.cybozu.garoon.mobile.core.domain.repository

import com.cybozu.garoon.mobile.core.model.updatenews.UpdateNews
import kotlinx.coroutines.flow.StateFlow

interface UpdateNewsRepository {
    val updateNews: StateFlow<List<UpdateNews>>
}
