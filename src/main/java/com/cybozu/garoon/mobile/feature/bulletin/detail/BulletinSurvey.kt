/*
 * Renders a bulletin survey as a stateless Compose section: a heading, the survey title, an info
 * line that explains the answer mode, a grouped list of options and, while the survey is active, a
 * clear action. Whether an option is selected comes only from its isSelected flag. A tap never
 * changes the UI directly; it reports the full new selection through onSurveyOptionsChange, so the
 * caller must supply an updated survey before anything redraws. Single surveys use radio rows and
 * the other kind uses checkbox rows, and both pass through one shared row that owns the tap area
 * and the response-count badge.
 */
package com.cybozu.garoon.mobile.feature.bulletin.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.minimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.cybozu.garoon.mobile.core.designsystem.theme.GaroonMobileTheme
import com.cybozu.garoon.mobile.core.designsystem.theme.cornerRadius
import com.cybozu.garoon.mobile.core.designsystem.theme.extendColors
import com.cybozu.garoon.mobile.core.model.bulletin.BulletinSurvey
import com.cybozu.garoon.mobile.core.model.bulletin.BulletinSurveyOption
import com.cybozu.garoon.mobile.strings.R

/**
 * Both callbacks default to no-ops, so a caller that only displays results can leave them out.
 */
@Composable
fun BulletinSurvey(
    survey: BulletinSurvey,
    modifier: Modifier = Modifier,
    onSurveyOptionsChange: (List<BulletinSurveyOption>) -> Unit = {},
    onResponseCountClick: (BulletinSurveyOption) -> Unit = {},
) {
    Column(modifier) {
        Text(
            text = stringResource(R.string.bulletin_detail_survey_title),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.bodyLarge,
        )
        Text(
            text = survey.title,
            modifier = Modifier.padding(top = 4.dp),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.titleMedium,
        )
        Row(modifier = Modifier.padding(top = 12.dp)) {
            Icon(
                painter = painterResource(com.cybozu.garoon.mobile.core.designsystem.R.drawable.info_20px),
                contentDescription = null,
                tint = MaterialTheme.colorScheme.onSurfaceVariant,
            )
            // Branch order matters: the closed check comes first, so an inactive survey shows the
            // closed text whatever its type. The two Single branches come before the bare
            // isRespondentPublic check, so that check and else are reached only by non-Single
            // surveys. For example, an inactive public Single survey gets the closed description,
            // and an active anonymous multiple one falls through to else.
            val description = when {
                !survey.isActive -> stringResource(R.string.bulletin_detail_survey_closed_survey_description)
                survey is BulletinSurvey.Single && survey.isRespondentPublic -> stringResource(R.string.bulletin_detail_survey_single_choice_description)
                survey is BulletinSurvey.Single -> stringResource(R.string.bulletin_detail_survey_single_choice_anonymous_description)
                survey.isRespondentPublic -> stringResource(R.string.bulletin_detail_survey_multiple_choice_description)
                else -> stringResource(R.string.bulletin_detail_survey_multiple_choice_anonymous_description)
            }
            Text(
                text = description,
                modifier = Modifier.padding(start = 8.dp),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
        // selectableGroup marks the option rows as one group for accessibility, so radio and
        // checkbox rows are announced as a set.
        Column(
            modifier = Modifier
                .padding(top = 12.dp)
                .background(
                    color = MaterialTheme.extendColors.neutral8,
                    shape = RoundedCornerShape(MaterialTheme.cornerRadius.subcontent),
                )
                .selectableGroup(),
        ) {
            survey.options.forEach { option ->
                if (survey is BulletinSurvey.Single) {
                    // A radio tap always reports a one-element list, which replaces any earlier
                    // choice. Tapping the option that is already selected reports that same option
                    // again.
                    BulletinSurveyOptionRadioItem(
                        option = option,
                        enabled = survey.isActive,
                        isRespondentPublic = survey.isRespondentPublic,
                        onClick = { onSurveyOptionsChange(listOf(option)) },
                        onResponseCountClick = { onResponseCountClick(option) },
                    )
                } else {
                    // The new selection is built from the current isSelected flags, not from local
                    // state. With options A, B and C and only A selected, checking C reports [A,
                    // C] and unchecking A reports []. distinct drops the duplicate when A is
                    // checked while already selected, so [A, A] becomes [A].
                    BulletinSurveyOptionCheckboxItem(
                        option = option,
                        enabled = survey.isActive,
                        isRespondentPublic = survey.isRespondentPublic,
                        onCheckedChange = { checked ->
                            val selectedOptions = survey.options.filter { it.isSelected }
                            val updated = if (checked) {
                                selectedOptions + option
                            } else {
                                selectedOptions - option
                            }
                            onSurveyOptionsChange(updated.distinct())
                        },
                        onResponseCountClick = { onResponseCountClick(option) },
                    )
                }
            }
        }
        // Clearing is offered only while the survey accepts answers, and it reports an empty list,
        // meaning no option is chosen.
        if (survey.isActive) {
            Text(
                text = stringResource(R.string.bulletin_detail_survey_clear_response_button_label),
                modifier = Modifier
                    .align(Alignment.End)
                    .padding(top = 12.dp)
                    .clickable {
                        onSurveyOptionsChange(emptyList())
                    },
                color = MaterialTheme.colorScheme.primary,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
    }
}

/**
 * The RadioButton gets a null onClick, so it handles no taps itself. The whole row's selectable
 * modifier takes the tap, and the 48dp size keeps the indicator at touch-target size.
 */
@Composable
private fun BulletinSurveyOptionRadioItem(
    option: BulletinSurveyOption,
    enabled: Boolean,
    isRespondentPublic: Boolean,
    onClick: () -> Unit,
    onResponseCountClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    BulletinSurveyOptionItem(
        option = option,
        leadingContent = {
            RadioButton(
                selected = option.isSelected,
                onClick = null,
                modifier = Modifier.size(48.dp),
                enabled = enabled,
            )
        },
        enabled = enabled,
        isRespondentPublic = isRespondentPublic,
        role = Role.RadioButton,
        onClick = onClick,
        onResponseCountClick = onResponseCountClick,
        modifier = modifier,
    )
}

/**
 * The Checkbox also gets a null handler. A row tap sends the negation of the current isSelected,
 * so a selected option reports false and an unselected one reports true.
 */
@Composable
private fun BulletinSurveyOptionCheckboxItem(
    option: BulletinSurveyOption,
    enabled: Boolean,
    isRespondentPublic: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    onResponseCountClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    BulletinSurveyOptionItem(
        option = option,
        leadingContent = {
            Checkbox(
                checked = option.isSelected,
                onCheckedChange = null,
                modifier = Modifier.size(48.dp),
                enabled = enabled,
            )
        },
        enabled = enabled,
        isRespondentPublic = isRespondentPublic,
        role = Role.Checkbox,
        onClick = { onCheckedChange(!option.isSelected) },
        onResponseCountClick = onResponseCountClick,
        modifier = modifier,
    )
}

/**
 * Builds a row with two separate tap targets: the indicator-plus-label area, which selects, and
 * the count badge, which calls onResponseCountClick.
 */
@Composable
private fun BulletinSurveyOptionItem(
    option: BulletinSurveyOption,
    leadingContent: @Composable () -> Unit,
    enabled: Boolean,
    isRespondentPublic: Boolean,
    role: Role,
    onClick: () -> Unit,
    onResponseCountClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the selectable area all the width the badge leaves free. selectable
        // sets the role and selected state for accessibility and ignores taps when enabled is
        // false.
        Row(
            modifier = Modifier
                .weight(1f)
                .wrapContentSize(Alignment.CenterStart)
                .selectable(
                    selected = option.isSelected,
                    enabled = enabled,
                    role = role,
                    onClick = onClick,
                ),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            leadingContent()
            Text(
                text = option.label,
                modifier = Modifier
                    .weight(1f)
                    .padding(top = 8.dp, end = 8.dp, bottom = 8.dp),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodyMedium,
            )
        }

        // The badge responds only when respondents are public and at least one response exists. An
        // anonymous survey with 5 responses still shows 5, but the badge takes no taps and uses
        // the muted color.
        val showCount = isRespondentPublic && option.responseCount > 0
        // Modifier order matters. clip comes before clickable so the touch feedback stays
        // circular, and the minimum width, height and interactive size keep the tap target large
        // even for a one-digit count. The inner padding sets the spacing around the number inside
        // the surface-colored pill.
        val countModifier = Modifier
            .padding(end = 16.dp)
            .clip(CircleShape)
            .clickable(
                enabled = showCount,
                onClickLabel = stringResource(R.string.bulletin_detail_survey_respondents_count_content_description),
                onClick = onResponseCountClick,
            )
            .widthIn(min = 30.dp)
            .heightIn(min = 28.dp)
            .minimumInteractiveComponentSize()
            .background(
                color = MaterialTheme.colorScheme.surface,
                shape = CircleShape,
            )
            .wrapContentSize(Alignment.Center)
            .padding(horizontal = 8.dp, vertical = 2.dp)
        // The count is always drawn, zero included. It is bold only when positive and uses the
        // primary color only when it can be tapped, so 0 appears in regular weight and the muted
        // color.
        Text(
            text = option.responseCount.toString(),
            modifier = countModifier,
            color = if (showCount) {
                MaterialTheme.colorScheme.primary
            } else {
                MaterialTheme.colorScheme.onSurfaceVariant
            },
            fontWeight = FontWeight.Bold.takeIf { option.responseCount > 0 },
            style = MaterialTheme.typography.bodyLarge,
        )
    }
}

/**
 * Each of the six previews wraps a prepared BulletinSurveyComposables surface in the app theme.
 * Together they cover the single and multiple kinds in public, anonymous and answered variants.
 */
@Preview
@Composable
fun BulletinSurveySinglePreview() {
    GaroonMobileTheme(content = BulletinSurveyComposables.singleSurveySurface)
}

@Preview
@Composable
fun BulletinSurveyMultiplePreview() {
    GaroonMobileTheme(content = BulletinSurveyComposables.multipleSurveySurface)
}

@Preview
@Composable
fun BulletinSurveySingleAnonymousPreview() {
    GaroonMobileTheme(content = BulletinSurveyComposables.singleSurveySurfaceWithAnonymous)
}

@Preview
@Composable
fun BulletinSurveyMultipleAnonymousPreview() {
    GaroonMobileTheme(content = BulletinSurveyComposables.multipleSurveySurfaceWithAnonymous)
}

@Preview
@Composable
fun BulletinSurveySingleInactivePreview() {
    GaroonMobileTheme(content = BulletinSurveyComposables.singleSurveySurfaceHasAnswer)
}

@Preview
@Composable
fun BulletinSurveyMultipleInactivePreview() {
    GaroonMobileTheme(content = BulletinSurveyComposables.multipleSurveySurfaceHasAnswer)
}
