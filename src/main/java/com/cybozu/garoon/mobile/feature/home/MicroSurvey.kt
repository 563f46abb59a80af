/*
 * Shows a one-question survey card on the home screen and reports the user's outcome to the
 * caller. MicroSurvey is the stateful entry point: it keeps the selected choice key and an
 * answered-card flag, and renders MicroSurveyQuestionCard only while uiState is a Question. It
 * turns that card's submit and close callbacks into MicroSurveyAction values for
 * onSurveyCompleted. After a submit it shows MicroSurveyAnsweredCard for a limited time, whatever
 * state the caller moves to next. The question and answered cards are stateless and draw only what
 * they are given, while the previews and previewSurvey supply sample data.
 */
package com.cybozu.garoon.mobile.feature.home

import androidx.annotation.VisibleForTesting
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp

import com.cybozu.garoon.mobile.core.designsystem.theme.GaroonMobileTheme
import com.cybozu.garoon.mobile.core.designsystem.theme.cornerRadius
import com.cybozu.garoon.mobile.core.designsystem.theme.extendColors
import com.cybozu.garoon.mobile.core.model.micro_survey.MicroSurvey
import com.cybozu.garoon.mobile.core.model.micro_survey.MicroSurveyAction
import com.cybozu.garoon.mobile.core.model.micro_survey.MicroSurveyState
import com.cybozu.garoon.mobile.strings.R as StringsR

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The caller owns the survey state. This function holds only the selection and the answered-card
 * timing, and reports either Answered with the chosen choice or Postponed.
 */
@Composable
fun MicroSurvey(
    uiState: MicroSurveyState,
    modifier: Modifier = Modifier,
    onSurveyCompleted: (MicroSurveyAction) -> Unit = {},
) {
    // Only fontScale is clamped and pixel density is kept, so dp sizes are unchanged. For example,
    // a system font scale of 2.0 becomes 1.3, while 1.15 stays 1.15.
    val density = LocalDensity.current
    // Font scale is capped at 1.3 inside the survey
    CompositionLocalProvider(
        value = LocalDensity provides Density(
            density = density.density,
            fontScale = minOf(density.fontScale, 1.3f),
        ),
    ) {
        // This is saveable, so the chosen key survives configuration changes. Null means nothing
        // has been chosen yet, and it keeps the submit button disabled.
        var selectedKeyForUI by rememberSaveable { mutableStateOf<String?>(null) }
        // This uses plain remember, so the answered-card flag is reset to false on configuration
        // change rather than restored.
        var showAnsweredCard by remember { mutableStateOf(false) }
        // The scope is tied to this composition, so if MicroSurvey leaves composition the pending
        // hide step is cancelled with it.
        val coroutineScope = rememberCoroutineScope()
        // Any state other than Question renders no question card, but the answered card below can
        // still appear.
        when (uiState) {
            is MicroSurveyState.Question ->
                MicroSurveyQuestionCard(
                    uiState = uiState,
                    selectedKey = selectedKeyForUI,
                    modifier = modifier,
                    onSelectedKeyChange = { key -> selectedKeyForUI = key },
                    onSubmit = {
                        selectedKeyForUI?.let { key ->
                            val choice = uiState.microSurvey.multipleChoice.choices.first { it.key == key }
                            // first throws if the key is not among multipleChoice.choices, so keys
                            // passed to onSelectedKeyChange must come from that list. The action
                            // is sent before the timer starts.
                            onSurveyCompleted(MicroSurveyAction.Answered(choice))
                        }
                        // The answered card is shown for four seconds
                        coroutineScope.launch {
                            // Each submit launches its own timer, so after repeated submits the
                            // earliest timer to finish hides the card.
                            showAnsweredCard = true
                            delay(4000L)
                            showAnsweredCard = false
                        }
                    },
                    onPostpone = {
                        onSurveyCompleted(MicroSurveyAction.Postponed)
                    },
                )
            else -> {}
        }
        // This is drawn after the when block, so while uiState is still Question both cards appear
        // one below the other, using the same modifier.
        if (showAnsweredCard) {
            MicroSurveyAnsweredCard(
                modifier = modifier,
            )
        }
    }
}

/**
 * Selection arrives as selectedKey and every interaction goes back through the callbacks, so the
 * caller decides what a tap changes.
 */
@Composable
internal fun MicroSurveyQuestionCard(
    uiState: MicroSurveyState.Question,
    modifier: Modifier = Modifier,
    selectedKey: String?,
    onSelectedKeyChange: (String) -> Unit,
    onSubmit: () -> Unit,
    onPostpone: () -> Unit,
) {
    Column(
        modifier = modifier
            .shadow(
                elevation = 3.dp,
                shape = RoundedCornerShape(MaterialTheme.cornerRadius.subcontent),
            )
            .background(
                color = MaterialTheme.extendColors.neutral8,
                shape = RoundedCornerShape(MaterialTheme.cornerRadius.subcontent),
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            verticalAlignment = Alignment.Top,
        ) {
            // weight(1f) gives the question text all the width left after the close button, so
            // long text wraps instead of pushing the button out.
            Text(
                modifier = Modifier
                    .weight(1f)
                    .padding(
                        start = 16.dp,
                        top = 16.dp,
                    ),
                text = uiState.microSurvey.multipleChoice.text,
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurface,
            )
            // The close button postpones the survey through onPostpone rather than answering it.
            IconButton(
                modifier = Modifier.padding(
                    start = 8.dp,
                    top = 8.dp,
                    end = 8.dp,
                ),
                onClick = onPostpone,
                content = ComposableSingletonsMicroSurveyKt.closeIcon,
            )
        }
        Spacer(modifier = Modifier.height(16.dp))
        // Choices are drawn in orderedChoices order with 4dp between rows and no gap before the
        // first, which sits 16dp below the header.
        uiState.orderedChoices.forEachIndexed { index, choice ->
            if (index != 0) {
                Spacer(modifier = Modifier.height(4.dp))
            }
            // The whole row is the click target and carries the radio role and selected state, so
            // accessibility services read each row as one radio option.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .clickable { onSelectedKeyChange(choice.key) }
                    .semantics {
                        role = Role.RadioButton
                        selected = selectedKey == choice.key
                    },
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // onClick is null so the button takes no clicks itself, and taps reach the row's
                // clickable. The fixed 40x48dp size gives every row the same minimum height.
                RadioButton(
                    modifier = Modifier.size(40.dp, 48.dp),
                    selected = selectedKey == choice.key,
                    onClick = null,
                )
                Text(
                    modifier = Modifier.weight(1f),
                    text = choice.label,
                    style = MaterialTheme.typography.bodyMedium,
                    color = MaterialTheme.colorScheme.onSurface,
                )
            }
        }
        // The button is enabled only once a choice is picked, which is what lets onSubmit find a
        // selected key.
        Button(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            enabled = selectedKey != null,
            onClick = onSubmit,
            content = ComposableSingletonsMicroSurveyKt.submitButtonLabel,
        )
    }
}

/**
 * This is a confirmation card with a check icon, a title and a description, all centred
 * horizontally inside 16dp padding.
 */
@Composable
internal fun MicroSurveyAnsweredCard(
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .shadow(
                elevation = 3.dp,
                shape = RoundedCornerShape(MaterialTheme.cornerRadius.subcontent),
            )
            .background(
                color = MaterialTheme.extendColors.neutral8,
                shape = RoundedCornerShape(MaterialTheme.cornerRadius.subcontent),
            )
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Icon(
            modifier = Modifier,
            painter = painterResource(R.drawable.check_circle_48px),
            contentDescription = "",
            tint = MaterialTheme.extendColors.green2,
        )
        Spacer(modifier = Modifier.height(12.dp))
        Text(
            text = stringResource(StringsR.string.home_micro_survey_answered_title),
            style = MaterialTheme.typography.bodyLarge,
            color = MaterialTheme.colorScheme.onSurface,
            textAlign = TextAlign.Center,
        )
        Spacer(modifier = Modifier.height(4.dp))
        Text(
            color = MaterialTheme.colorScheme.onSurface,
            text = stringResource(StringsR.string.home_micro_survey_answered_description),
            style = MaterialTheme.typography.bodyMedium,
            textAlign = TextAlign.Center,
        )
    }
}

/**
 * Each preview wraps its content in GaroonMobileTheme so it renders with the app's colours, corner
 * radii and typography.
 */
@ThemePreviews
@Composable
fun MicroSurveyPreview() {
    GaroonMobileTheme(content = ComposableSingletonsMicroSurveyKt.microSurveyPreview)
}

@ThemePreviews
@Composable
fun MicroSurveyQuestionCardPreview() {
    GaroonMobileTheme(content = ComposableSingletonsMicroSurveyKt.questionCardPreview)
}

@ThemePreviews
@Composable
fun MicroSurveyAnsweredCardPreview() {
    GaroonMobileTheme(content = ComposableSingletonsMicroSurveyKt.answeredCardPreview)
}

/**
 * This sample survey has five choices: four use Position.Random and the one keyed "none" uses
 * Position.Last, so both positions are exercised. It is marked VisibleForTesting for use by tests
 * as well as previews.
 */
@VisibleForTesting
fun previewSurvey() = MicroSurvey(
    id = "id",
    multipleChoice = MicroSurvey.MultipleChoice(
        text = "画面下の新しいメニューから旧UIに戻した「一番の理由」に、もっとも近いものを1つ教えてください",
        choices = listOf(
            MicroSurvey.MultipleChoice.Choice(
                label = "画面の見え方が急に変わり、戸惑いが大きかった",
                key = "option1",
                position = MicroSurvey.MultipleChoice.Position.Random,
            ),
            MicroSurvey.MultipleChoice.Choice(
                label = "誤タップが増えたり、意図しない画面に飛ぶことが多かった",
                key = "option2",
                position = MicroSurvey.MultipleChoice.Position.Random,
            ),
            MicroSurvey.MultipleChoice.Choice(
                label = "画面下のメニューの分だけ表示領域が狭くなり、コンテンツが見づらくなった",
                key = "option3",
                position = MicroSurvey.MultipleChoice.Position.Random,
            ),
            MicroSurvey.MultipleChoice.Choice(
                label = "なんとなく前のUIの方が使いやすい／安心だと感じた",
                key = "option4",
                position = MicroSurvey.MultipleChoice.Position.Random,
            ),
            MicroSurvey.MultipleChoice.Choice(
                label = "回答しない",
                key = "none",
                position = MicroSurvey.MultipleChoice.Position.Last,
            ),
        ),
    ),
)
