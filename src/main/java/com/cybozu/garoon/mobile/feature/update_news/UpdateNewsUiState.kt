/*
 * The update news screen shows either nothing or one item, plus whether another item follows.
 */
package com.cybozu.garoon.mobile.feature.update_news

import com.cybozu.garoon.mobile.core.model.updatenews.UpdateNews

sealed interface UpdateNewsUiState {
  data object Empty : UpdateNewsUiState
  data class Exist(
    val updateNews: UpdateNews,
    val hasNext: Boolean
  ) : UpdateNewsUiState
}
