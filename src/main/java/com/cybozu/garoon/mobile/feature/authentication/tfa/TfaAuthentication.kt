/*
 * Compose UI for entering a two-factor one-time code. TfaAuthenticationRoute reads state from
 * TfaAuthenticationViewModel and passes the input and latest AuthResult down to the stateless
 * TfaAuthenticationScreen. Token edits, submit and logout go back up as view model calls. Two
 * effects in the route react to state changes: a Success result calls the navigation callback with
 * its AuthStep and then stepProceeded, and a raised logout flag calls onUpdateAbort and then
 * resetLogout. The requiredTfaUpdate flag puts the screen into a mode with no back arrow, a fixed
 * error banner and a logout button.
 */
package com.cybozu.garoon.mobile.feature.authentication.tfa

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.cybozu.garoon.mobile.core.designsystem.component.GaroonErrorField
import com.cybozu.garoon.mobile.core.designsystem.component.GaroonTextField
import com.cybozu.garoon.mobile.core.designsystem.component.GaroonTopAppBar
import com.cybozu.garoon.mobile.core.designsystem.component.LogoutConfirmDialog
import com.cybozu.garoon.mobile.core.designsystem.theme.GaroonMobileTheme
import com.cybozu.garoon.mobile.feature.authentication.AuthGeneralError
import com.cybozu.garoon.mobile.feature.authentication.AuthResult
import com.cybozu.garoon.mobile.feature.authentication.isLoading
import com.cybozu.garoon.mobile.feature.authentication.isSubmissionError
import com.cybozu.garoon.mobile.feature.authentication.validationErrorMessage
import com.cybozu.garoon.mobile.feature.authentication.component.LogoutTextButton
import com.cybozu.garoon.mobile.feature.authentication.component.SubmitButton
import com.cybozu.garoon.mobile.slash.datasource.database.AuthStep
import com.cybozu.garoon.mobile.strings.R

import java.net.URL

/**
 * Binds the screen to the view model and turns state changes into one-shot callbacks.
 * requiredTfaUpdate only shapes the UI here; the view model never receives it.
 */
@Composable
fun TfaAuthenticationRoute(
    modifier: Modifier = Modifier,
    requiredTfaUpdate: Boolean = false,
    viewModel: TfaAuthenticationViewModel = hiltViewModel(),
    onNavigateToNextStep: (AuthStep) -> Unit,
    onPopBackStack: () -> Unit = {},
    onUpdateAbort: () -> Unit = {}
) {
    // Collection pauses while the lifecycle is below STARTED, so neither effect below fires while
    // the screen is in the background.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // Copied into a local val so the `is AuthResult.Success` check below can smart-cast it; a
    // delegated property like uiState cannot be smart-cast.
    val authResult = uiState.authResult

    TfaAuthenticationScreen(
        input = uiState.input,
        authResult = authResult,
        modifier = modifier,
        requiredTfaUpdate = requiredTfaUpdate,
        onBackClick = onPopBackStack,
        onTokenChange = viewModel::updateToken,
        onAuthClick = viewModel::authenticate,
        onLogoutClick = viewModel::logout
    )

    // Lets the effect, keyed only on the logout flag, call the newest onUpdateAbort without
    // restarting when the caller passes a new lambda.
    val currentOnUpdateAbort by rememberUpdatedState(onUpdateAbort)
    // Restarts whenever the logout flag changes value, including back to false; the inner check
    // makes that restart do nothing.
    LaunchedEffect(uiState.logout) {
        if (uiState.logout) {
            currentOnUpdateAbort()
            // Runs after the abort callback, so the caller sees the abort before the view model is
            // told to reset.
            viewModel.resetLogout()
        }
    }

    // Keyed on the Success instance, so recomposing with the same result does not navigate twice,
    // while a new Success object triggers navigation again.
    if (authResult is AuthResult.Success) {
        val currentOnNavigateToNextStep by rememberUpdatedState(onNavigateToNextStep)
        LaunchedEffect(authResult) {
            currentOnNavigateToNextStep(authResult.authStep)
            // Called after navigation has been requested, so the view model learns the step was
            // consumed only once the caller has it.
            viewModel.stepProceeded()
        }
    }
}

/**
 * Stateless apart from the logout dialog flag. Every action is sent back through a callback, and
 * onAuthClick receives the token shown in this composition.
 */
@Composable
internal fun TfaAuthenticationScreen(
    input: TfaAuthenticationInput,
    authResult: AuthResult?,
    modifier: Modifier = Modifier,
    requiredTfaUpdate: Boolean,
    onBackClick: () -> Unit = {},
    onTokenChange: (String) -> Unit = {},
    onAuthClick: (String) -> Unit = {},
    onLogoutClick: () -> Unit = {}
) {
    // Saveable, so an open logout dialog stays open after a configuration change.
    var logoutDialogVisible by rememberSaveable { mutableStateOf(false) }
    Scaffold(modifier = modifier, topBar = {
        GaroonTopAppBar(title = stringResource(R.string.tfa_authentication_bar_title),
            navigationIcon = {
                if (!requiredTfaUpdate) {
                    // Appears only when no update is required. In required-update mode the top bar
                    // offers no way back, which leaves submitting or logging out.
                    IconButton(onClick = onBackClick) {
                        Icon(
                            imageVector = Icons.AutoMirrored.Default.ArrowBack,
                            contentDescription = stringResource(R.string.common_go_back_button_content_description)
                        )
                    }
                }
            })
    }) { innerPadding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(innerPadding)
                .imePadding(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // In required-update mode the banner shows even without an error, and ErrorContent
            // decides which messages go into it.
            if (requiredTfaUpdate || authResult.isSubmissionError()) {
                ErrorContent(
                    requiredTfaUpdate = requiredTfaUpdate,
                    authResult = authResult,
                    modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 8.dp)
                )
            }
            Text(
                text = stringResource(R.string.tfa_authentication_domain_description),
                modifier = Modifier.padding(top = 16.dp),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.titleMedium
            )
            Text(
                text = input.domain?.host.toString(),
                modifier = Modifier.padding(top = 12.dp),
                color = MaterialTheme.colorScheme.onBackground,
                style = MaterialTheme.typography.bodyMedium
            )
            Text(
                text = stringResource(R.string.tfa_authentication_description),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 24.dp, end = 16.dp),
                color = MaterialTheme.colorScheme.onBackground,
                style = MaterialTheme.typography.bodyMedium
            )
            // The field is marked as an error only when isOneTimePasswordIncorrect holds for the
            // current result. Its text comes from validationErrorMessage, so field-level and
            // banner errors are worked out separately.
            GaroonTextField(
                value = input.token,
                onValueChange = onTokenChange,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 24.dp, end = 16.dp),
                label = R.string.tfa_authentication_code_input_label,
                isError = authResult.isOneTimePasswordIncorrect(),
                errorMessage = validationErrorMessage(authResult),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword)
            )
            // Disabled for blank tokens, so "" or "   " cannot be submitted. The click passes
            // input.token as it was in this composition.
            SubmitButton(
                titleRes = R.string.tfa_authentication_auth_button_label,
                enabled = input.token.isNotBlank(),
                isLoading = authResult.isLoading(),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 32.dp, end = 16.dp),
                onClick = { onAuthClick(input.token) }
            )
            // Only in required-update mode; tapping it opens the confirmation dialog instead of
            // logging out straight away.
            if (requiredTfaUpdate) {
                LogoutTextButton(
                    onClick = { logoutDialogVisible = true },
                    modifier = Modifier.padding(top = 16.dp, bottom = 16.dp)
                )
            }
        }
    }
    // The dialog is placed outside the Scaffold so it overlays the whole screen. Here the flag is
    // cleared only through onDismissClick.
    if (logoutDialogVisible) {
        // Confirming calls onLogoutClick directly. In the route that is viewModel.logout, and its
        // result comes back through the logout flag effect.
        LogoutConfirmDialog(
            onConfirmClick = onLogoutClick,
            onDismissClick = {
                logoutDialogVisible = false
            }
        )
    }
}

/**
 * Stacks up to two messages: the fixed required-update notice first, then the submission error.
 */
@Composable
private fun ErrorContent(
    modifier: Modifier = Modifier,
    requiredTfaUpdate: Boolean,
    authResult: AuthResult?
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        if (requiredTfaUpdate) {
            GaroonErrorField(
                errorMessage = stringResource(R.string.tfa_authentication_required_update_error_message),
                modifier = Modifier.fillMaxWidth()
            )
        }
        // The gap appears only when both messages are shown, so a single message has no stray
        // space below it.
        if (requiredTfaUpdate && authResult.isSubmissionError()) {
            Spacer(Modifier.height(8.dp))
        }
        if (authResult.isSubmissionError()) {
            GaroonErrorField(
                errorMessage = (authResult as AuthResult.Error).cause.errorMessage(),
                modifier = Modifier.fillMaxWidth()
            )
        }
    }
}

/**
 * Default state: no result yet, back arrow visible, and no banner or logout button.
 */
@Preview
@Composable
fun TfaAuthenticationScreenPreview() {
    // Wraps the screen in the app theme so the MaterialTheme colors and typography it reads
    // resolve as they do in the app.
    GaroonMobileTheme {
        TfaAuthenticationScreen(
            input = TfaAuthenticationInput(
                domain = URL("https://garoon.example/g/"),
                token = "token"
            ),
            authResult = null,
            requiredTfaUpdate = false
        )
    }
}

/**
 * Shows the submission error state, with the back arrow present.
 */
@Preview
@Composable
fun TfaAuthenticationScreenPreview_AuthResultError() {
    GaroonMobileTheme {
        TfaAuthenticationScreen(
            input = TfaAuthenticationInput(
                domain = URL("https://garoon.example/g/"),
                token = "token"
            ),
            authResult = AuthResult.Error(AuthGeneralError(Exception())),
            requiredTfaUpdate = false
        )
    }
}

/**
 * Required-update mode without an error: the banner holds only the fixed notice, and the logout
 * button is shown.
 */
@Preview
@Composable
fun TfaAuthenticationScreenPreview_RequireUpdate() {
    GaroonMobileTheme {
        TfaAuthenticationScreen(
            input = TfaAuthenticationInput(
                domain = URL("https://garoon.example/g/"),
                token = "token"
            ),
            authResult = null,
            requiredTfaUpdate = true
        )
    }
}

@Preview
@Composable
fun TfaAuthenticationScreenPreview_RequireUpdateError() {
    // With both flags set, both messages appear in the banner, separated by the spacer.
    GaroonMobileTheme {
        TfaAuthenticationScreen(
            input = TfaAuthenticationInput(
                domain = URL("https://garoon.example/g/"),
                token = "token"
            ),
            authResult = AuthResult.Error(AuthGeneralError(Exception())),
            requiredTfaUpdate = true
        )
    }
}
