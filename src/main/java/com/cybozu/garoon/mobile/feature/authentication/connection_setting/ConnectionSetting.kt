/*
 * Builds the connection-setting screen, where the user enters the server domain before
 * authenticating. ConnectionSettingRoute collects the view model's state and wraps its methods as
 * remembered callbacks. It hands both to the stateless ConnectionSettingScreen, which draws an
 * error banner, the domain field, the submit button, the input-mode switch and the license links.
 * When the state holds a successful AuthResult, the route runs a one-shot effect that either opens
 * the client certificate guide or navigates to the reported AuthStep, and then calls
 * stepProceeded. A failure to open the Play Store is reported through the SnackbarHostState that
 * the route shares with the screen.
 */
package com.cybozu.garoon.mobile.feature.authentication.connection_setting

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.cybozu.garoon.mobile.core.designsystem.component.GaroonClickableText
import com.cybozu.garoon.mobile.core.designsystem.component.GaroonErrorField
import com.cybozu.garoon.mobile.core.designsystem.component.GaroonSwitch
import com.cybozu.garoon.mobile.core.designsystem.component.GaroonTextField
import com.cybozu.garoon.mobile.core.designsystem.theme.GaroonMobileTheme
import com.cybozu.garoon.mobile.core.designsystem.theme.cornerRadius
import com.cybozu.garoon.mobile.core.ui.startPlayStoreActivity
import com.cybozu.garoon.mobile.feature.authentication.AuthResult
import com.cybozu.garoon.mobile.feature.authentication.Licenses
import com.cybozu.garoon.mobile.feature.authentication.component.SubmitButton
import com.cybozu.garoon.mobile.feature.authentication.isLoading
import com.cybozu.garoon.mobile.feature.authentication.isSubmissionError
import com.cybozu.garoon.mobile.feature.authentication.validationErrorMessage
import com.cybozu.garoon.mobile.slash.datasource.database.AuthStep
import com.cybozu.garoon.mobile.strings.R
import kotlinx.coroutines.launch
import com.cybozu.garoon.mobile.core.designsystem.R as DesignSystemR

/**
 * Stateful entry point that connects the view model, navigation callbacks and snackbar to
 * ConnectionSettingScreen; the screen itself only reads input and authResult and sends user
 * actions back up.
 */
@Composable
fun ConnectionSettingRoute(
    modifier: Modifier = Modifier,
    onNavigateToNextStep: (AuthStep) -> Unit,
    onClientCertificateGuideClick: (String) -> Unit,
    onLicenseAgreementClick: () -> Unit,
    onOpenSourceLicenseClick: () -> Unit,
    viewModel: ConnectionSettingViewModel = hiltViewModel()
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so no
    // state is gathered while the screen is in the background.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val scope = rememberCoroutineScope()
    // The same SnackbarHostState is used by the Play Store error handler below and by the screen's
    // SnackbarHost, which is what lets a message raised here appear on screen.
    val snackbarHostState = remember { SnackbarHostState() }

    val authResult = uiState.authResult
    val input = uiState.input

    val context = LocalContext.current
    val playStoreErrorMessage =
        stringResource(id = R.string.connection_setting_playstore_error_message)

    // Keying remember on viewModel keeps one function instance per view model, so recomposition
    // does not hand children a new lambda each time.
    val onDomainChange: (String) -> Unit = remember(viewModel) { viewModel::updateDomain }
    val onInputModeToggle: (Boolean) -> Unit = remember(viewModel) { viewModel::toggleInputMode }
    val onNextClick: (GaroonInputDomain) -> Unit = remember(viewModel) { viewModel::detect }
    // Keyed on context, scope and the resolved message, so the handler is rebuilt whenever one of
    // them changes and never uses an old context or an untranslated message.
    val onPlayStoreLinkClick: () -> Unit = remember(context, scope, playStoreErrorMessage) {
        {
            // Any Throwable from starting the activity is caught and shown as a snackbar, so a
            // failed launch leaves the user on this screen instead of ending the process.
            try {
                context.startPlayStoreActivity("com.cybozu.garoon.onp.mobile")
            } catch (e: Throwable) {
                // showSnackbar is a suspend function that waits until the message is dismissed, so
                // it needs a coroutine; rememberCoroutineScope ties that coroutine to this
                // composition.
                scope.launch {
                    snackbarHostState.showSnackbar(playStoreErrorMessage)
                }
            }
        }
    }

    ConnectionSettingScreen(
        input = input,
        authResult = authResult,
        modifier = modifier,
        snackBarHostState = snackbarHostState,
        onDomainChange = onDomainChange,
        onInputModeToggle = onInputModeToggle,
        onNextClick = onNextClick,
        onLicenseAgreementClick = onLicenseAgreementClick,
        onOpenSourceLicenseClick = onOpenSourceLicenseClick,
        onPlayStoreLinkClick = onPlayStoreLinkClick
    )

    // Navigation runs as a side effect after composition, not during it, and only for
    // AuthResult.Success; loading and error states only change what the screen draws.
    if (authResult is AuthResult.Success) {
        if (authResult.authStep == AuthStep.ClientCertificate) {
            // rememberUpdatedState lets the running effect call the latest callback passed in,
            // without restarting the effect when the caller supplies a new lambda.
            val currentOnClientCertificateGuideClick by rememberUpdatedState(onClientCertificateGuideClick)
            // Keyed on authResult, so the effect runs once for each distinct Success value and not
            // on every recomposition; stepProceeded is called after the callback returns.
            LaunchedEffect(authResult) {
                // The guide callback gets the fqdn from the input captured at this composition,
                // not the AuthStep that the other branch forwards.
                currentOnClientCertificateGuideClick(input.fqdn)
                viewModel.stepProceeded()
            }
        } else {
            val currentOnNavigateToNextStep by rememberUpdatedState(onNavigateToNextStep)
            LaunchedEffect(authResult) {
                currentOnNavigateToNextStep(authResult.authStep)
                viewModel.stepProceeded()
            }
        }
    }
}

/**
 * Stateless layout driven only by its parameters; every callback defaults to a no-op and the
 * snackbar host to a new state, which lets the previews below call it with just input and
 * authResult.
 */
@Composable
fun ConnectionSettingScreen(
    input: ConnectionSettingInput,
    authResult: AuthResult?,
    modifier: Modifier = Modifier,
    snackBarHostState: SnackbarHostState = SnackbarHostState(),
    onDomainChange: (String) -> Unit = {},
    onInputModeToggle: (Boolean) -> Unit = {},
    onNextClick: (GaroonInputDomain) -> Unit = {},
    onLicenseAgreementClick: () -> Unit = {},
    onOpenSourceLicenseClick: () -> Unit = {},
    onPlayStoreLinkClick: () -> Unit = {}
) {
    Scaffold(
        modifier = modifier.semantics {
            // testTagsAsResourceId exposes the testTag values set below, such as
            // "domainInputTextField", as view resource ids for UI automation tools.
            testTagsAsResourceId = true
        },
        topBar = ComposableSingletons.topAppBar,
        snackbarHost = {
            SnackbarHost(hostState = snackBarHostState)
        }
    ) { innerPadding ->
        val contentModifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(innerPadding)
            .imePadding()

        // with(input) brings inputValue, isFQDNMode, canEditDomain, enabledInput and inputDomain
        // into scope for the whole layout.
        with(input) {
            // SpaceBetween places any leftover height between the form group and the Licenses
            // block beneath it.
            Column(
                modifier = contentModifier,
                verticalArrangement = Arrangement.SpaceBetween
            ) {
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The error banner appears only for submission errors; the domain-not-found
                    // state is shown on the text field instead, through isError and
                    // validationErrorMessage.
                    if (authResult.isSubmissionError()) {
                        // Once isSubmissionError holds, authResult is read as AuthResult.Error to
                        // reach its cause, whose errorMessage fills the banner.
                        val error = authResult as AuthResult.Error
                        val cause = error.cause
                        GaroonErrorField(
                            errorMessage = cause.errorMessage(),
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = 16.dp, top = 24.dp, end = 16.dp)
                        )
                        // Only the URLIsGaroonPackage cause adds the Play Store link under the
                        // banner; for example, entering "com.cybozu.garoon.onp.mobile" as the
                        // domain produces this case in the last preview.
                        if (cause is ConnectionSettingUiError.URLIsGaroonPackage) {
                            // The start inset is the banner's 16dp margin plus another 28dp, and
                            // align(Alignment.Start) overrides the column's centered alignment for
                            // this link.
                            GaroonClickableText(
                                text = stringResource(R.string.connection_setting_google_play_text_label),
                                onClick = onPlayStoreLinkClick,
                                style = MaterialTheme.typography.bodyMedium,
                                modifier = Modifier
                                    .align(Alignment.Start)
                                    .padding(
                                        start = 16.dp + 28.dp,
                                        top = 8.dp
                                    )
                            )
                        }
                    }

                    Text(
                        text = stringResource(R.string.connection_setting_description),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 16.dp, top = 16.dp, end = 16.dp),
                        color = MaterialTheme.colorScheme.onBackground,
                        style = MaterialTheme.typography.bodyMedium
                    )

                    // The label and suffix follow the mode: FQDN mode uses the domain label with
                    // no suffix, while subdomain mode uses the subdomain label plus the fixed
                    // domain suffix. Editing is disabled when canEditDomain is false.
                    GaroonTextField(
                        value = inputValue,
                        onValueChange = onDomainChange,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 16.dp, top = 24.dp, end = 16.dp),
                        label = if (isFQDNMode) {
                            R.string.connection_setting_domain_input_label
                        } else {
                            R.string.connection_setting_subdomain_input_label
                        },
                        placeholder = {},
                        suffix = domainInputSuffix(isFQDNMode),
                        isError = authResult.isDomainNotFoundError(),
                        errorMessage = validationErrorMessage(authResult),
                        enabled = canEditDomain,
                        testTag = "domainInputTextField"
                    )

                    // Keyed on input as well as onNextClick, so the lambda captures the current
                    // inputDomain; without that key, a click would submit the domain that was
                    // present when the lambda was first remembered.
                    val onClick = remember(onNextClick, input) {
                        {
                            onNextClick(inputDomain)
                        }
                    }
                    // The button's enabled flag comes from enabledInput, and its loading indicator
                    // comes from isLoading on the current authResult.
                    SubmitButton(
                        Modifier
                            .fillMaxWidth()
                            .padding(
                                start = 16.dp,
                                top = 32.dp,
                                end = 16.dp,
                                bottom = 16.dp
                            )
                            .testTag("domainInputNextButton"),
                        titleRes = R.string.connection_setting_next_button_label,
                        enabled = enabledInput,
                        isLoading = authResult.isLoading(),
                        onClick = onClick
                    )
                    // When the domain cannot be edited, both the subdomain hint and the mode
                    // switch are hidden, so the user cannot change the input mode.
                    if (canEditDomain) {
                        // The hint explaining which part of the URL to type is shown only in
                        // subdomain mode.
                        if (!isFQDNMode) {
                            SubdomainDescription(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(16.dp)
                            )
                        }
                        SwitchInputDomain(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(16.dp),
                            isFQDNMode = isFQDNMode,
                            onInputModeToggle = onInputModeToggle
                        )
                    }
                }

                Licenses(
                    modifier = Modifier.padding(16.dp),
                    onLicenseAgreementClick = onLicenseAgreementClick,
                    onOpenSourceLicenseClick = onOpenSourceLicenseClick
                )
            }
        }
    }
}

/**
 * FQDN mode gets null and so no suffix slot. Subdomain mode gets the fixed domain suffix.
 */
@Composable
private fun domainInputSuffix(isFQDNMode: Boolean): (@Composable () -> Unit)? {
    return if (isFQDNMode) {
        null
    } else {
        ComposableSingletons.cybozuDomainSuffix
    }
}

/**
 * Info panel for subdomain mode: a rounded surfaceVariant box with an icon, a short description
 * and a sample URL.
 */
@Composable
private fun SubdomainDescription(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .background(
                color = MaterialTheme.colorScheme.surfaceVariant,
                shape = RoundedCornerShape(MaterialTheme.cornerRadius.subcontent)
            )
    ) {
        Row(
            modifier = Modifier
                .fillMaxSize()
                .padding(12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // contentDescription is null, so accessibility services treat the icon as decorative
            // and read only the text beside it.
            Icon(
                painter = painterResource(DesignSystemR.drawable.info_20px),
                contentDescription = null,
                modifier = Modifier.padding(end = 8.dp),
                tint = MaterialTheme.colorScheme.onSurfaceVariant
            )
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(R.string.connection_setting_subdomain_description),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall
                )
                Text(
                    text = buildAnnotatedString {
                        append("https://")
                        withStyle(SpanStyle(color = MaterialTheme.colorScheme.error)) {
                            append(stringResource(R.string.connection_setting_subdomain_label))
                        }
                        append(".cybozu.com/")
                    },
                    modifier = Modifier.padding(top = 8.dp),
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.bodyLarge
                )
            }
        }
    }
}

/**
 * A label row for the mode switch; weight(1f) gives the text all remaining width, which pushes
 * GaroonSwitch to the end of the row.
 */
@Composable
private fun SwitchInputDomain(
    modifier: Modifier = Modifier,
    isFQDNMode: Boolean,
    onInputModeToggle: (Boolean) -> Unit
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(R.string.connection_setting_switch_domain_label),
            modifier = Modifier.weight(1f),
            color = MaterialTheme.colorScheme.onBackground,
            style = MaterialTheme.typography.bodyMedium
        )
        GaroonSwitch(isFQDNMode, onInputModeToggle)
    }
}

/**
 * Default state: empty input and no result, so no banner appears and the submit button is not
 * loading.
 */
@Preview
@Composable
fun ConnectionSettingScreenPreview() {
    GaroonMobileTheme {
        ConnectionSettingScreen(
            input = ConnectionSettingInput.Empty,
            authResult = null
        )
    }
}

/**
 * With canEditDomain set to false, this preview shows the disabled field and no subdomain hint or
 * mode switch.
 */
@Preview
@Composable
fun ConnectionSettingScreenCannotEditDomainPreview() {
    GaroonMobileTheme {
        ConnectionSettingScreen(
            input = ConnectionSettingInput.Empty.copy(
                canEditDomain = false
            ),
            authResult = null
        )
    }
}

/**
 * Editable input holding the value "kintone", with no result.
 */
@Preview
@Composable
fun ConnectionSettingScreenIsInputDomainPreview() {
    GaroonMobileTheme {
        ConnectionSettingScreen(
            input = ConnectionSettingInput.Empty.copy(
                canEditDomain = true,
                inputDomain = GaroonInputDomain("kintone", false)
            ),
            authResult = null
        )
    }
}

/**
 * Error state for a package id entered as the domain, which shows the banner together with the
 * Play Store link.
 */
@Preview
@Composable
fun ConnectionSettingScreenIsInputPackageDomainPreview() {
    GaroonMobileTheme {
        ConnectionSettingScreen(
            input = ConnectionSettingInput.Empty.copy(
                canEditDomain = true,
                inputDomain = GaroonInputDomain("com.cybozu.garoon.onp.mobile", true)
            ),
            authResult = AuthResult.Error(
                cause = ConnectionSettingUiError.URLIsGaroonPackage
            )
        )
    }
}
