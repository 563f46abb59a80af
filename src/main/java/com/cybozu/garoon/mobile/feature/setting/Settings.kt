/*
 * Builds the settings screen and connects it to SettingsViewModel. SettingsRoute collects the view
 * model's state and passes its methods down as callbacks. SettingsScreen shows a progress
 * indicator until the state is Loaded, then shows SettingsList. It also owns the saveable flags
 * that open the theme and time-zone dialogs. SettingsList draws each section and reports clicks
 * upward, but it opens the two policy links itself and owns its own logout confirmation. Logout is
 * finished by an effect that watches the Loaded state's logout field and calls the route's finish
 * callback.
 */
package com.cybozu.garoon.mobile.feature.setting

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.cybozu.garoon.mobile.core.designsystem.component.GaroonErrorField
import com.cybozu.garoon.mobile.core.designsystem.component.GaroonHorizontalDivider
import com.cybozu.garoon.mobile.core.designsystem.component.GaroonSwitch
import com.cybozu.garoon.mobile.core.designsystem.component.LogoutConfirmDialog
import com.cybozu.garoon.mobile.core.designsystem.theme.GaroonMobileTheme
import com.cybozu.garoon.mobile.core.model.config.ThemeConfiguration
import com.cybozu.garoon.mobile.core.model.config.TimeZoneConfiguration
import com.cybozu.garoon.mobile.core.ui.startActivitySafely
import com.cybozu.garoon.mobile.core.ui.formatTimeZoneDisplay
import com.cybozu.garoon.mobile.strings.R
import kotlinx.coroutines.launch
import kotlinx.datetime.TimeZone
import kotlin.time.Clock

/**
 * Connects the stateless screen to SettingsViewModel. State flows down from uiState, and each user
 * action goes either to a view-model method or to one of the navigation callbacks supplied by the
 * caller.
 */
@Composable
internal fun SettingsRoute(
    modifier: Modifier = Modifier,
    viewModel: SettingsViewModel = hiltViewModel(),
    onAlarmSettingClick: () -> Unit,
    onLogoutFinish: () -> Unit,
    onLicenseAgreementClick: () -> Unit,
    onOpenSourceLicenseClick: () -> Unit,
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED. When
    // collection resumes, the latest value is read again.
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    // The logging call runs on first composition and again each time isShownMailPushNotification
    // changes value. Other state changes do not rerun it, and leaving composition cancels it.
    LaunchedEffect(state.isShownMailPushNotification) {
        viewModel.loggingOnMailPushNotificationSettingsOpen()
    }
    // The view model stops here. SettingsScreen and everything below it see only plain values and
    // lambdas.
    SettingsScreen(
        uiState = state,
        modifier = modifier,
        onAlarmSettingClick = onAlarmSettingClick,
        onMailPushNotificationChange = viewModel::changeMailPushNotification,
        onEnhanceToMeNotificationChange = viewModel::changeEnhanceToMeNotification,
        onThemeConfigurationChange = viewModel::changeThemeConfiguration,
        onTimeZoneConfigurationChange = viewModel::changeTimeZoneConfiguration,
        onLicenseAgreementClick = onLicenseAgreementClick,
        onOpenSourceLicenseClick = onOpenSourceLicenseClick,
        onLogoutClick = viewModel::logout,
        onLogoutFinish = {
            onLogoutFinish()
            viewModel.resetLogout()
        }
    )
}

/**
 * Holds no view model, and every action has a no-op default, so it can be composed from a
 * SettingsUiState alone. It decides between loading and list content and owns which dialog is
 * open.
 */
@Composable
internal fun SettingsScreen(
    uiState: SettingsUiState,
    modifier: Modifier = Modifier,
    onAlarmSettingClick: () -> Unit = {},
    onMailPushNotificationChange: (Boolean) -> Unit = { _ -> },
    onEnhanceToMeNotificationChange: (Boolean) -> Unit = { _ -> },
    onThemeConfigurationChange: (ThemeConfiguration) -> Unit = { _ -> },
    onTimeZoneConfigurationChange: (TimeZoneConfiguration) -> Unit = { _ -> },
    onLicenseAgreementClick: () -> Unit = {},
    onOpenSourceLicenseClick: () -> Unit = {},
    onLogoutClick: () -> Unit = {},
    onLogoutFinish: () -> Unit = {},
) {
    val scope = rememberCoroutineScope()
    // The dialog flags use rememberSaveable, so an open dialog is restored after a configuration
    // change instead of closing.
    var isShowingLogoutDialog by rememberSaveable { mutableStateOf(false) }
    var isShowingThemeConfigurationDialog by rememberSaveable { mutableStateOf(false) }
    var isShowingTimeZoneDialog by rememberSaveable { mutableStateOf(false) }

    Scaffold(
        modifier = modifier,
        topBar = ComposableSingletonsSettingsKt.topAppBar,
    ) { innerPadding ->
        when (uiState) {
            is SettingsUiState.Loaded -> {
                // rememberUpdatedState lets the effect below call the newest onLogoutFinish
                // without restarting when only the callback changes.
                val currentOnLogoutFinish by rememberUpdatedState(onLogoutFinish)
                // The effect is keyed on the whole Loaded value, so it restarts whenever that
                // value stops being equal to the previous one. For example, a Loaded state with
                // logout=false followed by one with logout=true fires the callback once. A later
                // change to any other field while logout is still true fires it again.
                LaunchedEffect(uiState) {
                    if (uiState.logout) {
                        currentOnLogoutFinish()
                    }
                }
                SettingsList(
                    uiState = uiState,
                    onAlarmSettingClick = onAlarmSettingClick,
                    onMailPushNotificationChange = onMailPushNotificationChange,
                    onEnhanceToMeNotificationChange = onEnhanceToMeNotificationChange,
                    onThemeConfigurationClick = {
                        isShowingThemeConfigurationDialog = true
                    },
                    onTimeZoneConfigurationClick = {
                        isShowingTimeZoneDialog = true
                    },
                    onLicenseAgreementClick = onLicenseAgreementClick,
                    onOpenSourceLicenseClick = onOpenSourceLicenseClick,
                    onLogoutClick = onLogoutClick,
                    modifier = Modifier.padding(innerPadding),
                )
            }

            else -> {
                Box(
                    modifier = Modifier
                        .padding(innerPadding)
                        .fillMaxSize(),
                    contentAlignment = Alignment.Center,
                ) {
                    CircularProgressIndicator()
                }
            }
        }
    }
    if (isShowingLogoutDialog) {
        LogoutConfirmDialog(
            onLogoutClick,
            {
                isShowingLogoutDialog = false
            },
        )
    }
    // The dialog needs loaded data, so it shows only while both the flag is set and the state is
    // Loaded. If the state leaves Loaded, the dialog disappears but the flag stays true, so the
    // dialog comes back when a Loaded state returns.
    if (isShowingThemeConfigurationDialog && uiState is SettingsUiState.Loaded) {
        val themeConfiguration = uiState.themeConfiguration
        ThemeConfigurationDialog(
            themeConfiguration,
            {
                isShowingThemeConfigurationDialog = false
            },
            { configuration ->
                scope.launch {
                    // The change callback and the flag reset run in that order inside a coroutine
                    // from rememberCoroutineScope. That coroutine is cancelled if SettingsScreen
                    // leaves composition before it runs.
                    onThemeConfigurationChange(configuration)
                    isShowingThemeConfigurationDialog = false
                }
            },
        )
    }
    // Uses the same Loaded guard as the theme dialog. uiState::timeZoneOf is bound to the Loaded
    // instance of this composition, so the zones listed come from that state.
    if (isShowingTimeZoneDialog && uiState is SettingsUiState.Loaded) {
        val timeZoneConfiguration = uiState.timeZoneConfiguration
        TimeZoneConfigurationDialog(
            timeZoneConfiguration,
            uiState::timeZoneOf,
            {
                isShowingTimeZoneDialog = false
            },
            { configuration ->
                scope.launch {
                    onTimeZoneConfigurationChange(configuration)
                    isShowingTimeZoneDialog = false
                }
            },
        )
    }
}

/**
 * Draws the loaded settings as one LazyColumn, with each item block forming a section. Most rows
 * only forward clicks. The data and privacy policy rows launch their links here, and the logout
 * row opens a confirmation dialog owned by this function.
 */
@Composable
internal fun SettingsList(
    uiState: SettingsUiState.Loaded,
    onAlarmSettingClick: () -> Unit = {},
    onMailPushNotificationChange: (Boolean) -> Unit = { _ -> },
    onEnhanceToMeNotificationChange: (Boolean) -> Unit = { _ -> },
    onThemeConfigurationClick: () -> Unit = {},
    onTimeZoneConfigurationClick: () -> Unit = {},
    onLicenseAgreementClick: () -> Unit = {},
    onOpenSourceLicenseClick: () -> Unit = {},
    onLogoutClick: () -> Unit = {},
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    // This flag is separate from SettingsScreen's logout flag. Only the logout row below sets it.
    var shouldDisplayLogoutDialog by rememberSaveable { mutableStateOf(false) }
    LazyColumn(
        modifier = modifier,
    ) {
        // Every section label and the mail error field share the same 56.dp start inset, so they
        // line up with one another.
        item {
            Spacer(Modifier.height(16.dp))
            Text(
                modifier = Modifier.padding(start = 56.dp),
                text = stringResource(R.string.setting_schedule_label),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.labelLarge,
            )
            ListItem(
                headlineContent = ComposableSingletonsSettingsKt.scheduleTitle,
                modifier = Modifier.clickable(onClick = onAlarmSettingClick),
                supportingContent = {
                    Text(
                        text = uiState.alarmSupportingText(),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                },
                leadingContent = ComposableSingletonsSettingsKt.scheduleRowGap,
            )
        }
        item {
            GaroonHorizontalDivider()
        }
        item {
            // Unavailable hides the whole mail section, including its divider. The lazy item still
            // exists but composes nothing.
            if (uiState.mailPushNotificationUiState !is MailPushNotificationUiState.Unavailable) {
                Spacer(Modifier.height(16.dp))
                Row(
                    modifier = Modifier.padding(start = 56.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = stringResource(R.string.setting_mail_push_label),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.labelLarge,
                    )
                }
                ListItem(
                    headlineContent = ComposableSingletonsSettingsKt.mailPushTitle,
                    supportingContent = ComposableSingletonsSettingsKt.mailPushDescription,
                    leadingContent = ComposableSingletonsSettingsKt.mailPushRowGap,
                    trailingContent = {
                        val state = uiState.mailPushNotificationUiState
                        if (state is MailPushNotificationUiState.SwitchDisplayable) {
                            // The switch appears only for SwitchDisplayable states. Any other
                            // state leaves the trailing slot empty.
                            GaroonSwitch(
                                checked = state.enabled,
                                onCheckedChange = onMailPushNotificationChange,
                            )
                        }
                    },
                )
                val state = uiState.mailPushNotificationUiState
                // This check is made separately from the switch check above. The error field is
                // added below the row rather than replacing it.
                if (state is MailPushNotificationUiState.HasError) {
                    val context = LocalContext.current
                    // The message text is built from the cause using the current Context.
                    GaroonErrorField(
                        state.cause.errorMessage(context),
                        modifier = Modifier.padding(start = 56.dp, end = 24.dp, bottom = 12.dp),
                    )
                }
                GaroonHorizontalDivider()
            }
        }
        item {
            Spacer(Modifier.height(16.dp))
            Row(
                modifier = Modifier.padding(start = 56.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = stringResource(id = R.string.setting_notification_drawer_label),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.labelLarge,
                )
            }
            ListItem(
                headlineContent = ComposableSingletonsSettingsKt.notificationDrawerTitle,
                supportingContent = ComposableSingletonsSettingsKt.notificationDrawerDescription,
                leadingContent = ComposableSingletonsSettingsKt.notificationDrawerRowGap,
                trailingContent = {
                    GaroonSwitch(
                        uiState.enhanceToMeNotification,
                        onEnhanceToMeNotificationChange,
                    )
                },
            )
            GaroonHorizontalDivider()
        }
        item {
            ListItem(
                headlineContent = ComposableSingletonsSettingsKt.themeTitle,
                modifier = Modifier.clickable(onClick = onThemeConfigurationClick),
                supportingContent = {
                    Text(
                        text = uiState.themeConfiguration.displayText(),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                },
                leadingContent = ComposableSingletonsSettingsKt.themeRowGap,
            )
            GaroonHorizontalDivider()
        }
        item {
            ListItem(
                headlineContent = ComposableSingletonsSettingsKt.timeZoneTitle,
                modifier = Modifier.clickable(onClick = onTimeZoneConfigurationClick),
                supportingContent = {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        Text(
                            text = uiState.timeZoneConfiguration.displayText(),
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            style = MaterialTheme.typography.bodyMedium,
                        )
                        val currentTimeZone = uiState.currentTimeZone
                        // When currentTimeZone is null, an error field takes the place of the
                        // formatted zone line, while the configuration label above still shows.
                        if (currentTimeZone != null) {
                            Text(
                                text = currentTimeZone.formatTimeZoneDisplay(Clock.System.now()),
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                                style = MaterialTheme.typography.bodySmall,
                            )
                        } else {
                            GaroonErrorField(stringResource(R.string.setting_timezone_failed_error_message))
                        }
                    }
                },
                leadingContent = ComposableSingletonsSettingsKt.timeZoneRowGap,
            )
            GaroonHorizontalDivider()
        }
        item {
            ListItem(
                headlineContent = ComposableSingletonsSettingsKt.licenseAgreementTitle,
                modifier = Modifier.clickable(onClick = onLicenseAgreementClick),
                leadingContent = ComposableSingletonsSettingsKt.licenseAgreementRowGap,
            )
        }
        item {
            // The URL is read from string resources during composition. A click wraps it in an
            // ACTION_VIEW Intent and hands it to startActivitySafely on the context captured
            // above.
            val dataPolicyUrl = stringResource(R.string.common_mobile_app_data_policy_url)
            ListItem(
                headlineContent = ComposableSingletonsSettingsKt.dataPolicyTitle,
                modifier = Modifier.clickable {
                    context.startActivitySafely(
                        Intent(Intent.ACTION_VIEW, Uri.parse(dataPolicyUrl)),
                    )
                },
                leadingContent = ComposableSingletonsSettingsKt.dataPolicyLinkIcon,
            )
        }
        item {
            // Works the same way as the data policy row, but with the privacy policy URL resource.
            val privacyUrl = stringResource(R.string.common_privacy_policy_url)
            ListItem(
                headlineContent = ComposableSingletonsSettingsKt.privacyPolicyTitle,
                modifier = Modifier.clickable {
                    context.startActivitySafely(
                        Intent(Intent.ACTION_VIEW, Uri.parse(privacyUrl)),
                    )
                },
                leadingContent = ComposableSingletonsSettingsKt.privacyPolicyLinkIcon,
            )
        }
        item {
            ListItem(
                headlineContent = ComposableSingletonsSettingsKt.openSourceLicensesTitle,
                modifier = Modifier.clickable(onClick = onOpenSourceLicenseClick),
                leadingContent = ComposableSingletonsSettingsKt.openSourceLicensesRowGap,
            )
        }
        item {
            GaroonHorizontalDivider()
        }
        item {
            ListItem(
                headlineContent = ComposableSingletonsSettingsKt.logoutTitle,
                modifier = Modifier.clickable { shouldDisplayLogoutDialog = true },
                leadingContent = ComposableSingletonsSettingsKt.logoutIcon,
            )
        }
        item {
            GaroonHorizontalDivider()
        }
        item(content = ComposableSingletonsSettingsKt.versionFooter)
        item {
            Spacer(Modifier.height(16.dp))
        }
    }
    // The dialog is composed outside the LazyColumn so that it does not depend on whether the lazy
    // list currently composes the logout row.
    if (shouldDisplayLogoutDialog) {
        LogoutConfirmDialog(
            onLogoutClick,
            {
                shouldDisplayLogoutDialog = false
            },
        )
    }
}

@Composable
private fun ThemeConfigurationDialog(
    currentConfiguration: ThemeConfiguration,
    onCancel: () -> Unit = {},
    onConfigurationSelect: (ThemeConfiguration) -> Unit = { _ -> },
) {
    // The confirm slot is filled with empty content because choosing a row commits the choice at
    // once. Both the outside dismiss and the cancel button call onCancel.
    AlertDialog(
        onDismissRequest = onCancel,
        confirmButton = ComposableSingletonsSettingsKt.themeDialogEmptyConfirmButton,
        dismissButton = {
            TextButton(onClick = onCancel, content = ComposableSingletonsSettingsKt.themeDialogCancelLabel)
        },
        title = ComposableSingletonsSettingsKt.themeDialogTitle,
        text = {
            LazyColumn(
                modifier = Modifier.selectableGroup(),
            ) {
                // Lists every ThemeConfiguration entry in enum declaration order. Each row
                // compares itself with currentConfiguration, so exactly one row is marked
                // selected.
                items(ThemeConfiguration.entries) { entity ->
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .selectable(
                                selected = entity == currentConfiguration,
                                onClick = { onConfigurationSelect(entity) },
                                role = Role.RadioButton,
                            ),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // onClick is null so that the Row's selectable modifier, with
                        // Role.RadioButton, is the only click target and accessibility node for
                        // the row.
                        RadioButton(
                            selected = entity == currentConfiguration,
                            onClick = null,
                        )
                        Text(
                            text = entity.displayText(),
                            modifier = Modifier.padding(start = 16.dp),
                        )
                    }
                }
            }
        },
    )
}

@Composable
private fun TimeZoneConfigurationDialog(
    currentConfiguration: TimeZoneConfiguration,
    timeZoneOf: (TimeZoneConfiguration) -> TimeZone?,
    onCancel: () -> Unit = {},
    onConfigurationSelect: (TimeZoneConfiguration) -> Unit = { _ -> },
) {
    // Follows the same pattern as the theme dialog: the confirm slot is empty and selecting a row
    // commits immediately through onConfigurationSelect.
    AlertDialog(
        onDismissRequest = onCancel,
        confirmButton = ComposableSingletonsSettingsKt.timeZoneDialogEmptyConfirmButton,
        dismissButton = {
            TextButton(onClick = onCancel, content = ComposableSingletonsSettingsKt.timeZoneDialogCancelLabel)
        },
        title = ComposableSingletonsSettingsKt.timeZoneDialogTitle,
        text = {
            LazyColumn {
                // Iterates every TimeZoneConfiguration entry in declaration order, marking the one
                // equal to currentConfiguration as selected.
                items(TimeZoneConfiguration.entries) { entity ->
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .selectable(
                                selected = entity == currentConfiguration,
                                onClick = { onConfigurationSelect(entity) },
                                role = Role.RadioButton,
                            ),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        RadioButton(
                            selected = entity == currentConfiguration,
                            onClick = null,
                        )
                        Column(
                            modifier = Modifier.padding(start = 16.dp),
                        ) {
                            Text(
                                text = entity.displayText(),
                            )
                            // When timeZoneOf returns null for an entry, that row shows only its
                            // label and no formatted zone line.
                            val timeZone = timeZoneOf(entity)
                            if (timeZone != null) {
                                Text(
                                    text = timeZone.formatTimeZoneDisplay(Clock.System.now()),
                                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                                    style = MaterialTheme.typography.bodySmall,
                                )
                            }
                        }
                    }
                }
            }
        },
    )
}

@Composable
internal fun ThemeConfiguration.displayText(): String {
    // The when has no else branch, so adding a ThemeConfiguration constant fails to compile until
    // a label is mapped here.
    return when (this) {
        ThemeConfiguration.System -> stringResource(R.string.setting_theme_use_device_setting_label)
        ThemeConfiguration.Light -> stringResource(R.string.setting_theme_light_mode_label)
        ThemeConfiguration.Dark -> stringResource(R.string.setting_theme_dark_mode_label)
    }
}

@Composable
internal fun TimeZoneConfiguration.displayText(): String {
    // Being exhaustive over TimeZoneConfiguration, this when forces a string mapping for any new
    // constant. Both the list row and the dialog rows use it.
    return when (this) {
        TimeZoneConfiguration.Garoon -> stringResource(R.string.setting_timezone_garoon_label)
        TimeZoneConfiguration.Device -> stringResource(R.string.setting_timezone_device_label)
    }
}

@Composable
@Preview
fun SettingsScreenPreview() {
    GaroonMobileTheme {
    }
}
