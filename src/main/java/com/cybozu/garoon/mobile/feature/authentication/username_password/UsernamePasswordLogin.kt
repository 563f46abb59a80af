/*
 * Shows a username and password login screen in Jetpack Compose and connects it to a Hilt view
 * model. UsernamePasswordLoginRoute collects the view model's UI state and draws
 * UsernamePasswordLoginScreen only once input is present. It also turns two pieces of state into
 * one-shot callbacks: a logout flag calls onUpdateAbort and is then reset, and a Success result
 * calls onNavigateToNextStep with its AuthStep before stepProceeded is called. The screen holds no
 * state except whether the logout dialog is open; it reports edits and clicks through lambdas and
 * uses requiredPasswordUpdate to pick its title, back button, notices and logout button. Four
 * previews cover each pairing of requiredPasswordUpdate with a null or error result.
 */
package com.cybozu.garoon.mobile.feature.authentication.username_password

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.cybozu.garoon.mobile.core.designsystem.R as CoreDesignSystemR
import com.cybozu.garoon.mobile.core.designsystem.component.GaroonErrorField
import com.cybozu.garoon.mobile.core.designsystem.component.GaroonPasswordTextField
import com.cybozu.garoon.mobile.core.designsystem.component.GaroonTextField
import com.cybozu.garoon.mobile.core.designsystem.component.GaroonTopAppBar
import com.cybozu.garoon.mobile.core.designsystem.component.LogoutConfirmDialog
import com.cybozu.garoon.mobile.core.designsystem.theme.GaroonMobileTheme

import com.cybozu.garoon.mobile.feature.authentication.AuthResult
import com.cybozu.garoon.mobile.feature.authentication.component.LogoutTextButton
import com.cybozu.garoon.mobile.feature.authentication.component.SubmitButton
import com.cybozu.garoon.mobile.feature.authentication.isLoading
import com.cybozu.garoon.mobile.feature.authentication.isSubmissionError
import com.cybozu.garoon.mobile.slash.datasource.database.AuthStep
import com.cybozu.garoon.mobile.strings.R

import java.net.URL

/**
 * Screen-level entry point that owns the view model and caller callbacks. requiredPasswordUpdate
 * is only handed to the screen here and is never given to the view model.
 */
@Composable
fun UsernamePasswordLoginRoute(
    modifier: Modifier = Modifier,
    viewModel: UsernamePasswordLoginViewModel = hiltViewModel(),
    requiredPasswordUpdate: Boolean = false,
    onNavigateToNextStep: (AuthStep) -> Unit,
    onPopBackStack: () -> Unit = {},
    onUpdateAbort: () -> Unit = {},
) {
    // collectAsStateWithLifecycle only collects while the lifecycle is at least STARTED, so state
    // changes made in the background are picked up on return.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()

    // While input is null no screen content is drawn, but the two effects below still run, so a
    // logout or a Success result is acted on even before any fields appear.
    uiState.input?.let { input ->
        val result = uiState.authResult

        UsernamePasswordLoginScreen(
            input = input,
            authResult = result,
            modifier = modifier,
            requiredPasswordUpdate = requiredPasswordUpdate,
            onLoginClick = viewModel::login,
            onUsernameChange = viewModel::updateUsername,
            onPasswordChange = viewModel::updatePassword,
            onLogoutClick = viewModel::logout,
            onBackClick = onPopBackStack,
        )
    }

    // rememberUpdatedState lets the effect call the newest lambda passed by the caller without
    // relaunching the effect when the lambda changes.
    val currentOnUpdateAbort by rememberUpdatedState(onUpdateAbort)
    // The effect is keyed on the flag's value, so it relaunches whenever the flag flips. When true
    // it calls the caller once and then resetLogout; once the flag is false again, a later true is
    // a new key and launches the effect again.
    LaunchedEffect(uiState.logout) {
        if (uiState.logout) {
            // Pass the logout event up to the caller.
            currentOnUpdateAbort()
            viewModel.resetLogout()
        }
    }

    // Navigation only happens for a Success result; loading, error and null results leave the
    // screen where it is.
    val result = uiState.authResult
    if (result is AuthResult.Success) {
        val currentOnNavigateToNextStep by rememberUpdatedState(onNavigateToNextStep)
        // Keyed on the result itself, so an equal Success on recomposition does not navigate
        // twice. stepProceeded is called only after the caller's navigation callback has returned.
        LaunchedEffect(result) {
            currentOnNavigateToNextStep(result.authStep)
            viewModel.stepProceeded()
        }
    }
}

/**
 * Draws the form from the given input and authResult and sends every user action out through the
 * callbacks. Besides the dialog flag it keeps no state of its own, which is why the previews can
 * call it directly.
 */
@Composable
@Suppress("LongMethod")
internal fun UsernamePasswordLoginScreen(
    input: UsernamePasswordLoginInput,
    authResult: AuthResult?,
    modifier: Modifier = Modifier,
    requiredPasswordUpdate: Boolean,
    onLoginClick: () -> Unit = {},
    onUsernameChange: (String) -> Unit = {},
    onPasswordChange: (String) -> Unit = {},
    onLogoutClick: () -> Unit = {},
    onBackClick: () -> Unit = {},
) {
    // rememberSaveable keeps the dialog open across configuration changes such as rotation.
    var showLogoutDialog by rememberSaveable { mutableStateOf(false) }

    // testTagsAsResourceId exposes the testTag values below as resource ids, so UI automation
    // outside Compose can find them.
    Scaffold(
        modifier = modifier.semantics { testTagsAsResourceId = true },
        topBar = {
            val title = if (requiredPasswordUpdate) {
                stringResource(R.string.username_password_login_required_password_bar_title)
            } else {
                stringResource(R.string.username_password_login_bar_title)
            }
            GaroonTopAppBar(title = title, navigationIcon = {
                // Hide back button on password update.
                if (!requiredPasswordUpdate) {
                    // Shown only in normal login; in password-update mode there is no back button,
                    // and the only way out is the logout button.
                    IconButton(onClick = onBackClick) {
                        Icon(
                            imageVector = Icons.AutoMirrored.Outlined.ArrowBack,
                            contentDescription = stringResource(R.string.common_go_back_button_content_description),
                        )
                    }
                }
            })
        },
    ) { innerPadding ->
        Column(
            modifier = modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(innerPadding)
                .imePadding(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The box appears if either message applies, and ErrorContent then chooses which
            // messages go in. For example, requiredPasswordUpdate false with a null result shows
            // no box at all.
            if (requiredPasswordUpdate || authResult.isSubmissionError()) {
                ErrorContent(
                    modifier = Modifier.padding(
                        start = 16.dp,
                        top = 16.dp,
                        end = 16.dp,
                        bottom = 8.dp,
                    ),
                    requiredPasswordUpdate = requiredPasswordUpdate,
                    authResult = authResult,
                )
            }

            Text(
                text = stringResource(R.string.username_password_login_domain_description),
                modifier = Modifier.padding(top = 16.dp),
                style = MaterialTheme.typography.titleMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
            Text(
                text = "${input.domain?.host}",
                modifier = Modifier.padding(top = 12.dp),
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onBackground,
            )

            // canEditUsername can lock the username, while the password field below has no enabled
            // flag and can always be edited.
            GaroonTextField(
                label = R.string.username_password_login_username_input_label,
                value = input.username,
                onValueChange = onUsernameChange,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 24.dp, end = 16.dp),
                enabled = input.canEditUsername,
                testTag = "usernamePasswordLoginUsernameInput",
            )

            GaroonPasswordTextField(
                label = R.string.username_password_login_password_input_label,
                value = input.password,
                onValueChange = onPasswordChange,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 24.dp, end = 16.dp),
                testTag = "usernamePasswordLoginPasswordInput",
            )

            // Both fields must be non-blank, so a password of only spaces keeps the button
            // disabled. The loading state comes from authResult, and the button shows it while the
            // view model's login is running.
            SubmitButton(
                titleRes = R.string.username_password_login_login_button_label,
                enabled = input.username.isNotBlank() && input.password.isNotBlank(),
                isLoading = authResult.isLoading(),
                onClick = { onLoginClick() },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 32.dp, end = 16.dp)
                    .testTag("usernamePasswordLoginSubmitButton"),
            )

            // Logout is offered only in password-update mode. Tapping it opens the confirm dialog
            // and does not log out directly.
            if (requiredPasswordUpdate) {
                LogoutTextButton(
                    onClick = { showLogoutDialog = true },
                    modifier = Modifier.padding(top = 16.dp, bottom = 16.dp),
                )
            }
        }
    }
    // The dialog is drawn outside the Scaffold. Confirm hands off to onLogoutClick, and only
    // dismiss clears showLogoutDialog here.
    if (showLogoutDialog) {
        LogoutConfirmDialog(
            onConfirmClick = onLogoutClick,
            onDismissClick = { showLogoutDialog = false },
        )
    }
}

/**
 * Stacks up to two notices, in order: the password-update notice when required, then the
 * submission error message.
 */
@Composable
private fun ErrorContent(
    modifier: Modifier = Modifier,
    requiredPasswordUpdate: Boolean,
    authResult: AuthResult?,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        if (requiredPasswordUpdate) {
            val passwordUpdateErrorMessage = stringResource(
                R.string.username_password_login_required_password_update_error_message,
            )
            GaroonErrorField(
                errorMessage = passwordUpdateErrorMessage,
                modifier = Modifier.fillMaxWidth(),
            )
        }
        // The 8 dp gap is added only when both notices are shown, so a single notice has no extra
        // space above or below it.
        if (requiredPasswordUpdate && authResult.isSubmissionError()) {
            Spacer(modifier = Modifier.height(8.dp))
        }
        if (authResult.isSubmissionError()) {
            // The cast relies on isSubmissionError being true only for AuthResult.Error. If it
            // were true for any other result, this line would throw ClassCastException.
            val errorMessage = (authResult as AuthResult.Error).cause.errorMessage()
            GaroonErrorField(
                errorMessage = errorMessage,
                modifier = Modifier.fillMaxWidth(),
            )
        }
    }
}

/**
 * Preview of a plain login with filled fields and no result: no error box, back button shown and
 * no logout button.
 */
@LoginScreenPreview
@Composable
fun UsernamePasswordLoginScreenPreview() {
    GaroonMobileTheme {
        UsernamePasswordLoginScreen(
            input = UsernamePasswordLoginInput(
                canEditUsername = true,
                domain = URL("https://sample.example"),
                username = "sampleuser",
                password = "sample-password",
            ),
            authResult = null,
            requiredPasswordUpdate = false,
        )
    }
}

/**
 * Preview of an error in normal login: the box holds only the incorrect username or password
 * message, with no spacer above it.
 */
@LoginScreenPreview
@Composable
fun UsernamePasswordLoginScreenPreview_AuthResultError() {
    GaroonMobileTheme {
        UsernamePasswordLoginScreen(
            input = UsernamePasswordLoginInput(
                canEditUsername = true,
                domain = URL("https://sample.example"),
                username = "sampleuser",
                password = "sample-password",
            ),
            authResult = AuthResult.Error(cause = UsernamePasswordLoginAuthenticationUiError.UsernamePasswordIncorrect),
            requiredPasswordUpdate = false,
        )
    }
}

/**
 * Preview of password-update mode with no error: the update title and notice appear, the back
 * button is hidden and the logout button is shown.
 */
@LoginScreenPreview
@Composable
fun UsernamePasswordLoginScreenPreview_RequireUpdate() {
    GaroonMobileTheme {
        UsernamePasswordLoginScreen(
            input = UsernamePasswordLoginInput(
                canEditUsername = true,
                domain = URL("https://sample.example"),
                username = "sampleuser",
                password = "sample-password",
            ),
            authResult = null,
            requiredPasswordUpdate = true,
        )
    }
}

/**
 * Preview of password-update mode with an error: both notices appear, separated by the 8 dp
 * spacer.
 */
@LoginScreenPreview
@Composable
fun UsernamePasswordLoginScreenPreview_RequireUpdateError() {
    GaroonMobileTheme {
        UsernamePasswordLoginScreen(
            input = UsernamePasswordLoginInput(
                canEditUsername = true,
                domain = URL("https://sample.example"),
                username = "sampleuser",
                password = "sample-password",
            ),
            authResult = AuthResult.Error(cause = UsernamePasswordLoginAuthenticationUiError.UsernamePasswordIncorrect),
            requiredPasswordUpdate = true,
        )
    }
}
