/*
 * Builds the client-certificate step of sign-in, where the user picks a PFX file through a
 * chooser, types its password and submits both for verification. The route reads UI state from the
 * view model and passes view-model methods down as callbacks. The screen and its import section
 * hold no state of their own and only render that state. Picking a file goes to importPfx, and the
 * outcome returns as pfxImportResult. Submitting sends the typed password with the imported base64
 * content to verify. Once the auth result becomes a success, the route navigates to the returned
 * step and then calls stepProceeded.
 */
package com.cybozu.garoon.mobile.feature.authentication.client_certificate_pfx

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.launch
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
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
import com.cybozu.garoon.mobile.core.designsystem.icon.GaroonIcons
import com.cybozu.garoon.mobile.core.designsystem.theme.GaroonMobileTheme
import com.cybozu.garoon.mobile.feature.authentication.AuthResult
import com.cybozu.garoon.mobile.feature.authentication.component.SubmitButton
import com.cybozu.garoon.mobile.feature.authentication.isLoading
import com.cybozu.garoon.mobile.feature.authentication.isSubmissionError
import com.cybozu.garoon.mobile.slash.datasource.database.AuthStep
import com.cybozu.garoon.mobile.strings.R
import java.net.URL

@Composable
internal fun ClientCertificatePfxRoute(
    modifier: Modifier = Modifier,
    viewModel: ClientCertificatePfxViewModel = hiltViewModel(),
    onNavigateToNextStep: (AuthStep) -> Unit,
    onPopBackStack: () -> Unit = {}
) {
    // Collection pauses while the lifecycle is below STARTED, so state updates made in the
    // background are picked up on return instead of driving recompositions off screen.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // Read once so that the screen and the success check below see the same value within one
    // recomposition.
    val authResult = uiState.authResult
    ClientCertificatePfxScreen(
        uiState = uiState,
        authResult = authResult,
        modifier = modifier,
        onPfxPasswordChange = viewModel::updatePfxPassword,
        onSubmitClick = viewModel::verify,
        onPfxSelect = viewModel::importPfx,
        onBackClick = onPopBackStack
    )
    // Only a success leaves this screen; errors and in-progress results stay here for the screen
    // to display.
    if (authResult is AuthResult.Success) {
        // Lets the effect call the newest navigation lambda without restarting when the caller
        // passes a new lambda instance on recomposition.
        val currentOnNavigateToNextStep by rememberUpdatedState(onNavigateToNextStep)
        // Keyed on the result, so the effect runs once for each new success value rather than on
        // every recomposition. Navigation comes first, then the view model is told the step was
        // taken.
        LaunchedEffect(authResult) {
            currentOnNavigateToNextStep(authResult.authStep)
            viewModel.stepProceeded()
        }
    }
}

/**
 * Takes authResult separately from uiState, so error display and loading state follow whichever
 * value the caller passes, as the previews do.
 */
@Composable
internal fun ClientCertificatePfxScreen(
    uiState: ClientCertificatePfxUiState,
    authResult: AuthResult?,
    modifier: Modifier = Modifier,
    onPfxPasswordChange: (String) -> Unit = {},
    onSubmitClick: (String, String) -> Unit = { _, _ -> },
    onPfxSelect: (Uri) -> Unit = {},
    onBackClick: () -> Unit = {}
) {
    val input = uiState.input
    val pfxImportResult = uiState.pfxImportResult
    // In the content column, verticalScroll comes before the inner padding, so the padding scrolls
    // with the content. imePadding comes last to add room for the keyboard, and SpaceBetween
    // pushes the inner column to the top.
    Scaffold(
        modifier = modifier,
        topBar = {
            GaroonTopAppBar(
                title = stringResource(R.string.client_certificate_pfx_bar_title),
                navigationIcon = {
                    IconButton(onBackClick) {
                        Icon(
                            imageVector = GaroonIcons.ArrowBack,
                            contentDescription = null
                        )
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
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The cast assumes isSubmissionError is true only for AuthResult.Error; any other
                // type here would throw ClassCastException.
                if (authResult.isSubmissionError()) {
                    GaroonErrorField(
                        errorMessage = (authResult as AuthResult.Error).cause.errorMessage(),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 16.dp, start = 16.dp, end = 16.dp)
                    )
                }
                Text(
                    modifier = Modifier.padding(top = 16.dp),
                    text = stringResource(R.string.client_certificate_pfx_domain_description),
                    style = MaterialTheme.typography.titleMedium,
                    color = MaterialTheme.colorScheme.onSurfaceVariant
                )
                // Shows the environment the certificate is for, as formatted by input.displayURL.
                Text(
                    modifier = Modifier.padding(top = 12.dp, start = 16.dp, end = 16.dp),
                    text = input.displayURL,
                    style = MaterialTheme.typography.bodyMedium,
                    color = MaterialTheme.colorScheme.onBackground
                )
                Text(
                    modifier = Modifier.padding(top = 24.dp, start = 16.dp, end = 16.dp),
                    text = stringResource(R.string.client_certificate_pfx_description),
                    style = MaterialTheme.typography.bodyMedium,
                    color = MaterialTheme.colorScheme.onBackground
                )
                // Owns the file chooser and shows the import outcome; only a chosen Uri travels
                // back up through onPfxSelect.
                PfxImportContent(
                    pfxImportResult = pfxImportResult,
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.Start),
                    onPfxSelect = onPfxSelect
                )
                // Editable only while uiState.pfxImported is true; each keystroke goes to
                // updatePfxPassword and comes back through uiState.
                GaroonPasswordTextField(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 24.dp, start = 16.dp, end = 16.dp),
                    value = input.pfxPassword,
                    label = R.string.client_certificate_pfx_password_label,
                    enabled = uiState.pfxImported,
                    onValueChange = onPfxPasswordChange
                )
                // Enablement comes from canSubmit and the spinner from the auth result, so the
                // button reflects view-model state only.
                SubmitButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 32.dp, start = 16.dp, end = 16.dp),
                    enabled = uiState.canSubmit,
                    isLoading = authResult.isLoading(),
                    onClick = {
                        check(pfxImportResult is PfxImportResult.Success)
                        onSubmitClick(input.pfxPassword, pfxImportResult.pfxBase64)
                    },
                    titleRes = R.string.client_certificate_pfx_next_button_label
                )
            }
        }
    }
}

/**
 * Launches the chooser, forwards the chosen Uri and renders the current import outcome below the
 * button.
 */
@Composable
private fun PfxImportContent(
    pfxImportResult: PfxImportResult,
    modifier: Modifier = Modifier,
    onPfxSelect: (Uri) -> Unit
) {
    // The launcher is remembered across recompositions and registered with PfxChooserContract. A
    // null result is ignored, so cancelling leaves the previous import state unchanged.
    val launcher = rememberLauncherForActivityResult(
        contract = PfxChooserContract()
    ) { uri ->
        if (uri != null) {
            onPfxSelect(uri)
        }
    }
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // launch() is called without an argument because the chooser contract needs no input.
        OutlinedButton(
            modifier = Modifier
                .padding(top = 24.dp, start = 16.dp, end = 16.dp),
            onClick = {
                launcher.launch()
            }
        ) {
            ImportButtonContent()
        }
        // Empty shows nothing, and Success shows a label and the imported file name. Failure
        // carries no detail, so it always shows the generic unexpected-error message.
        when (pfxImportResult) {
            is PfxImportResult.Empty -> Unit
            is PfxImportResult.Success -> {
                Text(
                    modifier = Modifier
                        .padding(top = 12.dp, start = 32.dp, end = 32.dp),
                    text = stringResource(R.string.client_certificate_pfx_imported_file_label),
                    style = MaterialTheme.typography.labelLarge,
                    color = MaterialTheme.colorScheme.onSurface
                )
                Text(
                    modifier = Modifier
                        .padding(top = 4.dp, start = 32.dp, end = 32.dp),
                    text = pfxImportResult.filename,
                    style = MaterialTheme.typography.labelLarge,
                    color = MaterialTheme.colorScheme.onBackground
                )
            }
            is PfxImportResult.Failure -> {
                GaroonErrorField(
                    errorMessage = stringResource(R.string.common_unexpected_error_message),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 8.dp, start = 16.dp, end = 16.dp)
                )
            }
        }
    }
}

/**
 * Preview of a file already imported with a password typed, so the password field is enabled and
 * the submit button reflects canSubmit.
 */
@Preview
@Composable
fun ClientCertificatePfxScreenPreview() {
    GaroonMobileTheme {
        ClientCertificatePfxScreen(
            uiState = ClientCertificatePfxUiState(
                input = ClientCertificatePfxInput(
                    environment = URL("https://sample.example/"),
                    pfxPassword = "12345"
                ),
                authResult = null,
                pfxImportResult = PfxImportResult.Success(
                    filename = "certificate.pfx",
                    pfxBase64 = "fake_pfx_base64"
                )
            ),
            authResult = null
        )
    }
}

/**
 * Preview of an imported file with an empty password, showing the file name and an empty, enabled
 * password field.
 */
@Preview
@Composable
fun ClientCertificatePfxScreenPreview_FileImported() {
    GaroonMobileTheme {
        ClientCertificatePfxScreen(
            uiState = ClientCertificatePfxUiState(
                input = ClientCertificatePfxInput(
                    environment = URL("https://sample.example/"),
                    pfxPassword = ""
                ),
                authResult = null,
                pfxImportResult = PfxImportResult.Success(
                    filename = "certificate.pfx",
                    pfxBase64 = "fake_pfx_base64"
                )
            ),
            authResult = null
        )
    }
}

/**
 * Preview of a submission error with no file imported: the error field appears at the top and the
 * password field is disabled.
 */
@Preview
@Composable
fun ClientCertificatePfxScreenPreview_Error() {
    GaroonMobileTheme {
        ClientCertificatePfxScreen(
            uiState = ClientCertificatePfxUiState(
                input = ClientCertificatePfxInput(
                    environment = URL("https://sample.example/"),
                    pfxPassword = ""
                ),
                authResult = AuthResult.Error(ClientCertificatePfxAuthenticationUiError.InvalidPasswordOrBrokenCertificate),
                pfxImportResult = PfxImportResult.Empty
            ),
            authResult = AuthResult.Error(ClientCertificatePfxAuthenticationUiError.InvalidPasswordOrBrokenCertificate)
        )
    }
}

/**
 * Preview of a failed import, where the generic error appears under the import button and no file
 * name is shown.
 */
@Preview
@Composable
fun ClientCertificatePfxScreenPreview_PfxImportError() {
    GaroonMobileTheme {
        ClientCertificatePfxScreen(
            uiState = ClientCertificatePfxUiState(
                input = ClientCertificatePfxInput(
                    environment = URL("https://sample.example/"),
                    pfxPassword = ""
                ),
                authResult = null,
                pfxImportResult = PfxImportResult.Failure
            ),
            authResult = null
        )
    }
}
