/*
 * Renders the bulletin widget from repository data. provideGlance asks the repository to refresh,
 * reads the current update time and cached notices once, and then composes content that keeps
 * observing both flows along with the time zone. BulletinContent reloads the notices whenever the
 * update time changes and shows the loading, list or error layout that matches the result.
 * updateNow refreshes the repository and redraws the widget.
 */
package com.cybozu.garoon.mobile.feature.widget_bulletin

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.glance.GlanceId
import androidx.glance.LocalContext
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.provideContent
import androidx.glance.appwidget.updateAll
import com.cybozu.garoon.mobile.core.designsystem_widget.getFirebaseAnalytics
import kotlin.time.Instant
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.datetime.TimeZone
import java.util.Locale

@Suppress("VariableNaming")
const val BULLETIN_MODULE_ID = "grn.bulletin"

class BulletinWidget : GlanceAppWidget() {

  override suspend fun provideGlance(
    context: Context,
    id: GlanceId,
  ) {
    val useCase = context.getWidgetBulletinNoticesRepository()
    val ftzuc = context.getFetchTimeZoneUseCase()
    useCase.updateNow()
    // The first values are read before provideContent, so the first composition starts from real
    // data rather than from placeholder defaults.
    val updateTime = useCase.updateTime().first()
    val cachedUiState = useCase.cached().first()
    provideContent {
      // Each flow is seeded with the value read above, and later emissions recompose the widget.
      val updateTime by useCase.updateTime().collectAsState(updateTime)
      val cachedUiState by useCase.cached().collectAsState(cachedUiState)
      // Falls back to the system time zone when the configured one cannot be fetched.
      val timeZone by ftzuc().catch { emit(TimeZone.currentSystemDefault()) }
        .collectAsState(TimeZone.currentSystemDefault())
      // A null cache stays null, and a cached list is wrapped as a Success state.
      BulletinContent(
        timeZone = timeZone,
        updateTime = updateTime,
        cachedUiState = cachedUiState?.let { BulletinNoticeUiState.Success(it) },
      )
    }
  }

  suspend fun updateNow(context: Context) {
    val useCase = context.getWidgetBulletinNoticesRepository()
    useCase.updateNow()
    // updateAll redraws every placed instance of this widget class, not only the one that
    // triggered the refresh.
    BulletinWidget().updateAll(context)
  }

  @Composable
  fun BulletinContent(
    timeZone: TimeZone,
    updateTime: Instant,
    cachedUiState: BulletinNoticeUiState.Success?,
  ) {
    val context = LocalContext.current.applicationContext
    // The device language is checked once and remembered for this composition.
    val isJapanese = remember {
      val deviceLocale = context.getDeviceLocaleRepository().deviceLocale
      deviceLocale?.language == Locale.JAPAN.language
    }
    var uiState: BulletinNoticeUiState by remember {
      mutableStateOf(BulletinNoticeUiState.Loading)
    }
    // The loader's lambda reads the newest cached state through this holder, so a cache change
    // alone does not restart the effect.
    val currentCachedUiState by rememberUpdatedState(newValue = cachedUiState)
    // Keyed on updateTime, so each new update time cancels any load still running, shows Loading
    // again and starts a fresh load.
    LaunchedEffect(updateTime) {
      uiState = BulletinNoticeUiState.Loading
      context.getFirebaseAnalytics().logEvent("update_bulletin_widget", null)
      val loader = context.getBulletinNoticeUiStateLoader()
      uiState = loader.load(updateTime = updateTime, cachedUiState = { currentCachedUiState })
    }

    when (val state = uiState) {
      is BulletinNoticeUiState.Loading -> {
        BulletinWidgetLoading(
          updateTime = updateTime,
          timeZone = timeZone,
        )
      }

      is BulletinNoticeUiState.Success -> {
        // The feedback footer appears only when the device language is Japanese.
        BulletinNotices(
          notices = state.notices,
          timeZone = timeZone,
          showFeedbackFooter = isJapanese,
        )
      }

      is BulletinNoticeUiState.Error -> {
        BulletinWidgetError(
          updateTime = updateTime,
          timeZone = timeZone,
          errorCode = state.errorCode,
        )
      }
    }
  }
}
