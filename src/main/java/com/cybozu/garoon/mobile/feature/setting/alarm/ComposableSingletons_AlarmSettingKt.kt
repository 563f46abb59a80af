/*
 * Holds the fixed composable lambdas used by the alarm setting screen and its timing dialog:
 * icons, text labels, spacers, a divider and two preview bodies. Each is a val in a singleton
 * object, so each lambda is created once and the same instance is reused wherever it is passed as
 * slot content.
 */
package com.cybozu.garoon.mobile.feature.setting.alarm

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.padding

import com.cybozu.garoon.mobile.core.designsystem.component.GaroonHorizontalDivider
import com.cybozu.garoon.mobile.core.model.config.AlarmTiming

/**
 * A class produced by the Compose compiler to hold all static lambdas for this site.
 */
internal object ComposableSingletonsAlarmSettingKt {
  /**
   * The content description comes from the shared common strings, so screen readers announce this
   * icon as the go-back action.
   */
  internal val backIcon: @Composable () -> Unit = @Composable {
    Icon(
      painter = painterResource(id = com.cybozu.garoon.mobile.core.designsystem.R.drawable.arrow_back_24px),
      contentDescription = stringResource(id = com.cybozu.garoon.mobile.strings.R.string.common_go_back_button_content_description),
    )
  }

  /**
   * The LazyItemScope receiver lets this lambda be passed directly as the content of a lazy-list
   * item.
   */
  internal val divider: @Composable LazyItemScope.() -> Unit = @Composable {
    GaroonHorizontalDivider()
  }

  internal val alarmSwitchTitle: @Composable () -> Unit = @Composable {
    Text(
      text = stringResource(id = com.cybozu.garoon.mobile.strings.R.string.alarm_setting_enable_title),
      color = MaterialTheme.colorScheme.onSurface,
      style = MaterialTheme.typography.bodyLarge,
    )
  }

  /**
   * This gap and the timing-row gap are both 24 dp but are kept as separate values, so changing
   * one leaves the other unchanged.
   */
  internal val alarmSwitchRowGap: @Composable () -> Unit = @Composable {
    Spacer(modifier = Modifier.width(24.dp))
  }

  internal val alarmTimingRowGap: @Composable () -> Unit = @Composable {
    Spacer(modifier = Modifier.width(24.dp))
  }

  /**
   * The body is empty, so passing it as a dialog's confirm button renders nothing in that
   * position.
   */
  internal val timingDialogEmptyConfirmButton: @Composable () -> Unit = @Composable { }

  /**
   * The 14 dp horizontal padding insets the title text from both side edges.
   */
  internal val timingDialogTitle: @Composable () -> Unit = @Composable {
    Text(
      text = stringResource(id =
          com.cybozu.garoon.mobile.strings.R.string.alarm_setting_timing_dialog_title),
      modifier = Modifier.padding(horizontal = 14.dp),
    )
  }

  /**
   * The RowScope receiver matches the content type that Material3 buttons take, so this label can
   * fill a cancel button directly.
   */
  internal val timingDialogCancelLabel: @Composable RowScope.() -> Unit = @Composable {
    Text(text = stringResource(id =
        com.cybozu.garoon.mobile.strings.R.string.common_dialog_cancel_button_label))
  }

  /**
   * Renders the screen with the Empty UI state as its sample input.
   */
  internal val alarmSettingScreenPreview: @Composable () -> Unit = @Composable {
    AlarmSettingScreen(uiState = AlarmSettingUiState.Empty)
  }

  /**
   * Renders the dialog with FiveMinutes as the sample timing.
   */
  internal val alarmTimingDialogPreview: @Composable () -> Unit = @Composable {
    AlarmTimingDialog(alarmTiming = AlarmTiming.FiveMinutes)
  }
}
