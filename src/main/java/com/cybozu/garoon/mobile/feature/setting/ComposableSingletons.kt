package com.cybozu.garoon.mobile.feature.setting

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.cybozu.garoon.mobile.core.designsystem.component.GaroonHorizontalDivider
import com.cybozu.garoon.mobile.core.designsystem.component.GaroonTopAppBar
import com.cybozu.garoon.mobile.strings.R as StringsR

/**
 * Shared composable lambdas used by the settings screen.
 */
object ComposableSingletonsSettingsKt {
  /**
   * Each member is a val on an object, so every use gets the same lambda instance.
   */
  internal val `lambda$-1362974234`: @Composable () -> Unit = {
      GaroonTopAppBar(title = stringResource(StringsR.string.setting_bar_title))
  }

  /**
   * Row titles use onSurface with bodyLarge. Descriptions beneath them use onSurfaceVariant with
   * bodyMedium, so they read as secondary text.
   */
  internal val `lambda$-180125954`: @Composable () -> Unit = {
      Text(
          text = stringResource(StringsR.string.setting_schedule_button_label),
          color = MaterialTheme.colorScheme.onSurface,
          style = MaterialTheme.typography.bodyLarge
      )
  }

  /**
   * A fixed 24.dp gap. The same spacer is also defined at 65, 85, 97, 109, 117 and 141, so
   * changing the width here leaves the others unchanged.
   */
  internal val `lambda$-127834366`: @Composable () -> Unit = {
      Spacer(Modifier.width(24.dp))
  }

  /**
   * The LazyItemScope receiver lets this be passed directly as a lazy-list item body.
   */
  internal val `lambda$2028446999`: @Composable LazyItemScope.() -> Unit = {
      GaroonHorizontalDivider()
  }

  internal val `lambda$-2003753903`: @Composable () -> Unit = {
      Text(
          text = stringResource(StringsR.string.setting_mail_push_title_label),
          color = MaterialTheme.colorScheme.onSurface,
          style = MaterialTheme.typography.bodyLarge
      )
  }

  /**
   * The secondary text for the title at 49.
   */
  internal val `lambda$1379640788`: @Composable () -> Unit = {
      Text(
          text = stringResource(StringsR.string.setting_mail_push_description_label),
          color = MaterialTheme.colorScheme.onSurfaceVariant,
          style = MaterialTheme.typography.bodyMedium
      )
  }

  internal val `lambda$1075783253`: @Composable () -> Unit = {
      Spacer(Modifier.width(24.dp))
  }

  internal val `lambda$1505281783`: @Composable () -> Unit = {
      Text(
          text = stringResource(StringsR.string.setting_notification_drawer_title_label),
          color = MaterialTheme.colorScheme.onSurface,
          style = MaterialTheme.typography.bodyLarge
      )
  }

  /**
   * The secondary text for the title at 69.
   */
  internal val `lambda$-1607745478`: @Composable () -> Unit = {
      Text(
          text = stringResource(StringsR.string.setting_notification_drawer_description_label),
          color = MaterialTheme.colorScheme.onSurfaceVariant,
          style = MaterialTheme.typography.bodyMedium
      )
  }

  internal val `lambda$217890299`: @Composable () -> Unit = {
      Spacer(Modifier.width(24.dp))
  }

  internal val `lambda$1681610040`: @Composable () -> Unit = {
      Text(
          text = stringResource(StringsR.string.setting_theme_title_label),
          color = MaterialTheme.colorScheme.onSurface,
          style = MaterialTheme.typography.bodyLarge
      )
  }

  internal val `lambda$394218556`: @Composable () -> Unit = {
      Spacer(Modifier.width(24.dp))
  }

  internal val `lambda$1857938297`: @Composable () -> Unit = {
      Text(
          text = stringResource(StringsR.string.setting_timezone_title_label),
          color = MaterialTheme.colorScheme.onSurface,
          style = MaterialTheme.typography.bodyLarge
      )
  }

  internal val `lambda$570546813`: @Composable () -> Unit = {
      Spacer(Modifier.width(24.dp))
  }

  internal val `lambda$2034266554`: @Composable () -> Unit = {
      Text(text = stringResource(StringsR.string.common_license_agreement_link_label))
  }

  internal val `lambda$746875070`: @Composable () -> Unit = {
      Spacer(Modifier.width(24.dp))
  }

  internal val `lambda$-2084372485`: @Composable () -> Unit = {
      Text(text = stringResource(StringsR.string.common_mobile_app_data_policy_link_label))
  }

  /**
   * The contentDescription names the link icon for accessibility services, because the icon stands
   * apart from its label.
   */
  internal val `lambda$923203327`: @Composable () -> Unit = {
      Icon(painter = painterResource(R.drawable.web_asset_24px), contentDescription = stringResource(StringsR.string.garoon_text_link_content_description))
  }

  internal val `lambda$-1908044228`: @Composable () -> Unit = {
      Text(text = stringResource(StringsR.string.common_privacy_policy_link_label))
  }

  internal val `lambda$1099531584`: @Composable () -> Unit = {
      Icon(painter = painterResource(R.drawable.web_asset_24px), contentDescription = stringResource(StringsR.string.garoon_text_link_content_description))
  }

  internal val `lambda$-1731715971`: @Composable () -> Unit = {
      Text(text = stringResource(StringsR.string.common_open_source_licenses_link_label))
  }

  internal val `lambda$1275859841`: @Composable () -> Unit = {
      Spacer(Modifier.width(24.dp))
  }

  internal val `lambda$846907097`: @Composable LazyItemScope.() -> Unit = {
      GaroonHorizontalDivider()
  }

  internal val `lambda$-357434500`: @Composable () -> Unit = {
      Text(text = stringResource(StringsR.string.setting_logout_button_label))
  }

  /**
   * A null contentDescription makes accessibility services skip the icon; the logout label at 149
   * carries the meaning.
   */
  internal val `lambda$-1611864840`: @Composable () -> Unit = {
      Icon(painter = painterResource(R.drawable.logout_24px), contentDescription = null)
  }

  internal val `lambda$1199563611`: @Composable LazyItemScope.() -> Unit = {
      GaroonHorizontalDivider()
  }

  // App version footer, centered horizontally
  internal val `lambda$1375891868`: @Composable LazyItemScope.() -> Unit = {
      Text(
          text = stringResource(StringsR.string.setting_version_label, "5.5", 1333),
          modifier = Modifier
              .fillMaxWidth()
              .wrapContentWidth(Alignment.CenterHorizontally)
              .padding(vertical = 16.dp),
          color = MaterialTheme.colorScheme.onSurfaceVariant,
          style = MaterialTheme.typography.bodySmall
      )
  }

  /**
   * An empty slot that draws nothing.
   */
  internal val `lambda$-734837685`: @Composable () -> Unit = {
  }

  /**
   * The RowScope receiver matches the content slot of Material buttons. This label is also defined
   * at 191.
   */
  internal val `lambda$1482824394`: @Composable RowScope.() -> Unit = {
      Text(text = stringResource(StringsR.string.common_dialog_cancel_button_label))
  }

  /**
   * The dialog title reuses the theme row's string, padded 14.dp on each side.
   */
  internal val `lambda$749746255`: @Composable () -> Unit = {
      Text(
          text = stringResource(StringsR.string.setting_theme_title_label),
          modifier = Modifier.padding(horizontal = 14.dp)
      )
  }

  internal val `lambda$578572164`: @Composable () -> Unit = {
  }

  internal val `lambda$-1903933437`: @Composable RowScope.() -> Unit = {
      Text(text = stringResource(StringsR.string.common_dialog_cancel_button_label))
  }

  /**
   * The dialog title reuses the timezone row's string, padded 14.dp on each side.
   */
  internal val `lambda$758692744`: @Composable () -> Unit = {
      Text(
          text = stringResource(StringsR.string.setting_timezone_title_label),
          modifier = Modifier.padding(horizontal = 14.dp)
      )
  }

  /**
   * Renders the whole settings screen from SettingsUiState.Empty.
   */
  internal val `lambda$1270729078`: @Composable () -> Unit = {
      SettingsScreen(SettingsUiState.empty)
  }
}
