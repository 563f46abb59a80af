/*
 * Provides two internal Compose pieces and four previews of ClientCertificatePfxScreen. The pieces
 * are a back-arrow icon and the import button's icon-plus-label row. Each preview starts from
 * ClientCertificatePfxUiState.Empty and replaces its input with the same test URL and an empty
 * password. Only pfxImportResult or authResult then differ, so each preview isolates one screen
 * state. The screen receives authResult as its own argument, separate from uiState.
 */
package com.cybozu.garoon.mobile.feature.authentication.client_certificate_pfx

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.cybozu.garoon.mobile.core.designsystem.R
import com.cybozu.garoon.mobile.feature.authentication.AuthResult
import com.cybozu.garoon.mobile.feature.authentication.R as AuthenticationR
import com.cybozu.garoon.mobile.strings.R as StringsR

import java.net.URL

@Composable
internal fun BackButtonIcon() {
    // The back icon has a content description, so accessibility services can announce the arrow.
    // The import icon below has none.
    Icon(
        painter = painterResource(R.drawable.arrow_back_24px),
        contentDescription = stringResource(StringsR.string.common_go_back_button_content_description),
    )
}

@Composable
internal fun RowScope.ImportButtonContent() {
    // A null content description marks this icon as decorative, because the Text after it already
    // names the button. The icon is 18.dp rather than its 20px asset name.
    Icon(
        painter = painterResource(AuthenticationR.drawable.input_20px),
        contentDescription = null,
        modifier = Modifier.size(18.dp),
    )
    // The Material button icon spacing keeps the gap between icon and label the same as in other
    // Material buttons.
    Spacer(Modifier.size(ButtonDefaults.IconSpacing))
    Text(text = stringResource(StringsR.string.client_certificate_pfx_import_button_label))
}

@Composable
@Preview(showBackground = true, group = "screen")
private fun EmptyScreenPreview() {
    // Keeps Empty's pfxImportResult and a null authResult, so this preview shows the screen before
    // any file is chosen or any authentication result exists.
    ClientCertificatePfxScreen(
        uiState = ClientCertificatePfxUiState.Empty.copy(
            input = ClientCertificatePfxInput(
                environment = URL("https://test.example"),
                pfxPassword = "",
            ),
        ),
        authResult = null,
    )
}

@Composable
@Preview(showBackground = true, group = "screen")
private fun SuccessScreenPreview() {
    // Only pfxImportResult changes, to Success with filename "test.pfx". authResult stays null, so
    // no authentication outcome is shown next to the imported file.
    ClientCertificatePfxScreen(
        uiState = ClientCertificatePfxUiState.Empty.copy(
            input = ClientCertificatePfxInput(
                environment = URL("https://test.example"),
                pfxPassword = "",
            ),
            pfxImportResult = PfxImportResult.Success(filename = "test.pfx", pfxBase64 = "dummy"),
        ),
        authResult = null,
    )
}

/**
 * The error reaches the screen through authResult, not pfxImportResult, which keeps Empty's value
 * here.
 */
@Composable
@Preview(showBackground = true, group = "screen")
private fun InvalidPasswordScreenPreview() {
    ClientCertificatePfxScreen(
        uiState = ClientCertificatePfxUiState.Empty.copy(
            input = ClientCertificatePfxInput(
                environment = URL("https://test.example"),
                pfxPassword = "",
            ),
        ),
        authResult = AuthResult.Error(ClientCertificatePfxAuthenticationUiError.InvalidPasswordOrBrokenCertificate),
    )
}

/**
 * The import failure comes from pfxImportResult while authResult stays null, the reverse of the
 * invalid-password preview.
 */
@Composable
@Preview(showBackground = true, group = "screen")
private fun FailureScreenPreview() {
    ClientCertificatePfxScreen(
        uiState = ClientCertificatePfxUiState.Empty.copy(
            input = ClientCertificatePfxInput(
                environment = URL("https://test.example"),
                pfxPassword = "",
            ),
            pfxImportResult = PfxImportResult.Failure,
        ),
        authResult = null,
    )
}
