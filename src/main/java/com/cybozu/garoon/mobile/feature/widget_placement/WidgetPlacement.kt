/*
 * Shows a settings screen from which the user can pin a today's-schedule widget or a bulletin
 * widget to the home screen, each with a sample image and a description. WidgetPlacementRoute
 * turns each "place" tap into an AppWidgetManager pin request whose callback is a broadcast to a
 * receiver class. It also watches the view model's isSuccess flow. WidgetPlacementScreen is
 * stateless apart from its snackbar host: when isSuccess turns true it shows a completion
 * snackbar, then calls onSuccessShown, which the route wires to the view model's clear.
 */
package com.cybozu.garoon.mobile.feature.widget_placement

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Intent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import com.cybozu.garoon.mobile.core.designsystem.component.GaroonTopAppBar
import com.cybozu.garoon.mobile.core.designsystem.theme.GaroonMobileTheme
import com.cybozu.garoon.mobile.core.designsystem.theme.cornerRadius
import com.cybozu.garoon.mobile.strings.R.string as Strings
import kotlinx.coroutines.launch

/**
 * Links the stateless screen to the view model and to the platform pin-widget API; the pinning
 * logic stays here so the screen can be previewed without a Context or view model.
 */
@Composable
fun WidgetPlacementRoute(
    onBackClick: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: WidgetPlacementViewModel = hiltViewModel(),
) {
    val context = LocalContext.current
    // The initial value false keeps the snackbar hidden until the flow emits.
    val isSuccess by viewModel.isSuccess.collectAsState(false)
    // Does nothing at all when the launcher cannot pin widgets, so no request is made and no
    // callback can arrive; the info note shown on screen is the only feedback in that case.
    val onPlacementClick: () -> Unit = {
        val appWidgetManager = AppWidgetManager.getInstance(context)
        val placeWidgetIntent = Intent(context, WidgetPlacedReceiver::class.java)
        if (appWidgetManager.isRequestPinAppWidgetSupported) {
            // The callback is an immutable broadcast to WidgetPlacedReceiver that the launcher
            // sends once the widget is placed. Both pending intents use request code 0 but name
            // different receiver components, so the system treats them as two separate pending
            // intents.
            val pinCallback =
                PendingIntent.getBroadcast(
                    context.applicationContext,
                    0,
                    placeWidgetIntent,
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
                )
            // Passing null as the extras argument means no preview configuration is sent; which
            // widget provider to pin comes from the view model's component name.
            appWidgetManager.requestPinAppWidget(viewModel.scheduleWidgetReceiverComponentName, null, pinCallback)
        }
    }
    // Does the same as onPlacementClick, but for the bulletin widget's provider and its own
    // BulletinWidgetPlacedReceiver callback.
    val onBulletinPlacementClick: () -> Unit = {
        val appWidgetManager = AppWidgetManager.getInstance(context)
        val placeWidgetIntent = Intent(context, BulletinWidgetPlacedReceiver::class.java)
        if (appWidgetManager.isRequestPinAppWidgetSupported) {
            val pinCallback =
                PendingIntent.getBroadcast(
                    context.applicationContext,
                    0,
                    placeWidgetIntent,
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
                )
            appWidgetManager.requestPinAppWidget(viewModel.bulletinWidgetReceiverComponentName, null, pinCallback)
        }
    }
    WidgetPlacementScreen(
        isSuccess = isSuccess,
        modifier = modifier,
        onPlacementClick = onPlacementClick,
        onBulletinPlacementClick = onBulletinPlacementClick,
        onSuccessShown = viewModel::clear,
        onBackClick = onBackClick,
    )
}

@Composable
internal fun WidgetPlacementScreen(
    isSuccess: Boolean,
    modifier: Modifier = Modifier,
    onPlacementClick: () -> Unit = {},
    onBulletinPlacementClick: () -> Unit = {},
    onSuccessShown: () -> Unit = {},
    onBackClick: () -> Unit = {},
) {
    // A scope tied to this composition rather than to the effect, so a running snackbar is not
    // cancelled when isSuccess changes and the effect restarts.
    val coroutineScope = rememberCoroutineScope()
    val snackbarHostState = remember { SnackbarHostState() }
    // Resolved during composition because stringResource is composable and cannot be called inside
    // the effect's coroutine.
    val completedMessage = stringResource(id = Strings.widget_placement_completed_message)
    // Keyed on isSuccess, so the effect runs again on every change of the flag; the body acts only
    // on the transition to true.
    LaunchedEffect(isSuccess) {
        if (isSuccess) {
            // showSnackbar suspends until the snackbar is dismissed or its long duration ends.
            // Launching it separately lets onSuccessShown run at once instead of waiting, and
            // keeps the message up even after the flag changes back.
            coroutineScope.launch {
                snackbarHostState.showSnackbar(
                    message = completedMessage,
                    withDismissAction = true,
                    duration = SnackbarDuration.Long,
                )
            }
            // Runs straight after the snackbar is launched, which hands the event back to the view
            // model so the same success is not reported again.
            onSuccessShown()
        }
    }
    // The Scaffold's inner padding is applied first in the column below so the content clears the
    // top bar.
    Scaffold(
        modifier = modifier,
        topBar = {
            GaroonTopAppBar(
                title = stringResource(id = Strings.widget_placement_title),
                navigationIcon = {
                    IconButton(onClick = onBackClick) {
                    }
                },
            )
        },
        snackbarHost = {
            SnackbarHost(hostState = snackbarHostState)
        },
    ) { innerPadding: PaddingValues ->
        Column(
            modifier =
                Modifier
                    .padding(innerPadding)
                    .padding(horizontal = 24.dp, vertical = 16.dp)
                    .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // A note block with a tinted, rounded background; the background comes before the
            // padding, so the colour also fills the 12dp inset.
            Row(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .background(
                            MaterialTheme.colorScheme.surfaceVariant,
                            shape = RoundedCornerShape(MaterialTheme.cornerRadius.subcontent),
                        )
                        .padding(12.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // The icon is decorative next to the note text, so it has no content description.
                Icon(
                    painter = painterResource(id = com.cybozu.garoon.mobile.core.designsystem.R.drawable.info_20px),
                    contentDescription = null,
                    modifier = Modifier.padding(end = 8.dp),
                    tint = MaterialTheme.colorScheme.onSurfaceVariant,
                )
                Text(
                    text = stringResource(id = Strings.widget_placement_unsupport_note),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
            // The title takes weight 1, which pushes the pill-shaped place button to the end of
            // the row whatever the title's length.
            Row(
                modifier =
                    Modifier
                        .padding(top = 24.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = stringResource(id = Strings.widget_placement_today_schedule),
                    modifier = Modifier.weight(1f),
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.titleMedium,
                )
                // clickable comes after padding, so the touch area is only the text bounds inside
                // the pill, not the whole coloured shape.
                Text(
                    text = stringResource(id = Strings.widget_placement_place_button_label),
                    modifier =
                        Modifier
                            .background(
                                MaterialTheme.colorScheme.primary,
                                shape = CircleShape,
                            )
                            .padding(
                                horizontal = 12.dp,
                                vertical = 4.dp,
                            )
                            .clickable(onClick = onPlacementClick),
                    color = MaterialTheme.colorScheme.onPrimary,
                    style = MaterialTheme.typography.labelLarge,
                )
            }
            // The 450dp width is capped by the column's available width on narrow screens, and
            // FillWidth scales the sample to that width while keeping its aspect ratio; this
            // drawable comes from this module's R, not the design system's.
            Image(
                painter = painterResource(id = R.drawable.today_schedule_widget_sample),
                contentDescription = null,
                modifier =
                    Modifier
                        .padding(top = 12.dp)
                        .width(450.dp)
                        .clip(RoundedCornerShape(8.dp)),
                contentScale = ContentScale.FillWidth,
            )
            Text(
                text = stringResource(id = Strings.widget_placement_today_schedule_description),
                modifier = Modifier.padding(top = 12.dp),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium,
            )
            // This repeats the schedule section's layout for the bulletin widget, with only the
            // strings, sample image and click handler changed.
            Row(
                modifier =
                    Modifier
                        .padding(top = 24.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = stringResource(id = Strings.widget_placement_bulletin),
                    modifier = Modifier.weight(1f),
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.titleMedium,
                )
                Text(
                    text = stringResource(id = Strings.widget_placement_place_button_label),
                    modifier =
                        Modifier
                            .background(
                                MaterialTheme.colorScheme.primary,
                                shape = CircleShape,
                            )
                            .padding(
                                horizontal = 12.dp,
                                vertical = 4.dp,
                            )
                            .clickable(onClick = onBulletinPlacementClick),
                    color = MaterialTheme.colorScheme.onPrimary,
                    style = MaterialTheme.typography.labelLarge,
                )
            }
            // It is sized and clipped the same way as the schedule sample, so both previews line
            // up in the column.
            Image(
                painter = painterResource(id = R.drawable.bulletin_widget_sample),
                contentDescription = null,
                modifier =
                    Modifier
                        .padding(top = 12.dp)
                        .width(450.dp)
                        .clip(RoundedCornerShape(8.dp)),
                contentScale = ContentScale.FillWidth,
            )
            Text(
                text = stringResource(id = Strings.widget_placement_bulletin_description),
                modifier = Modifier.padding(top = 12.dp),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
fun WidgetPlacementPreview() {
    GaroonMobileTheme {
    }
}
