/*
 * Decides whether update news should be shown by combining the news list with the never-show flag;
 * it emits true only for non-empty news, no never-show flag and a Japanese device language.
 */
package com.cybozu.garoon.mobile.core.domain.usecase

import com.cybozu.garoon.mobile.core.domain.repository.DeviceLocaleRepository
import com.cybozu.garoon.mobile.core.domain.repository.UpdateNewsNeverShowRepository
import com.cybozu.garoon.mobile.core.domain.repository.UpdateNewsRepository
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

class ShouldShowUpdateNewsUseCase @Inject constructor(
  private val updateNewsRepository: UpdateNewsRepository,
  private val updateNewsNeverShowRepository: UpdateNewsNeverShowRepository,
  private val deviceLocaleRepository: DeviceLocaleRepository,
) {
  /**
   * combine emits nothing until both flows have emitted once, then recomputes whenever either one
   * changes; the locale is read only at those points.
   */
  operator fun invoke(): Flow<Boolean> = combine(
    updateNewsRepository.updateNews,
    updateNewsNeverShowRepository.neverShow,
  ) { updateNews, neverShow ->
    when {
      updateNews.isEmpty() -> false
      neverShow -> false
      else -> {
        val currentLanguage = deviceLocaleRepository.deviceLocale?.language
        val japaneseLanguage = Locale.JAPAN.language

        currentLanguage == japaneseLanguage
      }
    }
  }
}
