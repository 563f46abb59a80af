/*
 * Draws a full-screen Compose form for changing attendance on a schedule event and hands every
 * user action back through callbacks instead of holding any state itself.
 * ScheduleEventParticipationChangeScreen reads one ScheduleEventParticipationChangeUiState and
 * lays out, from top to bottom, an optional error, the confirmation text with the event subject,
 * an optional repeat-range radio group and the notify switch, each drawn by a private composable.
 * The top-bar submit button reads isNotify and the selected range from that same uiState when
 * clicked, so the caller must write range and switch changes back into uiState for submit to send
 * them. While isSending is true the submit button is disabled and a spinner overlay covers the
 * content.
 */
package com.cybozu.garoon.mobile.feature.schedule_detail.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalMinimumInteractiveComponentSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.minimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import com.cybozu.garoon.mobile.core.designsystem.component.GaroonErrorField
import com.cybozu.garoon.mobile.core.designsystem.component.GaroonHorizontalDivider
import com.cybozu.garoon.mobile.core.designsystem.component.GaroonIcon
import com.cybozu.garoon.mobile.core.designsystem.component.GaroonSwitch
import com.cybozu.garoon.mobile.core.designsystem.component.GaroonTopAppBar
import com.cybozu.garoon.mobile.core.designsystem.component.MultipleEventsCutter
import com.cybozu.garoon.mobile.core.designsystem.icon.GaroonIcons
import com.cybozu.garoon.mobile.core.designsystem.theme.GaroonMobileTheme
import com.cybozu.garoon.mobile.core.designsystem.theme.cornerRadius
import com.cybozu.garoon.mobile.core.designsystem.theme.extendColors
import com.cybozu.garoon.mobile.core.model.schedule.RepeatingEventRange
import com.cybozu.garoon.mobile.core.ui.GaroonUiError
import com.cybozu.garoon.mobile.strings.R

/**
 * スケジュールイベントの出欠変更を表示する画面
 *
 * @param title App Bar のタイトル
 * @param submitButtonLabel App Bar の送信ボタンラベル
 * @param confirmationMessage 確認用の文言
 * @param uiState 画面の表示状態
 * @param onCloseClick App Bar の閉じるボタン押下時のコールバック
 * @param onSubmitClick 送信ボタン押下時のコールバック。(通知するか, 反復範囲) を受け取る
 * @param onRangeSelect 反復範囲選択時のコールバック
 * @param onNotifyChange 通知スイッチ切替時のコールバック
 * @param modifier スクリーンに適用する [Modifier]
 */
@Composable
fun ScheduleEventParticipationChangeScreen(
    title: String,
    submitButtonLabel: String,
    confirmationMessage: String,
    uiState: ScheduleEventParticipationChangeUiState,
    onCloseClick: () -> Unit,
    onSubmitClick: (notify: Boolean, range: RepeatingEventRange?) -> Unit,
    onRangeSelect: (RepeatingEventRange) -> Unit,
    onNotifyChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Scaffold gives innerPadding for the top bar, and both the scrolling Column and the sending
    // overlay apply it, so neither is drawn under the app bar. The submit lambda reads uiState
    // from the current composition. For a single event, rangeSelection is null and a click with
    // notify on calls onSubmitClick(true, null).
    Scaffold(
        modifier = modifier,
        topBar = {
            ScheduleEventParticipationChangeAppBar(
                title = title,
                submitButtonLabel = submitButtonLabel,
                submitEnabled = !uiState.isSending,
                onCloseClick = onCloseClick,
                onSubmitClick = {
                    onSubmitClick(uiState.isNotify, uiState.rangeSelection?.selectedRange)
                },
            )
        },
        containerColor = MaterialTheme.colorScheme.surface,
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .padding(innerPadding)
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(bottom = 32.dp),
        ) {
            // When an error is present it is placed first, above the confirmation. errorMessage
            // needs a Context, which is taken from LocalContext, to build its text.
            uiState.error?.let { error ->
                GaroonErrorField(
                    errorMessage = error.errorMessage(LocalContext.current),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, top = 4.dp, end = 16.dp, bottom = 12.dp),
                )
            }

            // Always shown, whatever the error or range state, so the user can see which event the
            // change applies to.
            ParticipationChangeConfirmation(
                message = confirmationMessage,
                displaySubject = uiState.displaySubject,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 16.dp),
            )

            // The range block and its two dividers appear only when rangeSelection is non-null.
            // When it is null, submit passes a null range.
            uiState.rangeSelection?.let { rangeSelection ->
                GaroonHorizontalDivider()
                RangeSelector(
                    selection = rangeSelection,
                    onRangeSelect = onRangeSelect,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 4.dp, top = 12.dp, end = 16.dp, bottom = 4.dp),
                )
                // The closing divider separates the radio group from the notify panel below it.
                GaroonHorizontalDivider()
            }

            // The top padding depends on whether the range block exists. It is 24dp below the
            // closing divider, and 8dp directly under the confirmation, which already adds 16dp of
            // bottom padding.
            NotifySwitch(
                isNotify = uiState.isNotify,
                onNotifyChange = onNotifyChange,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 16.dp,
                        top = if (uiState.rangeSelection != null) 24.dp else 8.dp,
                        end = 16.dp,
                    ),
            )
        }

        // This Box comes after the Column in the Scaffold content, so it is drawn on top of the
        // form and over the same padded area. The top bar stays outside it, and its submit button
        // is disabled separately through submitEnabled.
        if (uiState.isSending) {
            // remember keeps one interaction source for as long as the overlay stays in
            // composition. With indication set to null, taps on the overlay show no ripple.
            val interactionSource = remember { MutableInteractionSource() }
            // Consumes touches on the content while sending
            Box(
                modifier = Modifier
                    .padding(innerPadding)
                    .fillMaxSize()
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        onClick = {},
                    ),
            ) {
                // The spinner is centred in the covered area, not on the whole screen, because the
                // Box uses innerPadding.
                CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
            }
        }
    }
}

/**
 * Puts the close icon in the navigation slot and the submit button in actions. A 12dp spacer after
 * the button keeps a gap at the end of the bar.
 */
@Composable
private fun ScheduleEventParticipationChangeAppBar(
    title: String,
    submitButtonLabel: String,
    submitEnabled: Boolean,
    onCloseClick: () -> Unit,
    onSubmitClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The events cutter is remembered inside actions, so the same instance survives
    // recompositions. Each submit click is handed to its processEvent together with onSubmitClick
    // instead of calling onSubmitClick directly. While enabled is false, the button takes no
    // clicks at all.
    GaroonTopAppBar(
        modifier = modifier,
        title = title,
        navigationIcon = {
            IconButton(
                onClick = onCloseClick,
                content = { GaroonIcon(vector = GaroonIcons.Close) },
            )
        },
        actions = {
            val submitEventsCutter = remember { MultipleEventsCutter() }
            Button(
                onClick = { submitEventsCutter.processEvent(onSubmitClick) },
                enabled = submitEnabled,
                contentPadding = PaddingValues(horizontal = 12.dp, vertical = 0.dp),
            ) {
                // The vertical content padding is 0dp, so the button's height comes from the
                // Button's own minimum size and this label.
                Text(
                    text = submitButtonLabel,
                    style = MaterialTheme.typography.labelLarge,
                )
            }
            Spacer(modifier = Modifier.width(12.dp))
        },
    )
}

/**
 * Stacks the caller's message and the event subject with 12dp between them. The subject is bold
 * and uses onSurfaceVariant, so it stands apart from the onSurface message.
 */
@Composable
private fun ParticipationChangeConfirmation(
    message: String,
    displaySubject: String,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Text(
            text = message,
            style = MaterialTheme.typography.bodyLarge,
            color = MaterialTheme.colorScheme.onSurface,
        )
        Text(
            text = displaySubject,
            style = MaterialTheme.typography.bodyLarge,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            fontWeight = FontWeight.Bold,
        )
    }
}

/**
 * Draws one radio row for every RepeatingEventRange entry and marks the one equal to
 * selection.selectedRange. A tap only calls onRangeSelect, so the mark moves only after the caller
 * updates uiState.
 */
@Composable
private fun RangeSelector(
    selection: ScheduleEventParticipationChangeUiState.RangeSelection,
    onRangeSelect: (RepeatingEventRange) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier) {
        // Both strings are read outside the text builder so that the visible label and its
        // accessibility description can share them.
        val label = stringResource(R.string.schedule_participation_range_label)
        val requiredContentDescription = stringResource(R.string.common_required_content_description)
        Text(
            text = buildAnnotatedString {
                // The label is shown as the plain label followed by an asterisk in the error
                // colour.
                append(label)
                withStyle(SpanStyle(color = MaterialTheme.colorScheme.error)) {
                    append("*")
                }
            },
            style = MaterialTheme.typography.bodyLarge,
            color = MaterialTheme.colorScheme.onSurface,
            modifier = Modifier
                .padding(start = 12.dp)
                .semantics {
                    // Screen readers hear the label followed by the required-field wording instead
                    // of the bare asterisk. For example, label L and required text R are read as
                    // "L R".
                    contentDescription = "$label $requiredContentDescription"
                },
        )
        // selectableGroup marks the rows as one radio group for accessibility services.
        Column(modifier = Modifier.selectableGroup()) {
            // The rows follow the declaration order of the enum entries. The when below has one
            // branch for each value and no else, so adding an entry to RepeatingEventRange stops
            // compilation here until that entry gets a label.
            RepeatingEventRange.entries.forEach { range ->
                val rowLabel = when (range) {
                    // The first two options put selection.dateText into their string. For
                    // AllEvents the string takes no arguments.
                    RepeatingEventRange.ThisEventOnly ->
                        stringResource(
                            R.string.schedule_participation_range_this_event_only_label,
                            selection.dateText,
                        )

                    RepeatingEventRange.OnAndAfterThisEvent ->
                        stringResource(
                            R.string.schedule_participation_range_on_and_after_label,
                            selection.dateText,
                        )

                    RepeatingEventRange.AllEvents ->
                        stringResource(R.string.schedule_participation_range_all_label)
                }
                // The all-events option is drawn in the error colour, and the other options in
                // onSurface.
                val labelColor = when (range) {
                    RepeatingEventRange.AllEvents ->
                        MaterialTheme.colorScheme.error

                    else ->
                        MaterialTheme.colorScheme.onSurface
                }
                // Selection is decided by equality. With selectedRange ThisEventOnly, only the
                // first row shows as selected.
                RangeRow(
                    label = rowLabel,
                    labelColor = labelColor,
                    selected = selection.selectedRange == range,
                    onClick = { onRangeSelect(range) },
                )
            }
        }
    }
}

/**
 * The whole row is the selectable target, with Role.RadioButton. The RadioButton gets onClick
 * null, so it takes no clicks of its own, and a tap anywhere on the row, label included, fires
 * onClick once.
 */
@Composable
private fun RangeRow(
    label: String,
    labelColor: Color,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .selectable(
                selected = selected,
                role = Role.RadioButton,
                onClick = onClick,
            ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The minimum interactive size keeps the non-clickable radio at the same footprint as a
        // clickable one, so the row height and spacing stay unchanged.
        RadioButton(
            selected = selected,
            onClick = null,
            modifier = Modifier.minimumInteractiveComponentSize(),
        )
        Text(
            text = label,
            style = MaterialTheme.typography.bodyLarge,
            color = labelColor,
        )
    }
}

/**
 * Shows a rounded, tinted panel with a label-and-switch row and a description below it. The switch
 * reflects isNotify, and each toggle passes the new value to onNotifyChange. The switch only
 * changes state once the caller feeds that value back.
 */
@Composable
private fun NotifySwitch(
    isNotify: Boolean,
    onNotifyChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .background(
                color = MaterialTheme.extendColors.neutral8,
                shape = RoundedCornerShape(MaterialTheme.cornerRadius.subcontent),
            )
            .padding(12.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) makes the label take all the remaining width, so the switch stays at the
            // end and a long label wraps instead of pushing the switch off.
            Text(
                text = stringResource(R.string.schedule_participation_notify_label),
                style = MaterialTheme.typography.bodyLarge,
                color = MaterialTheme.colorScheme.onSurface,
                modifier = Modifier.weight(1f),
            )
            // Removes the minimum touch target size around the switch
            CompositionLocalProvider(LocalMinimumInteractiveComponentSize provides 0.dp) {
                GaroonSwitch(
                    checked = isNotify,
                    onCheckedChange = onNotifyChange,
                )
            }
        }
        // The smaller description sits under the row, 8dp apart because of spacedBy.
        Text(
            text = stringResource(R.string.schedule_participation_notify_description),
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
    }
}

/**
 * プレビュー用の [ScheduleEventParticipationChangeUiState] を生成する
 */
internal fun createPreviewUiState(
    rangeSelection: ScheduleEventParticipationChangeUiState.RangeSelection? = null,
    isSending: Boolean = false,
    error: GaroonUiError? = null,
): ScheduleEventParticipationChangeUiState {
    // The subject is fixed and notify is on, so previews differ only in range, sending state and
    // error.
    return ScheduleEventParticipationChangeUiState(
        displaySubject = "打合:朝会",
        rangeSelection = rangeSelection,
        isNotify = true,
        isSending = isSending,
        error = error,
    )
}

/**
 * The base case has no range, no error and is not sending. The range block is absent and the
 * notify panel sits 8dp below the confirmation.
 */
@Composable
@PreviewLightDark
fun ScheduleEventParticipationChangeScreenPreview() {
    GaroonMobileTheme {
        ScheduleEventParticipationChangeScreen(
            title = "打合・その他の出欠",
            submitButtonLabel = "決定",
            confirmationMessage = "以下の予定の出欠をご連絡ください。",
            uiState = createPreviewUiState(),
            onCloseClick = {},
            onSubmitClick = { _, _ -> },
            onRangeSelect = {},
            onNotifyChange = {},
        )
    }
}

/**
 * ThisEventOnly is selected, and the date text fills the first two row labels. This shows the
 * dividers and the 24dp gap above the notify panel.
 */
@Composable
@PreviewLightDark
fun ScheduleEventParticipationChangeScreenRepeatingPreview() {
    GaroonMobileTheme {
        ScheduleEventParticipationChangeScreen(
            title = "打合・その他の出欠",
            submitButtonLabel = "決定",
            confirmationMessage = "以下の予定の出欠をご連絡ください。",
            uiState = createPreviewUiState(
                rangeSelection = ScheduleEventParticipationChangeUiState.RangeSelection(
                    selectedRange = RepeatingEventRange.ThisEventOnly,
                    dateText = "1月26日(月)",
                ),
            ),
            onCloseClick = {},
            onSubmitClick = { _, _ -> },
            onRangeSelect = {},
            onNotifyChange = {},
        )
    }
}

/**
 * This preview shows an API error above the confirmation.
 */
@Composable
@PreviewLightDark
fun ScheduleEventParticipationChangeScreenErrorPreview() {
    GaroonMobileTheme(content = ComposableSingletonsScheduleEventParticipationChangeScreenKt.errorPreview)
}

/**
 * The repeating layout with isSending set shows the disabled submit button and the spinner overlay
 * on top of the form.
 */
@Composable
@PreviewLightDark
fun ScheduleEventParticipationChangeScreenSendingPreview() {
    GaroonMobileTheme {
        ScheduleEventParticipationChangeScreen(
            title = "打合・その他の出欠",
            submitButtonLabel = "決定",
            confirmationMessage = "以下の予定の出欠をご連絡ください。",
            uiState = createPreviewUiState(
                rangeSelection = ScheduleEventParticipationChangeUiState.RangeSelection(
                    selectedRange = RepeatingEventRange.ThisEventOnly,
                    dateText = "1月26日(月)",
                ),
                isSending = true,
            ),
            onCloseClick = {},
            onSubmitClick = { _, _ -> },
            onRangeSelect = {},
            onNotifyChange = {},
        )
    }
}
