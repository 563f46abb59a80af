/*
 * Runs the client-certificate step of sign-in. The route starts an import of the setting at the
 * given URI through the view model, then branches on the import result. A failure either shows a
 * toast and aborts, or shows an update-error screen. A success either hands off to the next auth
 * step or shows the password entry screen. State flows one way from the view model's uiState into
 * stateless screens, and their callbacks call view-model methods. One-shot side effects such as
 * navigation, aborting and logout run inside LaunchedEffect blocks, and the route clears the view
 * model's flags through resetLogout and stepProceeded after acting on them.
 */
package com.cybozu.garoon.mobile.feature.authentication.client_certificate

import android.net.Uri
import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.cybozu.garoon.mobile.core.designsystem.R as DesignSystemR
import com.cybozu.garoon.mobile.core.designsystem.component.GaroonErrorField
import com.cybozu.garoon.mobile.core.designsystem.component.GaroonPasswordTextField
import com.cybozu.garoon.mobile.core.designsystem.component.GaroonTextLink
import com.cybozu.garoon.mobile.core.designsystem.component.LogoutConfirmDialog
import com.cybozu.garoon.mobile.core.designsystem.theme.GaroonMobileTheme
import com.cybozu.garoon.mobile.feature.authentication.AuthResult
import com.cybozu.garoon.mobile.feature.authentication.isLoading
import com.cybozu.garoon.mobile.feature.authentication.isSubmissionError
import com.cybozu.garoon.mobile.feature.authentication.Licenses
import com.cybozu.garoon.mobile.feature.authentication.component.LogoutTextButton
import com.cybozu.garoon.mobile.feature.authentication.component.SubmitButton
import com.cybozu.garoon.mobile.slash.datasource.database.AuthStep
import com.cybozu.garoon.mobile.strings.R

/**
 * Stateful entry point that reads view-model state and turns it into either a screen or a
 * navigation callback. It owns no state of its own. Every branch below depends on the importResult
 * and authResult fields of the collected uiState.
 */
@Composable
fun ClientCertificateRoute(
    uri: Uri,
    modifier: Modifier = Modifier,
    onImportAbort: () -> Unit,
    onAuthenticateSuccess: () -> Unit,
    onNavigateToNextStep: (authStep: AuthStep) -> Unit,
    onLicenseAgreementClick: () -> Unit,
    onOpenSourceLicenseClick: () -> Unit,
    viewModel: ClientCertificateViewModel = hiltViewModel()
) {
    // Keyed on uri, so the import starts once when the route enters composition and again only if
    // a different URI arrives, not on every recomposition.
    LaunchedEffect(uri) {
        viewModel.importCybozuSetting(uri = uri)
    }
    // Collection pauses while the lifecycle is below STARTED, so callbacks triggered by state
    // changes do not fire while the screen is in the background.
    val state by viewModel.uiState.collectAsStateWithLifecycle()

    val importResult = state.importResult
    val authResult = state.authResult

    // While the result is Loading, the route draws nothing, so the user sees an empty frame until
    // the import resolves.
    when(importResult) {
        is CybozuSettingImportResult.Failure -> {
            when (val cause = importResult.cause) {
                CybozuSettingImportError.InvalidFile -> {
                    // The context is read here, in composable scope, because composition locals
                    // cannot be read inside the LaunchedEffect coroutine.
                    val context = LocalContext.current
                    // Keyed on the failure value, so the toast and onImportAbort run once per
                    // distinct failure rather than on each recomposition. The toast is shown
                    // before the abort callback runs.
                    LaunchedEffect(importResult) {
                        Toast.makeText(
                            context,
                            R.string.client_certificate_cybozu_setting_loading_error_message,
                            Toast.LENGTH_LONG
                        ).show()
                        onImportAbort()
                    }
                }
                // Logging out from this screen only calls the view model. Leaving the flow then
                // happens through the state.logout block further down.
                CybozuSettingImportError.UpdateFailure -> {
                    CybozuSettingUpdateErrorScreen(
                        modifier = Modifier.fillMaxSize(),
                        onLogoutClick = viewModel::logout
                    )
                }
            }

        }
        is CybozuSettingImportResult.Success -> {
            // The step returned by the import decides what is shown. ConnectionSetting skips this
            // screen entirely, and steps other than the two handled here render nothing.
            when (val authStep = importResult.authStep) {
                AuthStep.ConnectionSetting -> {
                    LaunchedEffect(importResult) {
                        onNavigateToNextStep(authStep)
                    }
                }

                AuthStep.ClientCertificate -> {
                    // The submit action depends on requireCertificateUpdate. When it is true, the
                    // entered password goes to reauthenticate. Otherwise it goes to verify.
                    ClientCertificateScreen(
                        input = state.input,
                        authResult = authResult,
                        modifier = modifier,
                        requireCertificateUpdate = state.input.requireCertificateUpdate,
                        onPfxPasswordChange = viewModel::updatePfxPassword,
                        onSubmitClick = if (state.input.requireCertificateUpdate) {
                            viewModel::reauthenticate
                        } else {
                            viewModel::verify
                        },
                        onLogoutClick = viewModel::logout,
                        onLicenseAgreementClick = onLicenseAgreementClick,
                        onOpenSourceLicenseClick = onOpenSourceLicenseClick,
                    )
                }
                else -> {}
            }
        }
        CybozuSettingImportResult.Loading -> {}
    }
    // The view model sets this flag after a logout. Because the block is keyed on the whole state,
    // it runs again for each new state object while the flag stays true. Calling resetLogout
    // clears the flag, so the block leaves composition.
    if(state.logout) {
        // rememberUpdatedState lets the running effect call the latest lambda passed in, without
        // restarting the effect when the caller supplies a new instance.
        val currentOnImportAbort by rememberUpdatedState(onImportAbort)
        LaunchedEffect(state) {
            currentOnImportAbort()
            viewModel.resetLogout()
        }
    }
    if (authResult is AuthResult.Success) {
        // On a successful update of an existing certificate, the flow ends with
        // onAuthenticateSuccess. First-time verification instead proceeds to whatever step the
        // server result names.
        if (state.input.requireCertificateUpdate) {
            val currentOnAuthenticateSuccess by rememberUpdatedState(onAuthenticateSuccess)
            LaunchedEffect(state) {
                currentOnAuthenticateSuccess()
            }
        } else {
            val currentOnNavigateToNextStep by rememberUpdatedState(onNavigateToNextStep)
            LaunchedEffect(authResult) {
                // The route navigates to the step carried by the result, then calls stepProceeded
                // so the view model can mark that navigation as consumed.
                currentOnNavigateToNextStep(authResult.authStep)
                viewModel.stepProceeded()
            }
        }
    }
}

/**
 * Stateless form for entering the certificate password. Apart from the logout dialog flag, all
 * values come from its parameters, which is why the previews can render it with plain data.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ClientCertificateScreen(
    input: ClientCertificateInput,
    authResult: AuthResult?,
    modifier: Modifier = Modifier,
    requireCertificateUpdate: Boolean,
    onPfxPasswordChange: (password: String) -> Unit = {},
    onSubmitClick: (password: String) -> Unit = {},
    onLogoutClick: () -> Unit = {},
    onLicenseAgreementClick: () -> Unit = {},
    onOpenSourceLicenseClick: () -> Unit = {},
) {
    // rememberSaveable keeps the dialog open across configuration changes such as rotation.
    val showLogoutDialog = rememberSaveable { mutableStateOf(false) }
    // imePadding is applied inside the scroll container, so the content can scroll above the soft
    // keyboard instead of being covered by it.
    Scaffold(
        modifier = modifier,
        topBar = { TopAppBar(title = {}) },
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(innerPadding)
                .imePadding(),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start,
        ) {
            // The outer column uses SpaceBetween. When the content is shorter than the screen,
            // this column stays at the top and Licenses is pushed to the bottom.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                if (authResult.isSubmissionError()) {
                    // The cast depends on isSubmissionError returning true only for
                    // AuthResult.Error values. If that helper changes, this cast can throw.
                    GaroonErrorField(
                        errorMessage = (authResult as AuthResult.Error).cause.errorMessage(),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                start = 16.dp,
                                top = 24.dp,
                                end = 16.dp,
                            )
                    )
                }
                Text(
                    text = stringResource(R.string.client_certificate_description),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = 16.dp,
                            top = 16.dp,
                            end = 16.dp,
                        ),
                    color = MaterialTheme.colorScheme.onBackground,
                    style = MaterialTheme.typography.bodyMedium,
                )
                GaroonPasswordTextField(
                    value = input.pfxPassword,
                    onValueChange = onPfxPasswordChange,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = 16.dp,
                            top = 24.dp,
                            end = 16.dp,
                        ),
                    label = R.string.client_certificate_password_input_label,
                )
                // The label reads input.requireCertificateUpdate, while the logout button below
                // reads the separate requireCertificateUpdate parameter. The route passes the same
                // value to both.
                SubmitButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = 16.dp,
                            top = 32.dp,
                            end = 16.dp,
                        ),
                    titleRes = if (input.requireCertificateUpdate) {
                        R.string.client_certificate_update_button_label
                    } else {
                        R.string.client_certificate_next_button_label
                    },
                    enabled = input.pfxPassword.isNotBlank(),
                    isLoading = authResult.isLoading(),
                    onClick = { onSubmitClick(input.pfxPassword) },
                )
                // Logging out is offered only during a certificate update. It opens the
                // confirmation dialog first and does not log out directly.
                if (requireCertificateUpdate) {
                    LogoutTextButton(
                        onClick = { showLogoutDialog.value = true },
                        modifier = Modifier.padding(top = 16.dp)
                    )
                }
                PasswordDescription(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = 16.dp,
                            top = 24.dp,
                            end = 16.dp,
                        ),
                    passwordGuideLink = input.passwordGuideLink()
                )
            }
            Licenses(
                modifier = Modifier
                    .padding(16.dp),
                onLicenseAgreementClick = onLicenseAgreementClick,
                onOpenSourceLicenseClick = onOpenSourceLicenseClick
            )
        }
    }
    // The dialog is drawn after the Scaffold so it sits above the form. Confirming only calls
    // onLogoutClick. The dialog closes only when the caller removes this composable or the user
    // dismisses it.
    if (showLogoutDialog.value) {
        LogoutConfirmDialog(
            onConfirmClick = onLogoutClick,
            onDismissClick = { showLogoutDialog.value = false },
        )
    }
}

/**
 * Shows the password hint text and, 8dp below it, a link to the guide URL supplied by the caller.
 */
@Composable
private fun PasswordDescription(
    modifier: Modifier,
    passwordGuideLink: String
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(R.string.client_certificate_password_description),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodyMedium,
        )
        Spacer(modifier = Modifier.height(8.dp))
        GaroonTextLink(
            text = stringResource(R.string.client_certificate_password_link_label),
            url = passwordGuideLink,
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}

/**
 * Shown when the import fails with UpdateFailure. Its only way out is logging out through the same
 * confirm-dialog flow used by ClientCertificateScreen.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CybozuSettingUpdateErrorScreen(
    modifier: Modifier = Modifier,
    onLogoutClick: () -> Unit
) {
    val showLogoutDialog = rememberSaveable { mutableStateOf(false) }
    Scaffold(
        modifier = modifier,
        topBar = { TopAppBar(title = {}) },
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The empty contentDescription marks the icon as decorative, so accessibility services
            // skip it and read only the message below.
            Icon(
                painter = painterResource(DesignSystemR.drawable.error_40px),
                contentDescription = "",
                modifier = Modifier.padding(
                    start = 16.dp,
                    top = 16.dp
                ),
                tint = MaterialTheme.colorScheme.error
            )
            Text(
                text = stringResource(R.string.client_certificate_update_error_message),
                modifier = Modifier
                    .padding(
                        start = 16.dp,
                        top = 24.dp,
                        end = 16.dp,
                    ),
                color = MaterialTheme.colorScheme.onBackground,
                style = MaterialTheme.typography.bodyLarge,
            )
            // The button never logs out directly. It only raises the flag that shows
            // LogoutConfirmDialog.
            Button(
                onClick = { showLogoutDialog.value = true },
                modifier = Modifier
                    .fillMaxSize()
                    .padding(
                        start = 16.dp,
                        top = 32.dp,
                        end = 16.dp,
                    ),
            ) {
                Text(text = stringResource(R.string.common_reauthentication_logout_button_label))
            }
        }
    }
    if (showLogoutDialog.value) {
        LogoutConfirmDialog(
            onConfirmClick = onLogoutClick,
            onDismissClick = { showLogoutDialog.value = false },
        )
    }
}

/**
 * The preview passes a Success result whose step is ClientCertificate, so the form renders with no
 * error field and no loading indicator.
 */
@Preview(
    name = "ClientCertificateScreen (light)",
    showBackground = true,
)
@Composable
fun ClientCertificateScreenPreview() {
    GaroonMobileTheme(darkMode = false) {
        ClientCertificateScreen(
            input = ClientCertificateInput.Empty,
            authResult = AuthResult.Success(authStep = AuthStep.ClientCertificate),
            requireCertificateUpdate = false,
        )
    }
}

/**
 * Setting the flag both in the input copy and in the parameter shows the update label and the
 * logout button together, as the route would.
 */
@Preview(
    name = "ClientCertificateScreen(Require Update)",
    showBackground = true,
)
@Composable
fun ClientCertificateScreenPreview_RequireUpdate() {
    GaroonMobileTheme(darkMode = false) {
        ClientCertificateScreen(
            input = ClientCertificateInput.Empty.copy(
                requireCertificateUpdate = true,
            ),
            authResult = AuthResult.Success(authStep = AuthStep.ClientCertificate),
            requireCertificateUpdate = true,
        )
    }
}

@Preview(
    name = "CybozuSettingUpdateError (light)",
    showBackground = true,
)
/**
 * Preview of the update-error screen with a no-op logout callback. Clicking the button still opens
 * the dialog, because that flag is held locally.
 */
@Composable
fun CybozuSettingUpdateErrorPreview() {
    GaroonMobileTheme(darkMode = false) {
        CybozuSettingUpdateErrorScreen(onLogoutClick = {})
    }
}
