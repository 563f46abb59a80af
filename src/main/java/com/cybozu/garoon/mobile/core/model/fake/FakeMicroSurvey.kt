/*
 * Builds a MicroSurvey. By default its question comes from createFakeMicroSurveyMultipleChoice(),
 * evaluated on each call, with id "id", text "text" and an empty choice list.
 */
package com.cybozu.garoon.mobile.core.model.fake

import com.cybozu.garoon.mobile.core.model.micro_survey.MicroSurvey

fun createFakeMicroSurvey(
    id: String = "id",
    multipleChoice: MicroSurvey.MultipleChoice = createFakeMicroSurveyMultipleChoice()
) = MicroSurvey(
    id = id,
    multipleChoice = multipleChoice
)

fun createFakeMicroSurveyMultipleChoice(
    text: String = "text",
    choices: List<MicroSurvey.MultipleChoice.Choice> = emptyList()
) = MicroSurvey.MultipleChoice(
    text = text,
    choices = choices
)
