/*
 * Reports whether the update-news menu item should show: it emits true only while the repository's
 * update-news list is non-empty and the device locale's language is Japanese, and false otherwise.
 */
package com.cybozu.garoon.mobile.core.domain.usecase

import com.cybozu.garoon.mobile.core.domain.repository.DeviceLocaleRepository
import com.cybozu.garoon.mobile.core.domain.repository.UpdateNewsRepository
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class ShouldShowUpdateNewsMenuItemUseCase @Inject constructor(
  private val updateNewsRepository: UpdateNewsRepository,
  private val deviceLocaleRepository: DeviceLocaleRepository,
) {
  operator fun invoke(): Flow<Boolean> = updateNewsRepository
    .updateNews
    .map { updateNews ->
      when {
        updateNews.isEmpty() -> false
        else -> {
          // The locale is read on each emission rather than observed, so a locale change alone
          // emits nothing, and a null locale yields false.
          val currentLanguage = deviceLocaleRepository.deviceLocale?.language
          currentLanguage == Locale.JAPAN.language
        }
      }
    }
}
