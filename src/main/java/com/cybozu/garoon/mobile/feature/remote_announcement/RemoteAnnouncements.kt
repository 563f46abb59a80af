/*
 * Shows a remote announcement as a full screen, or a blank background-colored screen when there is
 * none, driven by the view model's UI state. RemoteAnnouncementsRoute collects that state. For an
 * existing announcement it renders RemoteAnnouncementScreen. For the empty state it calls the
 * finish callback once. The screen's close button reports whether the "never show" checkbox was
 * ticked, and the route forwards that to consume on the view model together with the announcement.
 * While an activity is reachable, back press is intercepted for the whole route.
 */
package com.cybozu.garoon.mobile.feature.remote_announcement

import android.content.Intent
import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.cybozu.garoon.mobile.core.designsystem.component.GaroonClickableLinkText
import com.cybozu.garoon.mobile.core.designsystem.component.GaroonTopAppBar
import com.cybozu.garoon.mobile.core.designsystem.theme.GaroonMobileTheme
import com.cybozu.garoon.mobile.core.model.announcement.RemoteAnnouncement
import com.cybozu.garoon.mobile.core.ui.getActivity
import com.cybozu.garoon.mobile.core.ui.startActivitySafely
import com.cybozu.garoon.mobile.strings.R

@Composable
internal fun RemoteAnnouncementsRoute(
    modifier: Modifier = Modifier,
    viewModel: RemoteAnnouncementsViewModel = hiltViewModel(),
    onRemoteAnnouncementFinish: () -> Unit
) {
    // collectAsStateWithLifecycle only collects while the lifecycle is at least STARTED, so state
    // changes arriving in the background are picked up on return.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // Binding to a local val is what allows the smart casts below, since a delegated property
    // cannot be smart-cast.
    when (val state = uiState) {
        is RemoteAnnouncementUiState.Exist -> {
            // Closing does not navigate here; it only calls consume, and anything further depends
            // on a later uiState change.
            RemoteAnnouncementScreen(
                remoteAnnouncement = state.remoteAnnouncement,
                modifier = modifier,
                onClose = { hideRemoteAnnouncementInfo ->
                    viewModel.consume(
                        remoteAnnouncement = state.remoteAnnouncement,
                        neverShow = hideRemoteAnnouncementInfo
                    )
                }
            )
        }

        is RemoteAnnouncementUiState.Empty -> {
            // Keyed on Unit, the effect runs the callback once each time this branch enters
            // composition, not on every recomposition.
            LaunchedEffect(Unit) {
                onRemoteAnnouncementFinish()
            }
            EmptyScreen()
        }

        else -> {
            // Any other state falls through to the same blank screen.
            EmptyScreen()
        }
    }

    // Back press closes the whole task instead of returning to the previous screen
    val activity = LocalContext.current.getActivity()
    // getActivity can yield null when the context is not backed by an activity; then no handler is
    // installed and the default back behavior applies.
    if (activity != null) {
        BackHandler { activity.finishAffinity() }
    }
}

@Composable
internal fun RemoteAnnouncementScreen(
    remoteAnnouncement: RemoteAnnouncement,
    modifier: Modifier = Modifier,
    onClose: (hideRemoteAnnouncementInfo: Boolean) -> Unit = {}
) {
    Scaffold(
        modifier = modifier,
        topBar = { GaroonTopAppBar(title = remoteAnnouncement.title) }
    ) { paddingValues ->
        val context = LocalContext.current
        Column(
            modifier = Modifier.padding(paddingValues),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // weight(1f) gives the text all leftover height, so the button and checkbox stay at
            // the bottom while long content scrolls inside this area.
            GaroonClickableLinkText(
                text = remoteAnnouncement.content,
                style = MaterialTheme.typography.bodyLarge,
                color = MaterialTheme.colorScheme.onBackground,
                modifier = Modifier
                    .padding(start = 24.dp, end = 24.dp, top = 24.dp)
                    .weight(1f)
                    .verticalScroll(rememberScrollState())
            ) {
                // The tapped link string is passed unchanged into an ACTION_VIEW intent.
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(it))
                context.startActivitySafely(intent)
            }
            // Keyed on the announcement, so a different announcement starts with the box unchecked
            // again; the value is not saved across configuration changes.
            var neverShowCheckBox by remember(remoteAnnouncement) { mutableStateOf(false) }
            // The checkbox value is read when the click happens, so the latest toggle is what
            // onClose receives.
            Button(
                onClick = { onClose(neverShowCheckBox) },
                modifier = Modifier
                    .padding(start = 16.dp, end = 16.dp, top = 32.dp)
                    .fillMaxWidth()
            ) {
                Text(
                    text = stringResource(R.string.remote_announcements_close_button_label),
                    modifier = Modifier.padding(start = 8.dp, end = 8.dp)
                )
            }
            // Making the whole row clickable lets a tap on the label toggle the same state as the
            // checkbox itself.
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center,
                modifier = Modifier
                    .padding(top = 4.dp)
                    .clickable { neverShowCheckBox = !neverShowCheckBox }
            ) {
                Checkbox(
                    checked = neverShowCheckBox,
                    onCheckedChange = { neverShowCheckBox = !neverShowCheckBox }
                )
                Text(
                    text = stringResource(R.string.remote_announcements_never_show_checkbox_label),
                    style = MaterialTheme.typography.bodyMedium,
                    color = MaterialTheme.colorScheme.onSurface,
                    modifier = Modifier.padding(end = 16.dp)
                )
            }
            Spacer(modifier = Modifier.height(24.dp))
        }
    }
}

/**
 * Renders the screen inside the app theme with a sample multi-line announcement; onClose keeps its
 * no-op default.
 */
@Composable
@Preview
fun RemoteAnnouncementPreview() {
    GaroonMobileTheme {
        RemoteAnnouncementScreen(
            remoteAnnouncement = RemoteAnnouncement(
                id = "555",
                title = "present server time",
                content = """
                ----------------------------------------------------------
                - システム名 : Garoon5
                - URL : https://sample-company.example/g/
                - 接続時刻 : 2023-10-23 14:55
                ----------------------------------------------------------
                接続開始しました。
            """.trimIndent()
            )
        )
    }
}

/**
 * The Surface has empty content and only fills the screen with the theme background.
 */
@Composable
private fun EmptyScreen() = Surface(
    modifier = Modifier.fillMaxSize(),
    color = MaterialTheme.colorScheme.background
) {}
