/*
 * Drives the reauthentication flow in Compose by collecting the view model's uiState and choosing,
 * per state, to show nothing, a credential-reset step, an error screen, or to report an abort.
 * CredentialReset maps each AuthStep to its authentication route and passes model::next as the
 * completion callback, so the view model picks the following step. Every step view model is
 * requested with the same RESET_CREDENTIAL_KEY. ViewModelProvider replaces a stored instance of
 * another class under that key, so each new step displaces the previous step's model.
 * ReauthenticationErrorScreen shows the error text, a retry button and a logout button guarded by
 * a confirmation dialog.
 */
package com.cybozu.garoon.mobile.feature.authentication.reauthentication

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel

import com.cybozu.garoon.mobile.core.designsystem.R
import com.cybozu.garoon.mobile.strings.R.string
import com.cybozu.garoon.mobile.core.designsystem.component.LogoutConfirmDialog
import com.cybozu.garoon.mobile.core.designsystem.theme.GaroonMobileTheme
import com.cybozu.garoon.mobile.core.ui.getActivity
import com.cybozu.garoon.mobile.feature.authentication.AuthError
import com.cybozu.garoon.mobile.feature.authentication.AuthGeneralError
import com.cybozu.garoon.mobile.feature.authentication.basic.BasicAuthenticationRoute
import com.cybozu.garoon.mobile.feature.authentication.basic.BasicAuthenticationViewModel
import com.cybozu.garoon.mobile.feature.authentication.component.LogoutTextButton
import com.cybozu.garoon.mobile.feature.authentication.password_reset.PasswordResetRoute
import com.cybozu.garoon.mobile.feature.authentication.password_reset.PasswordResetViewModel
import com.cybozu.garoon.mobile.feature.authentication.saml.SAMLAuthenticationRoute
import com.cybozu.garoon.mobile.feature.authentication.saml.SAMLAuthenticationViewModel
import com.cybozu.garoon.mobile.feature.authentication.tfa.TfaAuthenticationRoute
import com.cybozu.garoon.mobile.feature.authentication.tfa.TfaAuthenticationViewModel
import com.cybozu.garoon.mobile.feature.authentication.username_password.UsernamePasswordLoginRoute
import com.cybozu.garoon.mobile.feature.authentication.username_password.UsernamePasswordLoginViewModel
import com.cybozu.garoon.mobile.slash.datasource.database.AuthStep

/**
 * Entry composable for reauthentication; onReauthenticationAbort is invoked once each time the
 * view model enters Abort, after which the state is reset to Idling.
 */
@Composable
fun Reauthentication(
    model: ReauthenticationViewModel = hiltViewModel(),
    onReauthenticationAbort: () -> Unit,
) {
    // collectAsStateWithLifecycle only collects while the lifecycle is at least STARTED, so state
    // changes made in the background are picked up on return.
    val state by model.uiState.collectAsStateWithLifecycle()

    // Binding the value to currentState lets the Next and Failure branches smart-cast and read
    // authStep and error, which the delegated state property does not allow.
    when (val currentState = state) {
        // Requesting this model under the shared key replaces any step view model left there, so a
        // later Next starts its step with a new instance.
        ReauthenticationUiState.Idling -> {
            // Obtains the ResetCredentialViewModel stored under the shared "reset_credential" key.
            @SuppressWarnings("UnusedPrivateProperty")
            @Suppress("UNUSED_VARIABLE")
            val model: ResetCredentialViewModel = viewModel(key = ResetCredentialViewModel.RESET_CREDENTIAL_KEY)
        }
        is ReauthenticationUiState.Next -> {
            // All five callbacks route back into the same view model, so step completion, abort,
            // retry and logout all change uiState and recompose this when.
            CredentialReset(
                authStep = currentState.authStep,
                onAuthStepComplete = model::next,
                onCredentialResetAbort = model::abort,
                onRetryClick = model::refreshSession,
                onLogoutClick = model::logout,
            )
        }
        is ReauthenticationUiState.Failure -> {
            // Reached when the view model reports a failure; retry and logout reuse the same
            // handlers as the Next branch.
            ReauthenticationErrorScreen(
                error = currentState.error,
                onRetryClick = model::refreshSession,
                onLogoutClick = model::logout,
            )
        }
        ReauthenticationUiState.Abort -> {
            // rememberUpdatedState lets the effect call the latest callback without restarting
            // when the caller passes a new lambda.
            val currentOnReauthenticationAbort by rememberUpdatedState(onReauthenticationAbort)
            // Keyed by state, so the effect runs once per entry into Abort; model.idling() then
            // moves the state away, which prevents the callback from firing again on
            // recomposition.
            LaunchedEffect(state) {
                currentOnReauthenticationAbort()
                model.idling()
            }
        }
    }
}

/**
 * Renders one authentication step in update mode, drawing a full-screen background first so the
 * step UI has an opaque backdrop.
 */
@Composable
private fun CredentialReset(
    authStep: AuthStep,
    onAuthStepComplete: (AuthStep) -> Unit,
    onCredentialResetAbort: () -> Unit,
    onRetryClick: () -> Unit = {},
    onLogoutClick: () -> Unit = {},
) {
    val activity = LocalContext.current.getActivity()
    // Back press closes every activity in the task instead of stepping back. If getActivity
    // returns null, the press is still consumed and nothing happens.
    BackHandler {
        activity?.finishAffinity()
    }

    // background.
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = MaterialTheme.colorScheme.background,
    ) { }

    // The when is exhaustive over AuthStep, so adding a step value forces a decision here.
    when (authStep) {
        // The connection-setting step is not offered here; it is shown as a general error with a
        // fresh Throwable, leaving retry and logout as the only ways out.
        AuthStep.ConnectionSetting -> {
            ReauthenticationErrorScreen(
                error = AuthGeneralError(Throwable()),
                onRetryClick = onRetryClick,
                onLogoutClick = onLogoutClick,
            )
        }
        AuthStep.BasicAuth -> {
            // Fetched under the shared key, which replaces whatever step model was stored there
            // before.
            val model: BasicAuthenticationViewModel = viewModel(key = ResetCredentialViewModel.RESET_CREDENTIAL_KEY)
            BasicAuthenticationRoute(
                requiredBasicAuthUpdate = true,
                viewModel = model,
                onNavigateToNextStep = onAuthStepComplete,
                onUpdateAbort = onCredentialResetAbort,
            )
        }
        // Both client-certificate variants fall into the same general error screen as
        // ConnectionSetting.
        AuthStep.ClientCertificate,
        AuthStep.ClientCertificatePfx,
        -> {
            ReauthenticationErrorScreen(
                error = AuthGeneralError(Throwable()),
                onRetryClick = onRetryClick,
                onLogoutClick = onLogoutClick,
            )
        }
        AuthStep.SAML -> {
            val model: SAMLAuthenticationViewModel = viewModel(key = ResetCredentialViewModel.RESET_CREDENTIAL_KEY)
            // This is not an initial login, so going back is a no-op. Leaving the flow goes
            // through onCredentialResetAbort.
            SAMLAuthenticationRoute(
                requiredSAMLUpdate = true,
                viewModel = model,
                onNavigateToNextStep = onAuthStepComplete,
                onPopBackStack = { },
                onNavigateToConnectionSetting = onCredentialResetAbort,
            )
        }
        AuthStep.TwoFactorAuth -> {
            // The required-update flag puts the route in update mode; completion reports the step
            // back through onAuthStepComplete.
            val model: TfaAuthenticationViewModel = viewModel(key = ResetCredentialViewModel.RESET_CREDENTIAL_KEY)
            TfaAuthenticationRoute(
                requiredTfaUpdate = true,
                viewModel = model,
                onNavigateToNextStep = onAuthStepComplete,
                onUpdateAbort = onCredentialResetAbort,
            )
        }
        AuthStep.PasswordReset -> {
            // Same keyed lookup and update-mode pattern as the other steps, with
            // requiredPasswordReset set.
            val model: PasswordResetViewModel = viewModel(key = ResetCredentialViewModel.RESET_CREDENTIAL_KEY)
            PasswordResetRoute(
                requiredPasswordReset = true,
                viewModel = model,
                onNavigateToNextStep = onAuthStepComplete,
                onUpdateAbort = onCredentialResetAbort,
            )
        }
        AuthStep.UsernamePasswordLogin -> {
            // Note that viewModel is passed before the update flag here; named arguments make the
            // order irrelevant.
            val model: UsernamePasswordLoginViewModel = viewModel(key = ResetCredentialViewModel.RESET_CREDENTIAL_KEY)
            UsernamePasswordLoginRoute(
                viewModel = model,
                requiredPasswordUpdate = true,
                onNavigateToNextStep = onAuthStepComplete,
                onUpdateAbort = onCredentialResetAbort,
            )
        }
        // Complete draws only the background surface; moving on from this step is left to whoever
        // holds the state.
        AuthStep.Complete -> {}
    }
}

/**
 * Reauthentication failure page
 *
 * @param error [AuthError] to display error message
 * @param modifier [Modifier] to be applied to this layout node
 * @param onRetryClick retry button clicked event listener
 * @param onLogoutClick logout option clicked event listener
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ReauthenticationErrorScreen(
    error: AuthError,
    modifier: Modifier = Modifier,
    onRetryClick: () -> Unit = {},
    onLogoutClick: () -> Unit = {},
) {
    // rememberSaveable keeps the dialog visibility across configuration changes and saved-state
    // restoration, so an open confirmation survives rotation.
    var showLogoutDialog by rememberSaveable {
        mutableStateOf(false)
    }

    // The Scaffold insets its content by paddingValues so the column does not slide under the top
    // app bar.
    Scaffold(
        modifier = modifier,
        topBar = {
            TopAppBar(
                title = {
                    Text(
                        text = stringResource(id = string.reauthentication_error_bar_title),
                        color = MaterialTheme.colorScheme.onBackground,
                        style = MaterialTheme.typography.headlineSmall,
                    )
                },
            )
        },
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues = paddingValues)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Icon(
                painter = painterResource(id = R.drawable.error_40px),
                tint = MaterialTheme.colorScheme.error,
                contentDescription = "",
                modifier = Modifier
                    .padding(start = 16.dp, top = 16.dp)
                    .align(Alignment.Start),
            )

            // The message comes from the AuthError itself, so the text differs by error type while
            // the layout stays the same.
            Text(
                text = error.errorMessage(),
                color = MaterialTheme.colorScheme.onBackground,
                style = MaterialTheme.typography.bodyLarge,
                modifier = Modifier
                    .padding(start = 16.dp, top = 24.dp, end = 16.dp)
                    .align(Alignment.Start),
            )

            // Retry is passed straight through; the screen keeps no state of its own for it.
            Button(
                onClick = onRetryClick,
                modifier = Modifier
                    .fillMaxSize()
                    .padding(start = 16.dp, top = 32.dp, end = 16.dp),
            ) {
                Text(text = stringResource(id = string.reauthentication_error_retry_button_label))
            }

            // Logout only opens the confirmation dialog; the real logout happens when the dialog
            // is confirmed.
            LogoutTextButton(
                onClick = { showLogoutDialog = true },
                modifier = Modifier.padding(top = 16.dp, bottom = 16.dp),
            )
        }
    }

    // Composed after the Scaffold, so the dialog sits above the screen. Confirming calls
    // onLogoutClick without hiding the dialog; dismissing only hides it.
    if (showLogoutDialog) {
        LogoutConfirmDialog(
            onConfirmClick = onLogoutClick,
            onDismissClick = { showLogoutDialog = false },
        )
    }
}

/**
 * Preview with a general error and no-op handlers, wrapped in the app theme so colors and
 * typography match the real screen.
 */
@Preview(showBackground = true)
@Composable
fun ReauthenticationErrorScreenPreview() {
    GaroonMobileTheme {
        ReauthenticationErrorScreen(
            error = AuthGeneralError(Throwable()),
            onRetryClick = {},
            onLogoutClick = {},
        )
    }
}
