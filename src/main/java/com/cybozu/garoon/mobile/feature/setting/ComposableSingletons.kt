/*
 * Holds the settings screen's fixed UI pieces as composable lambdas stored in one object, so each
 * slot gets the same lambda instance every time it is read. Each lambda reads its text through
 * stringResource and, where styled, its colour and type from MaterialTheme, so it must be invoked
 * from inside a composition. Row titles use bodyLarge on onSurface and descriptions use bodyMedium
 * on onSurfaceVariant. Lambdas with a LazyItemScope receiver can only be called as lazy-list item
 * content, and RowScope ones only as button content.
 */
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
   * Title bar content; its string is the only input, so it redraws only when the locale's
   * resources change.
   */
  internal val topAppBar: @Composable () -> Unit = {
      GaroonTopAppBar(title = stringResource(StringsR.string.setting_bar_title))
  }

  /**
   * Primary label of the schedule row, styled like the other row titles.
   */
  internal val scheduleTitle: @Composable () -> Unit = {
      Text(
          text = stringResource(StringsR.string.setting_schedule_button_label),
          color = MaterialTheme.colorScheme.onSurface,
          style = MaterialTheme.typography.bodyLarge
      )
  }

  /**
   * A fixed 24.dp gap. The same spacer is also defined as mailPushRowGap, notificationDrawerRowGap,
   * themeRowGap, timeZoneRowGap, licenseAgreementRowGap and openSourceLicensesRowGap, so changing
   * the width here leaves the others unchanged.
   */
  internal val scheduleRowGap: @Composable () -> Unit = {
      Spacer(Modifier.width(24.dp))
  }

  /**
   * Needs a LazyItemScope receiver, so it is placed as its own item in the lazy list, not inside a
   * row.
   */
  internal val scheduleDivider: @Composable LazyItemScope.() -> Unit = {
      GaroonHorizontalDivider()
  }

  /**
   * Primary label of the mail push row; it is paired with mailPushDescription below it.
   */
  internal val mailPushTitle: @Composable () -> Unit = {
      Text(
          text = stringResource(StringsR.string.setting_mail_push_title_label),
          color = MaterialTheme.colorScheme.onSurface,
          style = MaterialTheme.typography.bodyLarge
      )
  }

  /**
   * The secondary text for mailPushTitle.
   */
  internal val mailPushDescription: @Composable () -> Unit = {
      Text(
          text = stringResource(StringsR.string.setting_mail_push_description_label),
          color = MaterialTheme.colorScheme.onSurfaceVariant,
          style = MaterialTheme.typography.bodyMedium
      )
  }

  /**
   * Same 24.dp spacer as scheduleRowGap, kept as a separate value.
   */
  internal val mailPushRowGap: @Composable () -> Unit = {
      Spacer(Modifier.width(24.dp))
  }

  /**
   * Primary label of the notification drawer row, paired with notificationDrawerDescription.
   */
  internal val notificationDrawerTitle: @Composable () -> Unit = {
      Text(
          text = stringResource(StringsR.string.setting_notification_drawer_title_label),
          color = MaterialTheme.colorScheme.onSurface,
          style = MaterialTheme.typography.bodyLarge
      )
  }

  /**
   * The secondary text for notificationDrawerTitle.
   */
  internal val notificationDrawerDescription: @Composable () -> Unit = {
      Text(
          text = stringResource(StringsR.string.setting_notification_drawer_description_label),
          color = MaterialTheme.colorScheme.onSurfaceVariant,
          style = MaterialTheme.typography.bodyMedium
      )
  }

  /**
   * Same 24.dp spacer as scheduleRowGap.
   */
  internal val notificationDrawerRowGap: @Composable () -> Unit = {
      Spacer(Modifier.width(24.dp))
  }

  /**
   * Row label using setting_theme_title_label, the same resource that themeDialogTitle shows as
   * the dialog heading.
   */
  internal val themeTitle: @Composable () -> Unit = {
      Text(
          text = stringResource(StringsR.string.setting_theme_title_label),
          color = MaterialTheme.colorScheme.onSurface,
          style = MaterialTheme.typography.bodyLarge
      )
  }

  /**
   * Same 24.dp spacer as scheduleRowGap.
   */
  internal val themeRowGap: @Composable () -> Unit = {
      Spacer(Modifier.width(24.dp))
  }

  /**
   * Row label using setting_timezone_title_label, the same resource that timeZoneDialogTitle uses.
   */
  internal val timeZoneTitle: @Composable () -> Unit = {
      Text(
          text = stringResource(StringsR.string.setting_timezone_title_label),
          color = MaterialTheme.colorScheme.onSurface,
          style = MaterialTheme.typography.bodyLarge
      )
  }

  /**
   * Same 24.dp spacer as scheduleRowGap.
   */
  internal val timeZoneRowGap: @Composable () -> Unit = {
      Spacer(Modifier.width(24.dp))
  }

  /**
   * Unlike the rows above, no colour or style is set, so Text falls back to the surrounding
   * LocalTextStyle and LocalContentColor supplied by the slot it is placed in.
   */
  internal val licenseAgreementTitle: @Composable () -> Unit = {
      Text(text = stringResource(StringsR.string.common_license_agreement_link_label))
  }

  /**
   * Same 24.dp spacer as scheduleRowGap.
   */
  internal val licenseAgreementRowGap: @Composable () -> Unit = {
      Spacer(Modifier.width(24.dp))
  }

  /**
   * Unstyled link label that takes its colour and type from the enclosing slot.
   */
  internal val dataPolicyTitle: @Composable () -> Unit = {
      Text(text = stringResource(StringsR.string.common_mobile_app_data_policy_link_label))
  }

  /**
   * Unlike logoutIcon, this has a non-null contentDescription, so accessibility services announce
   * the icon as a link.
   */
  internal val dataPolicyLinkIcon: @Composable () -> Unit = {
      Icon(painter = painterResource(R.drawable.web_asset_24px), contentDescription = stringResource(StringsR.string.garoon_text_link_content_description))
  }

  /**
   * Unstyled link label, like dataPolicyTitle.
   */
  internal val privacyPolicyTitle: @Composable () -> Unit = {
      Text(text = stringResource(StringsR.string.common_privacy_policy_link_label))
  }

  /**
   * Uses the same drawable and description as dataPolicyLinkIcon, so changing one does not change
   * the other.
   */
  internal val privacyPolicyLinkIcon: @Composable () -> Unit = {
      Icon(painter = painterResource(R.drawable.web_asset_24px), contentDescription = stringResource(StringsR.string.garoon_text_link_content_description))
  }

  /**
   * Unstyled link label, like dataPolicyTitle.
   */
  internal val openSourceLicensesTitle: @Composable () -> Unit = {
      Text(text = stringResource(StringsR.string.common_open_source_licenses_link_label))
  }

  /**
   * Same 24.dp spacer as scheduleRowGap.
   */
  internal val openSourceLicensesRowGap: @Composable () -> Unit = {
      Spacer(Modifier.width(24.dp))
  }

  /**
   * Lazy-list item divider, like scheduleDivider.
   */
  internal val openSourceLicensesDivider: @Composable LazyItemScope.() -> Unit = {
      GaroonHorizontalDivider()
  }

  /**
   * Unstyled label whose colour comes from the enclosing slot.
   */
  internal val logoutTitle: @Composable () -> Unit = {
      Text(text = stringResource(StringsR.string.setting_logout_button_label))
  }

  /**
   * A null contentDescription makes accessibility services skip the icon; the logoutTitle label
   * carries the meaning.
   */
  internal val logoutIcon: @Composable () -> Unit = {
      Icon(painter = painterResource(R.drawable.logout_24px), contentDescription = null)
  }

  /**
   * Lazy-list item divider placed after the logout row, like scheduleDivider.
   */
  internal val logoutDivider: @Composable LazyItemScope.() -> Unit = {
      GaroonHorizontalDivider()
  }

  // App version footer, centered horizontally
  internal val versionFooter: @Composable LazyItemScope.() -> Unit = {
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
   * Draws nothing; it fills the dialog's confirm-button slot so that no confirm button appears.
   */
  internal val themeDialogEmptyConfirmButton: @Composable () -> Unit = {
  }

  /**
   * The RowScope receiver matches the content slot of Material buttons. This label is also defined
   * as timeZoneDialogCancelLabel.
   */
  internal val themeDialogCancelLabel: @Composable RowScope.() -> Unit = {
      Text(text = stringResource(StringsR.string.common_dialog_cancel_button_label))
  }

  /**
   * The 14.dp horizontal padding is applied only to this dialog title, not to the themeTitle row
   * label that shares its string.
   */
  internal val themeDialogTitle: @Composable () -> Unit = {
      Text(
          text = stringResource(StringsR.string.setting_theme_title_label),
          modifier = Modifier.padding(horizontal = 14.dp)
      )
  }

  /**
   * Empty confirm-button slot, like themeDialogEmptyConfirmButton.
   */
  internal val timeZoneDialogEmptyConfirmButton: @Composable () -> Unit = {
  }

  /**
   * Same cancel text as themeDialogCancelLabel, with the same RowScope receiver.
   */
  internal val timeZoneDialogCancelLabel: @Composable RowScope.() -> Unit = {
      Text(text = stringResource(StringsR.string.common_dialog_cancel_button_label))
  }

  /**
   * Uses the same 14.dp horizontal padding as themeDialogTitle.
   */
  internal val timeZoneDialogTitle: @Composable () -> Unit = {
      Text(
          text = stringResource(StringsR.string.setting_timezone_title_label),
          modifier = Modifier.padding(horizontal = 14.dp)
      )
  }

  /**
   * Renders the whole SettingsScreen with SettingsUiState.empty, so it shows the layout without
   * loaded settings data.
   */
  internal val settingsScreenPreview: @Composable () -> Unit = {
      SettingsScreen(SettingsUiState.empty)
  }
}
