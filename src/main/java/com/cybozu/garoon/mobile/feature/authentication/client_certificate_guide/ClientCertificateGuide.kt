/*
 * Shows the guide screen for signing in with a client certificate and moves to the next auth step
 * once a certificate import succeeds. ClientCertificateGuideRoute collects the view model's UI
 * state and hands it to the stateless ClientCertificateGuideScreen, which shows the domain, three
 * instruction steps and a footer. The footer's import action calls the view model's importPfx.
 * When the collected state's authResult becomes AuthResult.Success, the route calls
 * onNavigateToNextStep with AuthStep.ClientCertificatePfx and then calls stepProceeded on the view
 * model, in that order.
 */
package com.cybozu.garoon.mobile.feature.authentication.client_certificate_guide

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.IconButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.tooling.preview.PreviewScreenSizes
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.cybozu.garoon.mobile.core.designsystem.component.GaroonClickableText
import com.cybozu.garoon.mobile.core.designsystem.component.GaroonHorizontalDivider
import com.cybozu.garoon.mobile.core.designsystem.component.GaroonTextLink
import com.cybozu.garoon.mobile.core.designsystem.component.GaroonTopAppBar
import com.cybozu.garoon.mobile.core.designsystem.component.StepItem
import com.cybozu.garoon.mobile.core.designsystem.theme.GaroonMobileTheme
import com.cybozu.garoon.mobile.feature.authentication.AuthResult
import com.cybozu.garoon.mobile.slash.datasource.database.AuthStep
import com.cybozu.garoon.mobile.strings.R
import com.cybozu.garoon.mobile.core.designsystem.R as DesignSystemR

@Composable
fun ClientCertificateGuideRoute(
    modifier: Modifier = Modifier,
    viewModel: ClientCertificateGuideViewModel = hiltViewModel<ClientCertificateGuideViewModel>(),
    onPopBackStack: () -> Unit = {},
    onNavigateToNextStep: (AuthStep) -> Unit = {},
) {
    // Collection follows the lifecycle, so state updates stop while the screen is below the
    // started state and resume when it returns.
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    // Keying remember on the view model keeps one function reference across recompositions, so the
    // screen gets an equal lambda each time; a different view model instance yields a new
    // reference.
    val onImportPfxClick = remember(viewModel) { viewModel::importPfx }

    ClientCertificateGuideScreen(
        uiState = state,
        modifier = modifier,
        onPopBackStack = onPopBackStack,
        onImportPfxClick = onImportPfxClick,
    )

    // The effect exists only while this branch is composed, and its Unit key makes it run once per
    // entry. It does not rerun on recompositions that stay in Success, but it runs again if
    // authResult leaves Success and later returns to it.
    if (state.authResult is AuthResult.Success) {
        // Because the effect is keyed on Unit and never restarts, this holder lets it call the
        // newest callback from the caller rather than the one captured at launch.
        val currentOnNavigateToNextStep by rememberUpdatedState(onNavigateToNextStep)
        LaunchedEffect(Unit) {
            // Navigation is requested before the view model is told the step proceeded, so the
            // callback runs while the state still reports Success.
            currentOnNavigateToNextStep(AuthStep.ClientCertificatePfx)
            viewModel.stepProceeded()
        }
    }
}

@Composable
fun ClientCertificateGuideScreen(
    uiState: ClientCertificateGuideUiState,
    modifier: Modifier = Modifier,
    onPopBackStack: () -> Unit,
    onImportPfxClick: () -> Unit = {},
) {
    // Scaffold measures the top bar and passes its height to the content as innerPadding, which
    // keeps the body from being drawn under the bar.
    Scaffold(
        modifier = modifier,
        topBar = {
            GaroonTopAppBar(
                title = stringResource(R.string.client_certificate_guide_bar_title),
                navigationIcon = {
                    IconButton(onClick = onPopBackStack) {
                        // A null contentDescription leaves the back button without a spoken label
                        // for accessibility services.
                        Icon(
                            Icons.AutoMirrored.Filled.ArrowBack,
                            contentDescription = null,
                        )
                    }
                },
            )
        }
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(innerPadding),
            verticalArrangement = Arrangement.SpaceBetween,
        ) {
            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    modifier = Modifier.padding(top = 16.dp),
                    text = stringResource(R.string.client_certificate_guide_domain_description),
                    style = MaterialTheme.typography.titleMedium,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
                // The fqdn from the state is shown exactly as given; an empty value leaves only
                // the 12dp top gap.
                Text(
                    modifier = Modifier.padding(top = 12.dp),
                    text = uiState.fqdn,
                    style = MaterialTheme.typography.bodyMedium,
                    color = MaterialTheme.colorScheme.onBackground,
                )
                // One modifier is shared by the description and all three steps, so each gets the
                // same 16dp side insets and a 24dp gap above it.
                val bodyModifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 24.dp, end = 16.dp)
                Text(
                    modifier = bodyModifier,
                    text = stringResource(R.string.client_certificate_guide_description),
                    style = MaterialTheme.typography.bodyMedium,
                    color = MaterialTheme.colorScheme.onBackground,
                )
                StepItem(
                    title = stringResource(R.string.client_certificate_guide_step1_title),
                    description = stringResource(R.string.client_certificate_guide_step1_description),
                    modifier = bodyModifier,
                )
                StepItem(
                    title = stringResource(R.string.client_certificate_guide_step2_title),
                    description = stringResource(R.string.client_certificate_guide_step2_description),
                    modifier = bodyModifier,
                )
                StepItem(
                    title = stringResource(R.string.client_certificate_guide_step3_title),
                    description = stringResource(R.string.client_certificate_guide_step3_description),
                    modifier = bodyModifier,
                )
                // The 24dp spacer and the divider set the footer apart from the steps.
                Spacer(modifier = Modifier.height(24.dp))
                GaroonHorizontalDivider()
                // guideLink() is read from the state on each recomposition and passed down as the
                // help link's target.
                Footer(
                    uiState.guideLink(),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 16.dp),
                    onImportPfxClick,
                )
            }
        }
    }
}

/**
 * Builds two info rows, each followed by an action: a link to the guide and a clickable label that
 * starts the PFX import. The actions use a 28dp start inset, which is the 8dp gap plus 20dp. This
 * lines each action up with the text in its row when the icon is 20dp wide.
 */
@Composable
private fun Footer(
    guideLink: String,
    modifier: Modifier = Modifier,
    onImportPfxClick: () -> Unit = {},
) {
    Column(modifier = modifier) {
        Row {
            Icon(
                painter = painterResource(DesignSystemR.drawable.info_20px),
                contentDescription = null,
                tint = MaterialTheme.colorScheme.onBackground,
            )
            Spacer(modifier = Modifier.width(8.dp))
            Text(
                text = stringResource(R.string.client_certificate_guide_help_description),
                style = MaterialTheme.typography.bodyLarge,
                color = MaterialTheme.colorScheme.onBackground,
            )
        }
        Spacer(modifier = Modifier.height(8.dp))
        // The link receives guideLink unchanged as its url, so whatever the state produces is what
        // the link points to.
        GaroonTextLink(
            modifier = Modifier.padding(start = 28.dp),
            text = stringResource(R.string.client_certificate_guide_link_label),
            url = guideLink,
            style = MaterialTheme.typography.bodyLarge,
        )
        Spacer(modifier = Modifier.height(16.dp))
        Row {
            Icon(
                painter = painterResource(DesignSystemR.drawable.info_20px),
                contentDescription = null,
                tint = MaterialTheme.colorScheme.onBackground,
            )
            Spacer(modifier = Modifier.width(8.dp))
            Text(
                text = stringResource(R.string.client_certificate_guide_import_pfx_description),
                style = MaterialTheme.typography.bodyLarge,
                color = MaterialTheme.colorScheme.onBackground,
            )
        }
        Spacer(modifier = Modifier.height(8.dp))
        // Tapping this label runs the callback passed down from the route, which is the view
        // model's importPfx; in the preview it is the default no-op.
        GaroonClickableText(
            modifier = Modifier.padding(start = 28.dp),
            text = stringResource(R.string.client_certificate_guide_import_pfx_button_label),
            style = MaterialTheme.typography.bodyLarge,
            color = MaterialTheme.colorScheme.primary,
            onClick = onImportPfxClick
        )
        Spacer(modifier = Modifier.height(16.dp))
    }
}

/**
 * Renders the screen in light and dark themes across several screen sizes. Only fqdn is set, other
 * state fields keep their defaults, and the callbacks do nothing, so no navigation or import can
 * happen.
 */
@PreviewLightDark
@PreviewScreenSizes
@Composable
fun ClientCertificateGuideScreenPreview() {
    GaroonMobileTheme {
        ClientCertificateGuideScreen(
            uiState = ClientCertificateGuideUiState(
                fqdn = "tenant.example",
            ),
            onPopBackStack = {},
        )
    }
}
