/*
 * Holds composable lambdas for the home micro survey: a close icon and a submit-button label read
 * from drawable and string resources, plus three previews for the full survey, its question card
 * and its answered card. Each lambda is stored once as a val on the object, so callers reuse the
 * same instance instead of building a new lambda on every composition. The question-card preview
 * keeps the selected choice key in remembered state and passes its setter as the selection
 * callback, so choosing an option in an interactive preview updates the card.
 */
package com.cybozu.garoon.mobile.feature.home

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import com.cybozu.garoon.mobile.core.model.micro_survey.MicroSurveyState

// Shared composable lambdas used by MicroSurvey.kt and its previews.
internal object ComposableSingletonsMicroSurveyKt {
    /**
     * Tint uses the theme's onSurfaceVariant color, so the icon follows light and dark color
     * schemes.
     */
    internal val closeIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(com.cybozu.garoon.mobile.core.designsystem.R.drawable.close_24px),
            contentDescription = stringResource(
                com.cybozu.garoon.mobile.strings.R.string.home_micro_survey_close_button_content_description,
            ),
            tint = MaterialTheme.colorScheme.onSurfaceVariant,
        )
    }

    /**
     * The RowScope receiver matches the content slot type of Material3 buttons, so this lambda can
     * be passed straight in as a button's content.
     */
    internal val submitButtonLabel: @Composable RowScope.() -> Unit = {
        Text(stringResource(com.cybozu.garoon.mobile.strings.R.string.home_micro_survey_submit_button_label))
    }

    internal val microSurveyPreview: @Composable () -> Unit = {
        MicroSurvey(
            MicroSurveyState.Question(previewSurvey(), "user device id"),
            Modifier.fillMaxWidth(),
            {},
        )
    }

    /**
     * first() throws if previewSurvey() returns no choices, so the preview survey needs at least
     * one choice.
     */
    internal val questionCardPreview: @Composable () -> Unit = {
        val survey = previewSurvey()
        // Preselect the first choice so the preview shows a selected state.
        var selectedKey by remember { mutableStateOf(survey.multipleChoice.choices.first().key) }
        MicroSurveyQuestionCard(
            MicroSurveyState.Question(survey, "user device id"),
            Modifier.fillMaxWidth(),
            selectedKey,
            { selectedKey = it },
            {},
            {},
        )
    }

    internal val answeredCardPreview: @Composable () -> Unit = {
        MicroSurveyAnsweredCard(Modifier.fillMaxWidth())
    }
}
