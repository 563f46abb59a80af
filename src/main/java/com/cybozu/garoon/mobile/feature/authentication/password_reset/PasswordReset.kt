package com.cybozu.garoon.mobile.feature.authentication.password_reset

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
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
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.cybozu.garoon.mobile.core.designsystem.component.GaroonErrorField
import com.cybozu.garoon.mobile.core.designsystem.component.GaroonPasswordTextField
import com.cybozu.garoon.mobile.core.designsystem.component.GaroonTopAppBar
import com.cybozu.garoon.mobile.core.designsystem.component.LogoutConfirmDialog
import com.cybozu.garoon.mobile.core.designsystem.theme.GaroonMobileTheme
import com.cybozu.garoon.mobile.feature.authentication.AuthGeneralError
import com.cybozu.garoon.mobile.feature.authentication.AuthResult
import com.cybozu.garoon.mobile.feature.authentication.isLoading
import com.cybozu.garoon.mobile.feature.authentication.isSubmissionError
import com.cybozu.garoon.mobile.feature.authentication.component.LogoutTextButton
import com.cybozu.garoon.mobile.feature.authentication.component.SubmitButton
import com.cybozu.garoon.mobile.slash.datasource.database.AuthStep
import com.cybozu.garoon.mobile.strings.R

/**
 * Route components of the password reset screen.
 *
 * @param modifier the modifier to apply to this layout.
 * @param requiredPasswordReset Set true to indicate that the user is required to reset the password.
 * @param viewModel the viewModel that provides UI data to the screen.
 * @param onNavigateToNextStep The callback to be invoked to go to the successor of PasswordReset
 * step in the authentication flow.
 * @param onPopBackStack The callback to be invoked when the PasswordReset screen is required to be
 * removed from the top of the destination stack. Do nothing by default.
 * @param onUpdateAbort The callback to be invoked after Logout successfully to switch back to
 * status from PasswordUpdate step.
 */
@Composable
internal fun PasswordResetRoute(
    modifier: Modifier = Modifier,
    requiredPasswordReset: Boolean = false,
    viewModel: PasswordResetViewModel = hiltViewModel(),
    onNavigateToNextStep: (AuthStep) -> Unit,
    onPopBackStack: () -> Unit = {},
    onUpdateAbort: () -> Unit = {},
) {
    // Collection pauses while the lifecycle is below STARTED, so state changes that arrive in the
    // background are applied when the screen resumes.
    val state: PasswordResetUiState by viewModel.uiState.collectAsStateWithLifecycle()
    val input = state.input
    val authResult = state.authResult
    PasswordResetScreen(
        input = input,
        authResult = authResult,
        modifier = modifier,
        requiredPasswordReset = requiredPasswordReset,
        onResetClick = viewModel::reset,
        onNewPasswordChange = viewModel::updateNewPassword,
        onConfirmationPasswordChange = viewModel::updateConfirmationPassword,
        onLogoutClick = viewModel::logout,
        onBackClick = onPopBackStack,
    )
    // Switch back to the password update step after logout.
    val currentOnUpdateAbort by rememberUpdatedState(onUpdateAbort)
    // Keyed on the flag, so the effect restarts whenever logout flips; the body runs only for the
    // true case, and flipping back to false cancels nothing useful.
    LaunchedEffect(state.logout) {
        if (state.logout) {
            // When the logout is successful, return to the password update step
            currentOnUpdateAbort()
            // Cleared only after the callback, so the step switch happens first; if the flag
            // stayed true, re-entering composition with the same view model would run the callback
            // again.
            viewModel.resetLogout()
        }
    }
    // Proceed to the next step after reset password successfully.
    if (authResult is AuthResult.Success) {
        // Remembered only while the result is Success, so the effect always calls the latest
        // navigation callback, not the one captured at launch.
        val currentOnNavigateToNextStep by rememberUpdatedState(onNavigateToNextStep)
        // Keyed on the result, so an equal Success does not navigate twice, while a new, unequal
        // Success relaunches and navigates again.
        LaunchedEffect(authResult) {
            // When the authResult contains a new step, proceed to it.
            currentOnNavigateToNextStep(authResult.authStep)
            // Called after the navigation callback, so the view model is told the step was
            // consumed only once navigation has been requested.
            viewModel.stepProceeded()
        }
    }
}

/**
 * Composable layout of a screen for user to reset password.
 *
 * @param input The input entered by the user.
 * @param authResult The status indicating whether the user was authenticated successfully.
 * @param modifier the modifier to apply to this layout.
 * @param requiredPasswordReset Set true to indicate that user is required to reset the password.
 * Use false if the users want to change their password intentionally.
 * @param onResetClick The callback to be invoked when the reset button is clicked with the new password and its confirmation.
 * @param onNewPasswordChange The callback to be invoked when the input value of the new password
 * has been changed.
 * @param onConfirmationPasswordChange The callback to be invoked when the input value of the
 * password confirmation has been changed.
 * @param onLogoutClick The callback to be invoked when the logout button is clicked.
 */
@Composable
internal fun PasswordResetScreen(
    input: PasswordResetInput,
    authResult: AuthResult?,
    modifier: Modifier = Modifier,
    requiredPasswordReset: Boolean,
    onResetClick: (String, String) -> Unit = { _, _ -> },
    onNewPasswordChange: (String) -> Unit = {},
    onConfirmationPasswordChange: (String) -> Unit = {},
    onLogoutClick: () -> Unit = {},
    onBackClick: () -> Unit = {},
) {
    // Show logout confirm dialog only when the user click on the 'Logout' button
    var showLogoutDialog by rememberSaveable { mutableStateOf(false) }
    // The top bar's navigation slot stays present when empty, so the title keeps the same position
    // in both modes.
    Scaffold(
        topBar = {
            GaroonTopAppBar(
                title = stringResource(R.string.password_reset_bar_title),
                navigationIcon = {
                    if (!requiredPasswordReset) {
                        // The back icon exists only for a voluntary change; when the reset is
                        // required, the user can leave this screen only through logout.
                        IconButton(onClick = onBackClick) {
                            Icon(
                                imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                                contentDescription = null,
                            )
                        }
                    }
                },
            )
        },
    ) { innerPadding ->
        Column(
            modifier =
                modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(innerPadding)
                    .imePadding(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Display the error message if an error has occurred
            if (authResult.isSubmissionError()) {
                // The cause is read only after isSubmissionError has returned true for this
                // result.
                GaroonErrorField(
                    errorMessage = (authResult as AuthResult.Error).cause.errorMessage(),
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 8.dp),
                )
            }
            Text(
                text =
                    stringResource(R.string.password_reset_description),
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, top = 16.dp, end = 16.dp),
                color = MaterialTheme.colorScheme.onBackground,
                style = MaterialTheme.typography.bodyMedium,
            )
            // The field shows what the view model holds; each edit goes to the view model and
            // returns through uiState.
            GaroonPasswordTextField(
                value = input.newPassword,
                label = R.string.password_reset_new_password_input_label,
                onValueChange = onNewPasswordChange,
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, top = 24.dp, end = 16.dp),
            )
            GaroonPasswordTextField(
                value = input.confirmationPassword,
                label = R.string.password_reset_confirm_password_input_label,
                onValueChange = onConfirmationPasswordChange,
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, top = 24.dp, end = 16.dp),
            )
            // Enabled only when the input is complete; the click sends the values held in state,
            // not those the fields may show mid-edit.
            SubmitButton(
                titleRes = R.string.password_reset_setting_button_label,
                enabled = input.completed,
                onClick = { onResetClick(input.newPassword, input.confirmationPassword) },
                isLoading = authResult.isLoading(),
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, top = 32.dp, end = 16.dp),
            )
            // Display the logout action button only when the user is required to reset the password
            if (requiredPasswordReset) {
                // Only sets the dialog flag; the actual logout runs only after confirmation in the
                // dialog.
                LogoutTextButton(
                    onClick = { showLogoutDialog = true },
                    modifier = Modifier.padding(top = 16.dp, bottom = 16.dp),
                )
            }
        }
    }

    // Show Logout confirm dialog when click on the 'logout' button.
    if (showLogoutDialog) {
        // The flag is saved with rememberSaveable, so an open dialog reappears after a
        // configuration change; dismissing clears it.
        LogoutConfirmDialog(
            onConfirmClick = onLogoutClick,
            onDismissClick = { showLogoutDialog = false },
        )
    }
}

@Preview
@Composable
fun PasswordResetScreenPreview() {
    GaroonMobileTheme {
        PasswordResetScreen(
            input =
                PasswordResetInput(
                    newPassword = "NewPasswOrd",
                    confirmationPassword = "NewPasswOrd",
                ),
            authResult = null,
            requiredPasswordReset = false,
        )
    }
}

/**
 * Error preview with requiredPasswordReset false, so the back icon shows and no logout button
 * appears.
 */
@Preview
@Composable
fun PasswordResetScreenPreview_AuthResultError() {
    GaroonMobileTheme {
        PasswordResetScreen(
            input = PasswordResetInput("NewPasswOrd", "NewPasswOrd"),
            authResult =
                AuthResult.Error(
                    cause = AuthGeneralError(UnknownError()),
                ),
            requiredPasswordReset = false,
        )
    }
}

@Preview
@Composable
fun PasswordResetScreenPreview_RequirePasswordReset() {
    GaroonMobileTheme {
        PasswordResetScreen(
            input =
                PasswordResetInput(
                    newPassword = "NewPasswOrd",
                    confirmationPassword = "NewPasswOrd",
                ),
            authResult = null,
            requiredPasswordReset = true,
        )
    }
}

/**
 * Error preview with requiredPasswordReset true, so the logout button shows and no back icon
 * appears.
 */
@Preview
@Composable
fun PasswordResetScreenPreview_RequirePasswordResetError() {
    GaroonMobileTheme {
        PasswordResetScreen(
            input =
                PasswordResetInput(
                    newPassword = "NewPasswOrd",
                    confirmationPassword = "NewPasswOrd",
                ),
            authResult =
                AuthResult.Error(
                    cause = AuthGeneralError(UnknownError()),
                ),
            requiredPasswordReset = true,
        )
    }
}
