/*
 * Shows the repository's update news list one item at a time and records when the user has
 * consumed it. uiState is derived from the list and the page index together, so repository updates
 * appear at the current index. consume runs the use case, and complete turns true only after that
 * call returns.
 */
package com.cybozu.garoon.mobile.feature.update_news

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cybozu.garoon.mobile.core.domain.repository.UpdateNewsRepository
import com.cybozu.garoon.mobile.core.domain.usecase.ConsumeUpdateNewsUseCase
import com.cybozu.garoon.mobile.core.model.updatenews.UpdateNews
import com.cybozu.garoon.mobile.core.ui.flow.combineState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class UpdateNewsViewModel @Inject constructor(
  private val consumeUpdateNewsUseCase: ConsumeUpdateNewsUseCase,
  updateNewsRepository: UpdateNewsRepository,
) : ViewModel() {
  private val _complete = MutableStateFlow(false)
  val complete: StateFlow<Boolean> = _complete.asStateFlow()

  private val pageIndex = MutableStateFlow(0)

  private val _updateNews: StateFlow<List<UpdateNews>> = updateNewsRepository.updateNews
  val uiState: StateFlow<UpdateNewsUiState> = combineState(
    initialValue = UpdateNewsUiState.Empty,
    flow1 = _updateNews,
    flow2 = pageIndex,
  ) { updateNews, pageIndex ->
    updateNews.getOrNull(pageIndex)?.let { UpdateNewsUiState.Exist(it, updateNews.lastIndex > pageIndex) }
      ?: UpdateNewsUiState.Empty
  }

  fun nextPage() {
    // The index has no upper bound, so advancing past the last item leads to Empty.
    pageIndex.value += 1
  }

  /**
   * The returned Job lets the caller wait for or cancel the work. complete stays false if the use
   * case throws or the job is cancelled.
   */
  fun consume(neverShow: Boolean): Job = viewModelScope.launch {
    consumeUpdateNewsUseCase(neverShow)
    _complete.value = true
  }
}
