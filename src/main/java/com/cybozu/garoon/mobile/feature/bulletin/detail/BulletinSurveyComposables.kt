/*
 * Holds ready-made survey screens that draw the BulletinSurvey composable with fake single-choice
 * and multiple-choice surveys. Each screen is a composable lambda stored in a property, and
 * callers invoke it like a function. Each "Container" or "Preview" property builds the survey. Its
 * matching "Surface" property invokes that property inside a Material 3 Surface, so an edit to the
 * data shows up in both. The variants differ only in isRespondentPublic and in the response counts
 * and selections of the options.
 */
package com.cybozu.garoon.mobile.feature.bulletin.detail

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.cybozu.garoon.mobile.core.model.bulletin.BulletinSurveyOptionId
import com.cybozu.garoon.mobile.core.model.fake.createFakeBulletinSurveyMultiple
import com.cybozu.garoon.mobile.core.model.fake.createFakeBulletinSurveyOption
import com.cybozu.garoon.mobile.core.model.fake.createFakeBulletinSurveySingle

/**
 * Silences the ObjectPropertyNaming lint check for the properties of this object.
 */
@Suppress("ObjectPropertyNaming")
internal object BulletinSurveyComposables {
    /**
     * A single-choice survey that leaves isRespondentPublic at the factory's default, so its
     * output depends on createFakeBulletinSurveySingle. Exactly one option is selected, and the
     * counts sum to 24 + 8 + 0 = 32, with one option at zero responses.
     */
    val singleSurveyContainer =
        @Composable {
            // All BulletinSurvey calls here use the same 16 dp padding, so the Surface variants
            // differ from the containers only by the Surface behind them.
            BulletinSurvey(
                survey = createFakeBulletinSurveySingle(
                    title = "出社状況について",
                    options = listOf(
                        createFakeBulletinSurveyOption(
                            id = BulletinSurveyOptionId(1),
                            label = "月X回くらい",
                            responseCount = 24,
                            isSelected = true,
                        ),
                        createFakeBulletinSurveyOption(
                            id = BulletinSurveyOptionId(2),
                            label = "週X回くらい",
                            responseCount = 8,
                            isSelected = false,
                        ),
                        createFakeBulletinSurveyOption(
                            id = BulletinSurveyOptionId(3),
                            label = "ほとんど出社していない",
                            responseCount = 0,
                            isSelected = false,
                        ),
                    ),
                ),
                modifier = Modifier.padding(16.dp),
            )
        }

    /**
     * Invokes the property above rather than copying its data, so both always show the same
     * survey.
     */
    val singleSurveySurface =
        @Composable {
            Surface {
                singleSurveyContainer()
            }
        }

    /**
     * A multiple-choice survey in which two of the three options (ids 1 and 2) are selected at
     * once. None of its counts is zero, and they sum to 15 + 8 + 12 = 35.
     */
    val multipleSurveyContainer =
        @Composable {
            // Option ids restart at 1 in each list, so ids are unique within one survey only.
            BulletinSurvey(
                survey = createFakeBulletinSurveyMultiple(
                    title = "好きなプログラミング言語",
                    options = listOf(
                        createFakeBulletinSurveyOption(
                            id = BulletinSurveyOptionId(1),
                            label = "Kotlin",
                            responseCount = 15,
                            isSelected = true,
                        ),
                        createFakeBulletinSurveyOption(
                            id = BulletinSurveyOptionId(2),
                            label = "Swift",
                            responseCount = 8,
                            isSelected = true,
                        ),
                        createFakeBulletinSurveyOption(
                            id = BulletinSurveyOptionId(3),
                            label = "TypeScript",
                            responseCount = 12,
                            isSelected = false,
                        ),
                    ),
                ),
                modifier = Modifier.padding(16.dp),
            )
        }

    /**
     * Wraps multipleSurveyContainer in a Surface, in the same way singleSurveySurface wraps the
     * single-choice container.
     */
    val multipleSurveySurface =
        @Composable {
            Surface {
                multipleSurveyContainer()
            }
        }

    /**
     * Its counts and selections match singleSurveyContainer, so any difference in output comes
     * from isRespondentPublic alone.
     */
    val singleSurveyPreviewHasAnswer =
        @Composable {
            // Same options as singleSurveyContainer, but with isRespondentPublic set explicitly to true.
            BulletinSurvey(
                survey = createFakeBulletinSurveySingle(
                    title = "出社状況について",
                    isRespondentPublic = true,
                    options = listOf(
                        createFakeBulletinSurveyOption(id = BulletinSurveyOptionId(1), label = "月X回くらい", responseCount = 24, isSelected = true),
                        createFakeBulletinSurveyOption(id = BulletinSurveyOptionId(2), label = "週X回くらい", responseCount = 8, isSelected = false),
                        createFakeBulletinSurveyOption(id = BulletinSurveyOptionId(3), label = "ほとんど出社していない", responseCount = 0, isSelected = false),
                    ),
                ),
                modifier = Modifier.padding(16.dp),
            )
        }

    /**
     * Surface wrapper for the single-choice survey with public respondents.
     */
    val singleSurveySurfaceHasAnswer =
        @Composable {
            Surface {
                singleSurveyPreviewHasAnswer()
            }
        }

    /**
     * A multiple-choice survey with public respondents. Here TypeScript has 0 responses instead of
     * 12, so the counts sum to 15 + 8 + 0 = 23, and this is the only multiple-choice variant with
     * a zero count.
     */
    val multipleSurveyPreviewHasAnswer =
        @Composable {
            // Kotlin and Swift stay selected together, as in the other multiple-choice variants.
            BulletinSurvey(
                survey = createFakeBulletinSurveyMultiple(
                    title = "好きなプログラミング言語",
                    isRespondentPublic = true,
                    options = listOf(
                        createFakeBulletinSurveyOption(id = BulletinSurveyOptionId(1), label = "Kotlin", responseCount = 15, isSelected = true),
                        createFakeBulletinSurveyOption(id = BulletinSurveyOptionId(2), label = "Swift", responseCount = 8, isSelected = true),
                        createFakeBulletinSurveyOption(id = BulletinSurveyOptionId(3), label = "TypeScript", responseCount = 0, isSelected = false),
                    ),
                ),
                modifier = Modifier.padding(16.dp),
            )
        }

    /**
     * Surface wrapper for multipleSurveyPreviewHasAnswer.
     */
    val multipleSurveySurfaceHasAnswer =
        @Composable {
            Surface {
                multipleSurveyPreviewHasAnswer()
            }
        }

    /**
     * Differs from singleSurveyPreviewHasAnswer only in isRespondentPublic, so the pair compares
     * public and anonymous respondents on otherwise identical data.
     */
    val singleSurveyPreviewWithAnonymous =
        @Composable {
            // Respondents are anonymous (isRespondentPublic false), while option 1 is still marked
            // isSelected = true.
            BulletinSurvey(
                survey = createFakeBulletinSurveySingle(
                    title = "出社状況について",
                    isRespondentPublic = false,
                    options = listOf(
                        createFakeBulletinSurveyOption(id = BulletinSurveyOptionId(1), label = "月X回くらい", responseCount = 24, isSelected = true),
                        createFakeBulletinSurveyOption(id = BulletinSurveyOptionId(2), label = "週X回くらい", responseCount = 8, isSelected = false),
                        createFakeBulletinSurveyOption(id = BulletinSurveyOptionId(3), label = "ほとんど出社していない", responseCount = 0, isSelected = false),
                    ),
                ),
                modifier = Modifier.padding(16.dp),
            )
        }

    /**
     * Surface wrapper for the anonymous single-choice survey.
     */
    val singleSurveySurfaceWithAnonymous =
        @Composable {
            Surface {
                singleSurveyPreviewWithAnonymous()
            }
        }

    /**
     * Its counts (15, 8, 12) match multipleSurveyContainer and not the HasAnswer variant, so
     * against multipleSurveyPreviewHasAnswer both the flag and the TypeScript count differ.
     */
    val multipleSurveyPreviewWithAnonymous =
        @Composable {
            // Respondents are anonymous (isRespondentPublic false) while Kotlin and Swift both keep
            // isSelected = true.
            BulletinSurvey(
                survey = createFakeBulletinSurveyMultiple(
                    title = "好きなプログラミング言語",
                    isRespondentPublic = false,
                    options = listOf(
                        createFakeBulletinSurveyOption(id = BulletinSurveyOptionId(1), label = "Kotlin", responseCount = 15, isSelected = true),
                        createFakeBulletinSurveyOption(id = BulletinSurveyOptionId(2), label = "Swift", responseCount = 8, isSelected = true),
                        createFakeBulletinSurveyOption(id = BulletinSurveyOptionId(3), label = "TypeScript", responseCount = 12, isSelected = false),
                    ),
                ),
                modifier = Modifier.padding(16.dp),
            )
        }

    /**
     * Surface wrapper for the anonymous multiple-choice survey.
     */
    val multipleSurveySurfaceWithAnonymous =
        @Composable {
            Surface {
                multipleSurveyPreviewWithAnonymous()
            }
        }
}
