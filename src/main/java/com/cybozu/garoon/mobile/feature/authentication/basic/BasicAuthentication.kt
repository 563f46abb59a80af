/*
 * Renders the basic-authentication credential form and connects it to its view model.
 * BasicAuthenticationRoute collects the view model's UI state and passes the input and auth result
 * to the stateless BasicAuthenticationScreen. Typing and button taps go back as view model calls.
 * The requiredBasicAuthUpdate flag switches between two modes. In the first-entry mode the screen
 * has a back arrow and a description, and its submit calls verify. In the update mode it has a
 * fixed error notice and a logout button but no back arrow, and its submit calls reauthenticate.
 * Two effects in the route turn the logout flag and a Success result into callbacks, and then
 * report back to the view model.
 */
package com.cybozu.garoon.mobile.feature.authentication.basic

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
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.cybozu.garoon.mobile.core.designsystem.component.GaroonErrorField
import com.cybozu.garoon.mobile.core.designsystem.component.GaroonPasswordTextField
import com.cybozu.garoon.mobile.core.designsystem.component.GaroonTextField
import com.cybozu.garoon.mobile.core.designsystem.component.GaroonTopAppBar
import com.cybozu.garoon.mobile.core.designsystem.component.LogoutConfirmDialog
import com.cybozu.garoon.mobile.core.designsystem.theme.GaroonMobileTheme
import com.cybozu.garoon.mobile.feature.authentication.AuthResult
import com.cybozu.garoon.mobile.feature.authentication.isLoading
import com.cybozu.garoon.mobile.feature.authentication.isSubmissionError
import com.cybozu.garoon.mobile.feature.authentication.component.LogoutTextButton
import com.cybozu.garoon.mobile.feature.authentication.component.SubmitButton
import com.cybozu.garoon.mobile.slash.datasource.database.AuthStep
import com.cybozu.garoon.mobile.strings.R

import java.net.URL

/**
 * The caller must pass requiredBasicAuthUpdate, and the route never changes it. It decides both
 * the screen layout and which view model method the submit button triggers.
 */
@Composable
fun BasicAuthenticationRoute(
    modifier: Modifier = Modifier,
    viewModel: BasicAuthenticationViewModel = hiltViewModel(),
    requiredBasicAuthUpdate: Boolean = false,
    onNavigateToNextStep: (AuthStep) -> Unit,
    onPopBackStack: () -> Unit = {},
    onUpdateAbort: () -> Unit = {},
) {
    // Collection follows the lifecycle, so state updates are only observed while the screen's
    // lifecycle is at least started.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val input = uiState.input
    val authResult = uiState.authResult

    BasicAuthenticationScreen(
        input = input,
        authResult = authResult,
        modifier = modifier,
        requiredBasicAuthUpdate = requiredBasicAuthUpdate,
        onUsernameChange = remember(viewModel) { viewModel::updateUsername },
        onPasswordChange = remember(viewModel) { viewModel::updatePassword },
        onLogoutClick = remember(viewModel) { viewModel::logout },
        onNextClick = if (requiredBasicAuthUpdate) {
            // remember keyed on the view model keeps the same function reference across
            // recompositions. Without it, each recomposition would pass a new lambda.
            remember(viewModel) { viewModel::reauthenticate }
        } else {
            remember(viewModel) { viewModel::verify }
        },
        onBackClick = onPopBackStack,
    )

    // rememberUpdatedState lets the effect below call the newest onUpdateAbort without restarting
    // when the caller passes a different lambda.
    val currentOnUpdateAbort by rememberUpdatedState(onUpdateAbort)
    // The effect restarts whenever the logout flag changes. The check inside means a change back
    // to false does nothing.
    LaunchedEffect(uiState.logout) {
        if (uiState.logout) {
            currentOnUpdateAbort()
            // The flag is reset only after the abort callback has run, so the caller sees the
            // logout before the state goes back to normal.
            viewModel.resetLogout()
        }
    }

    // This effect is in the composition only while the result is Success. It is keyed on the
    // result object, so a new Success instance starts it again.
    if (authResult is AuthResult.Success) {
        val currentOnNavigateToNextStep by rememberUpdatedState(onNavigateToNextStep)
        LaunchedEffect(authResult) {
            // The caller navigates to the step carried by the result, and then the view model is
            // told the step was taken.
            currentOnNavigateToNextStep(authResult.authStep)
            viewModel.stepProceeded()
        }
    }
}

/**
 * Stateless form that draws only from its parameters and reports user actions through the
 * callbacks. The only state it owns is whether the logout confirmation dialog is open.
 */
@Composable
internal fun BasicAuthenticationScreen(
    input: BasicAuthenticationInput,
    authResult: AuthResult?,
    modifier: Modifier = Modifier,
    requiredBasicAuthUpdate: Boolean,
    onUsernameChange: (String) -> Unit = {},
    onPasswordChange: (String) -> Unit = {},
    onLogoutClick: () -> Unit = {},
    onNextClick: () -> Unit = {},
    onBackClick: () -> Unit = {},
) {
    // rememberSaveable keeps the dialog open across configuration changes such as rotation.
    var isShowLogoutConfirm by rememberSaveable { mutableStateOf(false) }

    Scaffold(
        modifier = modifier,
        topBar = {
            GaroonTopAppBar(
                title = stringResource(R.string.basic_authentication_bar_title),
                navigationIcon = {
                    if (!requiredBasicAuthUpdate) {
                        // The back arrow appears only in first-entry mode. In update mode the
                        // screen can only be left by a successful submit or by logout.
                        IconButton(onClick = onBackClick) {
                            Icon(
                                imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                                contentDescription = stringResource(R.string.common_go_back_button_content_description)
                            )
                        }
                    }
                }
            )
        }
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(innerPadding)
                .imePadding(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The error area appears if either error source applies. ErrorContent then decides
            // which messages to show.
            if (requiredBasicAuthUpdate || authResult.isSubmissionError()) {
                ErrorContent(
                    modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 8.dp),
                    requiredBasicAuthUpdate = requiredBasicAuthUpdate,
                    authResult = authResult,
                )
            }

            Text(
                text = stringResource(R.string.basic_authentication_domain_description),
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

            // The explanatory text is left out in update mode, where the error notice takes its
            // place.
            if (!requiredBasicAuthUpdate) {
                Text(
                    text = stringResource(R.string.basic_authentication_description),
                    modifier = Modifier.padding(start = 16.dp, top = 24.dp, end = 16.dp),
                    color = MaterialTheme.colorScheme.onBackground,
                    style = MaterialTheme.typography.bodyMedium
                )
            }

            GaroonTextField(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 24.dp, end = 16.dp),
                value = input.username,
                label = R.string.basic_authentication_username_input_label,
                onValueChange = onUsernameChange,
            )

            GaroonPasswordTextField(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 24.dp, end = 16.dp),
                value = input.password,
                label = R.string.basic_authentication_password_input_label,
                onValueChange = onPasswordChange,
            )

            // The same button is labelled "update" or "next" depending on the mode, while
            // onNextClick already holds the matching view model method.
            val submitButtonLabelId = if (requiredBasicAuthUpdate) {
                R.string.basic_authentication_update_button_label
            } else {
                R.string.basic_authentication_next_button_label
            }
            SubmitButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 32.dp, end = 16.dp),
                titleRes = submitButtonLabelId,
                enabled = input.username.isNotBlank() && input.password.isNotBlank(),
                isLoading = authResult.isLoading(),
                onClick = { onNextClick() }
            )

            // Logout is offered only in update mode. Tapping it opens a confirmation dialog
            // instead of logging out right away.
            if (requiredBasicAuthUpdate) {
                LogoutTextButton(
                    modifier = Modifier.padding(top = 16.dp, bottom = 16.dp),
                    onClick = { isShowLogoutConfirm = true }
                )
            }
        }
    }

    // The dialog is placed outside the Scaffold, so it appears over the whole screen. Confirming
    // calls onLogoutClick.
    if (isShowLogoutConfirm) {
        LogoutConfirmDialog(
            onConfirmClick = onLogoutClick,
            onDismissClick = { isShowLogoutConfirm = false },
        )
    }
}

/**
 * Stacks up to two error fields: the fixed update notice and then the submission error. They are
 * separated by an 8dp gap only when both are shown.
 */
@Composable
private fun ErrorContent(
    modifier: Modifier = Modifier,
    requiredBasicAuthUpdate: Boolean,
    authResult: AuthResult?,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        if (requiredBasicAuthUpdate) {
            GaroonErrorField(
                errorMessage = stringResource(R.string.basic_authentication_required_update_error_message),
                modifier = Modifier.fillMaxWidth(),
            )
        }

        if (requiredBasicAuthUpdate && authResult.isSubmissionError()) {
            Spacer(modifier = Modifier.height(8.dp))
        }

        if (authResult.isSubmissionError()) {
            GaroonErrorField(
                errorMessage = (authResult as AuthResult.Error).cause.errorMessage(),
                modifier = Modifier.fillMaxWidth(),
            )
        }
    }
}

/**
 * Previews the first-entry mode with no result. The fields are empty, so the submit button is
 * disabled.
 */
@PreviewLightDark
@Composable
fun BasicAuthenticationScreenPreview() {
    GaroonMobileTheme {
        BasicAuthenticationScreen(
            requiredBasicAuthUpdate = false,
            input = BasicAuthenticationInput(
                username = "",
                password = "",
                domain = URL("https://example.com"),
            ),
            authResult = null,
        )
    }
}

/**
 * Previews the first-entry mode with an incorrect-credentials error. Only the submission error
 * field appears.
 */
@PreviewLightDark
@Composable
fun BasicAuthenticationScreenPreview_AuthResultError() {
    GaroonMobileTheme {
        BasicAuthenticationScreen(
            requiredBasicAuthUpdate = false,
            input = BasicAuthenticationInput(
                username = "",
                password = "",
                domain = URL("https://example.com"),
            ),
            authResult = AuthResult.Error(BasicAuthenticationUiError.UsernamePasswordIncorrect),
        )
    }
}

/**
 * Previews update mode with no result. This shows the fixed notice, no back arrow and the logout
 * button.
 */
@PreviewLightDark
@Composable
fun BasicAuthenticationScreenPreview_RequireUpdate() {
    GaroonMobileTheme {
        BasicAuthenticationScreen(
            requiredBasicAuthUpdate = true,
            input = BasicAuthenticationInput(
                username = "",
                password = "",
                domain = URL("https://example.com"),
            ),
            authResult = null,
        )
    }
}

/**
 * Previews update mode with a submission error. Both error fields appear, separated by the 8dp
 * spacer.
 */
@PreviewLightDark
@Composable
fun BasicAuthenticationScreenPreview_RequireUpdateError() {
    GaroonMobileTheme {
        BasicAuthenticationScreen(
            requiredBasicAuthUpdate = true,
            input = BasicAuthenticationInput(
                username = "",
                password = "",
                domain = URL("https://example.com"),
            ),
            authResult = AuthResult.Error(BasicAuthenticationUiError.UsernamePasswordIncorrect),
        )
    }
}
