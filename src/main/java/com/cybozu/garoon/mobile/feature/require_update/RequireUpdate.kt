/*
 * Shows a screen telling the user the app must be updated, with a button that opens the app's
 * store listing in the Play Store app. The route only delegates to the screen. The screen puts a
 * warning icon, a description and the button in a scrollable column inside a Scaffold that has a
 * snackbar host. If launching the store activity throws, the click handler catches it and shows an
 * error snackbar from a coroutine.
 */
package com.cybozu.garoon.mobile.feature.require_update

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.cybozu.garoon.mobile.core.designsystem.theme.GaroonMobileTheme
import kotlinx.coroutines.launch

@Composable
fun RequireUpdateRoute() {
    RequireUpdateScreen()
}

@Composable
internal fun RequireUpdateScreen(modifier: Modifier = Modifier) {
    // Remembered so one host state survives recomposition and is shared between the SnackbarHost
    // and the button's failure path.
    val snackbarHostState = remember { SnackbarHostState() }
    Scaffold(
        modifier = modifier,
        topBar = ComposableSingletonsRequireUpdate.topAppBar,
        snackbarHost = { SnackbarHost(hostState = snackbarHostState) },
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(it),
        ) {
            Icon(
                painter = painterResource(id = R.drawable.warning_40px),
                contentDescription = "",
                modifier = Modifier.padding(start = 16.dp, top = 16.dp),
                tint = MaterialTheme.colorScheme.secondary,
            )
            Text(
                text = stringResource(id = com.cybozu.garoon.mobile.strings.R.string.require_update_description),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 24.dp, end = 16.dp),
                color = MaterialTheme.colorScheme.onBackground,
                style = MaterialTheme.typography.bodyLarge,
            )
            val context = LocalContext.current
            val coroutineScope = rememberCoroutineScope()
            // Resolved during composition because stringResource is composable and cannot be
            // called inside the onClick lambda.
            val unavailableGoogleStoreMessage = stringResource(
                id = com.cybozu.garoon.mobile.strings.R.string.require_update_unavailable_google_store_error_message,
            )
            Button(
                onClick = {
                    try {
                        startPlayStoreActivity(context)
                    } catch (e: Throwable) {
                        // showSnackbar suspends, so it runs in this composition-bound scope, which
                        // is cancelled when the screen leaves composition.
                        coroutineScope.launch {
                            snackbarHostState.showSnackbar(
                                message = unavailableGoogleStoreMessage,
                            )
                        }
                    }
                },
                modifier = Modifier
                    .fillMaxSize()
                    .padding(start = 16.dp, top = 32.dp, end = 16.dp),
                content = ComposableSingletonsRequireUpdate.updateButtonLabel,
            )
        }
    }
}

/**
 * Builds a VIEW intent for the store details page, pinned to the Play Store package so no browser
 * handles it; startActivity throws if nothing matches.
 */
private fun startPlayStoreActivity(context: Context) {
    Intent("android.intent.action.VIEW").apply {
        data = Uri.parse("https://play.google.com/store/apps/details?id=com.cybozu.garoon.mobile")
        setPackage("com.android.vending")
    }.also {
        context.startActivity(it)
    }
}

@Preview
@Composable
fun RequireUpdateScreenPreview() {
    // The app theme supplies the MaterialTheme colors and typography the screen reads.
    GaroonMobileTheme {
        RequireUpdateScreen()
    }
}
