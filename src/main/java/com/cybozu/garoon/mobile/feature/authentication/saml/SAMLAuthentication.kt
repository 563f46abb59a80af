/*
 * Runs the SAML sign-in step on a Compose screen. The route collects the view model's UI state and
 * starts the IdP login through an activity-result contract when that state asks for it, then
 * passes the login result back to the view model. Depending on the state, it shows an error screen
 * with retry, logout or non-SAML options, moves to connection settings after a logout, or hands a
 * successful auth step to the caller. After each one-shot action, the route reports back to the
 * view model. The previews draw the error screen for several state combinations.
 */
package com.cybozu.garoon.mobile.feature.authentication.saml

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.launch
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.cybozu.garoon.mobile.core.designsystem.R as DesignSystemR
import com.cybozu.garoon.mobile.core.designsystem.component.GaroonTopAppBar
import com.cybozu.garoon.mobile.core.designsystem.component.LogoutConfirmDialog
import com.cybozu.garoon.mobile.core.designsystem.theme.GaroonMobileTheme
import com.cybozu.garoon.mobile.feature.authentication.AuthGeneralError
import com.cybozu.garoon.mobile.feature.authentication.AuthResult
import com.cybozu.garoon.mobile.feature.authentication.component.LogoutTextButton
import com.cybozu.garoon.mobile.slash.datasource.database.AuthStep
import com.cybozu.garoon.mobile.slash.saml.SAMLIdpLoginError
import com.cybozu.garoon.mobile.slash.saml.SAMLIdpLoginResult
import com.cybozu.garoon.mobile.strings.R

@Composable
fun SAMLAuthenticationRoute(
    modifier: Modifier = Modifier,
    requiredSAMLUpdate: Boolean = false,
    viewModel: SAMLAuthenticationViewModel = hiltViewModel(),
    onNavigateToNextStep: (AuthStep) -> Unit,
    onPopBackStack: () -> Unit,
    onNavigateToConnectionSetting: () -> Unit,
) {
    // The state is collected with lifecycle awareness, so collection pauses while the lifecycle is
    // below STARTED and the value last collected stays in use.
    val samlUiState by viewModel.uiState.collectAsStateWithLifecycle()

    // The launcher is registered during composition with the contract supplied by the view model,
    // and every result it delivers goes straight to onLoginResult.
    val loginLauncher = rememberLauncherForActivityResult(
        contract = viewModel.samlIdpContract,
        onResult = { result -> viewModel.onLoginResult(result) },
    )

    if (samlUiState.shouldIdpLogin) {
        // Keyed on Unit, the effect runs once per entry into composition. It runs again only if
        // shouldIdpLogin turns false and then true again. idpLoginChallenged is called right after
        // the launch is requested, not after the result arrives.
        LaunchedEffect(Unit) {
            loginLauncher.launch()
            viewModel.idpLoginChallenged()
        }
    }

    // These blocks are not exclusive, so several can be active in one composition. When hasError
    // is false, the route draws no UI of its own.
    if (samlUiState.hasError) {
        SAMLAuthenticationErrorScreen(
            modifier = modifier,
            state = samlUiState,
            requiredSAMLUpdate = requiredSAMLUpdate,
            onBackClick = onPopBackStack,
            onRetry = viewModel::loginIdp,
            onLogoutClick = viewModel::logout,
            onWithoutSAMLClick = viewModel::loginWithoutSAML,
        )
    }

    if (samlUiState.logout) {
        // rememberUpdatedState lets the running effect call the newest navigation lambda without
        // restarting when the caller passes a new one.
        val currentOnNavigateToConnectionSetting by rememberUpdatedState(onNavigateToConnectionSetting)
        // Keyed on the whole state, so any state change while logout is still true runs the
        // navigation and resetLogout again.
        LaunchedEffect(samlUiState) {
            currentOnNavigateToConnectionSetting()
            viewModel.resetLogout()
        }
    }

    // A local copy is needed so the smart cast to Success works, since samlUiState is a delegated
    // property.
    val authResult = samlUiState.authResult
    if (authResult is AuthResult.Success) {
        val currentOnNavigateToNextStep by rememberUpdatedState(onNavigateToNextStep)
        // Keyed on the Success value, so a new distinct Success triggers navigation again, while
        // recompositions with an equal value do not.
        LaunchedEffect(authResult) {
            currentOnNavigateToNextStep(authResult.authStep)
            viewModel.stepProceeded()
        }
    }
}

/**
 * The only state kept here is the dialog flag. The message comes from state.getErrorMessage, and
 * whether an SAML update is required decides the available actions.
 */
@Composable
internal fun SAMLAuthenticationErrorScreen(
    modifier: Modifier = Modifier,
    state: SAMLAuthenticationUiState,
    requiredSAMLUpdate: Boolean,
    onBackClick: () -> Unit = {},
    onRetry: () -> Unit = {},
    onLogoutClick: () -> Unit = {},
    onWithoutSAMLClick: () -> Unit = {},
) {
    // Because it uses rememberSaveable, an open logout dialog stays open across configuration
    // changes and process recreation.
    var showLogoutDialog by rememberSaveable { mutableStateOf(false) }

    Scaffold(
        modifier = modifier,
        topBar = {
            GaroonTopAppBar(
                title = stringResource(R.string.saml_authentication_bar_title),
                navigationIcon = {
                    // Going back is not offered while a SAML update is required
                    if (!requiredSAMLUpdate) {
                        IconButton(onClick = onBackClick) {
                            Icon(
                                painter = painterResource(id = DesignSystemR.drawable.arrow_back_24px),
                                contentDescription = stringResource(id = R.string.common_go_back_button_content_description),
                            )
                        }
                    }
                },
            )
        },
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Icon(
                painter = painterResource(id = DesignSystemR.drawable.error_40px),
                contentDescription = "",
                modifier = Modifier
                    .padding(start = 16.dp, top = 16.dp)
                    .align(Alignment.Start),
                tint = MaterialTheme.colorScheme.error,
            )
            // getErrorMessage receives requiredSAMLUpdate, so the same state can show different
            // text depending on that flag.
            Text(
                modifier = Modifier
                    .padding(start = 16.dp, top = 24.dp, end = 16.dp),
                text = state.getErrorMessage(requiredSAMLUpdate),
                color = MaterialTheme.colorScheme.onBackground,
                style = MaterialTheme.typography.bodyLarge,
            )
            Button(
                onClick = onRetry,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 32.dp, end = 16.dp),
            ) {
                Text(text = stringResource(R.string.saml_authentication_retry_button_label))
            }
            // When an update is required, the only way out besides retry is logout through a
            // confirmation dialog. Otherwise, the user can continue without SAML.
            if (requiredSAMLUpdate) {
                LogoutTextButton(
                    modifier = Modifier.padding(top = 16.dp, bottom = 16.dp),
                    onClick = { showLogoutDialog = true },
                )
            } else {
                TextButton(
                    modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 16.dp),
                    onClick = onWithoutSAMLClick,
                ) {
                    Text(text = stringResource(R.string.saml_authentication_login_without_saml_button_label))
                }
            }
        }
    }

    // The dialog is drawn outside the Scaffold. Confirming only calls onLogoutClick, and
    // dismissing clears the flag.
    if (showLogoutDialog) {
        LogoutConfirmDialog(
            onConfirmClick = onLogoutClick,
            onDismissClick = { showLogoutDialog = false },
        )
    }
}

/**
 * With isChromeAvailable set to false and no login result, this preview covers the case where the
 * browser is unavailable.
 */
@PreviewAllPatterns
@Composable
fun SAMLAuthenticationErrorScreenPreview_ChromeUnavailableError() {
    GaroonMobileTheme {
        SAMLAuthenticationErrorScreen(
            state = SAMLAuthenticationUiState(
                idpLoginChallenge = false,
                isChromeAvailable = false,
            ),
            requiredSAMLUpdate = false,
        )
    }
}

/**
 * This preview has a cancelled IdP login and no update requirement, so the back icon and the
 * non-SAML button both appear.
 */
@PreviewAllPatterns
@Composable
fun SAMLAuthenticationErrorScreenPreview_IdPLoginError() {
    GaroonMobileTheme {
        SAMLAuthenticationErrorScreen(
            state = SAMLAuthenticationUiState(
                idpLoginResult = SAMLIdpLoginResult.Failure(SAMLIdpLoginError.UserCancelled),
                idpLoginChallenge = false,
                isChromeAvailable = true,
            ),
            requiredSAMLUpdate = false,
        )
    }
}

/**
 * Here the IdP login result is absent, and only the auth result carries a general error wrapping
 * an empty Throwable.
 */
@PreviewAllPatterns
@Composable
fun SAMLAuthenticationErrorScreenPreview_AuthResultError() {
    GaroonMobileTheme {
        SAMLAuthenticationErrorScreen(
            state = SAMLAuthenticationUiState(
                authResult = AuthResult.Error(AuthGeneralError(Throwable())),
                idpLoginChallenge = false,
                isChromeAvailable = true,
            ),
            requiredSAMLUpdate = false,
        )
    }
}

@PreviewAllPatterns
@Composable
fun SAMLAuthenticationErrorScreenPreview_RequireUpdateError() {
    // This preview has a cancelled IdP login, so the shown message relies on requiredSAMLUpdate
    // being true.
    GaroonMobileTheme {
        // With requiredSAMLUpdate set to true, the back icon is hidden and the logout button
        // replaces the non-SAML button.
        SAMLAuthenticationErrorScreen(
            state = SAMLAuthenticationUiState(
                idpLoginResult = SAMLIdpLoginResult.Failure(SAMLIdpLoginError.UserCancelled),
                idpLoginChallenge = false,
                isChromeAvailable = true,
            ),
            requiredSAMLUpdate = true,
        )
    }
}
