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
 * The properties are lowerCamelCase composable lambdas, so the object property naming check is
 * suppressed for this object.
 */
@Suppress("ObjectPropertyNaming")
private object BulletinSurveyComposables {
    /**
     * The counts total 24 + 8 + 0 = 32, and option 3 has zero votes. Only option 1 is marked as
     * the user's answer, matching a single-choice survey.
     */
    val singleSurveyContainer =
        @Composable {
            BulletinSurvey(
                bulletinSurvey = createFakeBulletinSurveySingle(
                    question = "出社状況について",
                    answers = listOf(
                        createFakeBulletinSurveyOption(
                            optionId = BulletinSurveyOptionId(1),
                            label = "月X回くらい",
                            count = 24,
                            isMyAnswer = true,
                        ),
                        createFakeBulletinSurveyOption(
                            optionId = BulletinSurveyOptionId(2),
                            label = "週X回くらい",
                            count = 8,
                            isMyAnswer = false,
                        ),
                        createFakeBulletinSurveyOption(
                            optionId = BulletinSurveyOptionId(3),
                            label = "ほとんど出社していない",
                            count = 0,
                            isMyAnswer = false,
                        ),
                    ),
                ),
                modifier = Modifier.padding(16.dp),
            )
        }

    /**
     * Wraps the container in a Surface so the survey draws on the theme's surface color. Edits to
     * singleSurveyContainer show up in both previews.
     */
    val singleSurveySurface =
        @Composable {
            Surface {
                singleSurveyContainer()
            }
        }

    /**
     * Two options (Kotlin and Swift) are marked as the user's answers, which only a
     * multiple-choice survey allows. The counts total 15 + 8 + 12 = 35.
     */
    val multipleSurveyContainer =
        @Composable {
            BulletinSurvey(
                bulletinSurvey = createFakeBulletinSurveyMultiple(
                    question = "好きなプログラミング言語",
                    answers = listOf(
                        createFakeBulletinSurveyOption(
                            optionId = BulletinSurveyOptionId(1),
                            label = "Kotlin",
                            count = 15,
                            isMyAnswer = true,
                        ),
                        createFakeBulletinSurveyOption(
                            optionId = BulletinSurveyOptionId(2),
                            label = "Swift",
                            count = 8,
                            isMyAnswer = true,
                        ),
                        createFakeBulletinSurveyOption(
                            optionId = BulletinSurveyOptionId(3),
                            label = "TypeScript",
                            count = 12,
                            isMyAnswer = false,
                        ),
                    ),
                ),
                modifier = Modifier.padding(16.dp),
            )
        }

    val multipleSurveySurface =
        @Composable {
            Surface {
                multipleSurveyContainer()
            }
        }

    val singleSurveyPreviewHasAnswer =
        @Composable {
            // Same options as singleSurveyContainer, but with isAnonymous set explicitly to false.
            BulletinSurvey(
                bulletinSurvey = createFakeBulletinSurveySingle(
                    question = "出社状況について",
                    isAnonymous = false,
                    answers = listOf(
                        createFakeBulletinSurveyOption(optionId = BulletinSurveyOptionId(1), "月X回くらい", 24, true),
                        createFakeBulletinSurveyOption(optionId = BulletinSurveyOptionId(2), "週X回くらい", 8, false),
                        createFakeBulletinSurveyOption(optionId = BulletinSurveyOptionId(3), "ほとんど出社していない", 0, false),
                    ),
                ),
                modifier = Modifier.padding(16.dp),
            )
        }

    val singleSurveySurfaceHasAnswer =
        @Composable {
            Surface {
                singleSurveyPreviewHasAnswer()
            }
        }

    val multipleSurveyPreviewHasAnswer =
        @Composable {
            BulletinSurvey(
                bulletinSurvey = createFakeBulletinSurveyMultiple(
                    question = "好きなプログラミング言語",
                    isAnonymous = false,
                    answers = listOf(
                        createFakeBulletinSurveyOption(optionId = BulletinSurveyOptionId(1), "Kotlin", 15, true),
                        createFakeBulletinSurveyOption(optionId = BulletinSurveyOptionId(2), "Swift", 8, true),
                        createFakeBulletinSurveyOption(optionId = BulletinSurveyOptionId(3), "TypeScript", 0, false),
                    ),
                ),
                modifier = Modifier.padding(16.dp),
            )
        }

    val multipleSurveySurfaceHasAnswer =
        @Composable {
            Surface {
                multipleSurveyPreviewHasAnswer()
            }
        }

    val singleSurveyPreviewWithAnonymous =
        @Composable {
            // The survey-level hasMyAnswer is false, yet option 1 is still marked isMyAnswer =
            // true. isAnonymous is left to the factory's default.
            BulletinSurvey(
                bulletinSurvey = createFakeBulletinSurveySingle(
                    question = "出社状況について",
                    hasMyAnswer = false,
                    answers = listOf(
                        createFakeBulletinSurveyOption(optionId = BulletinSurveyOptionId(1), "月X回くらい", 24, true),
                        createFakeBulletinSurveyOption(optionId = BulletinSurveyOptionId(2), "週X回くらい", 8, false),
                        createFakeBulletinSurveyOption(optionId = BulletinSurveyOptionId(3), "ほとんど出社していない", 0, false),
                    ),
                ),
                modifier = Modifier.padding(16.dp),
            )
        }

    val singleSurveySurfaceWithAnonymous =
        @Composable {
            Surface {
                singleSurveyPreviewWithAnonymous()
            }
        }

    val multipleSurveyPreviewWithAnonymous =
        @Composable {
            // hasMyAnswer is false while Kotlin and Swift both keep isMyAnswer = true. isAnonymous
            // is left to the factory's default.
            BulletinSurvey(
                bulletinSurvey = createFakeBulletinSurveyMultiple(
                    question = "好きなプログラミング言語",
                    hasMyAnswer = false,
                    answers = listOf(
                        createFakeBulletinSurveyOption(optionId = BulletinSurveyOptionId(1), "Kotlin", 15, true),
                        createFakeBulletinSurveyOption(optionId = BulletinSurveyOptionId(2), "Swift", 8, true),
                        createFakeBulletinSurveyOption(optionId = BulletinSurveyOptionId(3), "TypeScript", 12, false),
                    ),
                ),
                modifier = Modifier.padding(16.dp),
            )
        }

    val multipleSurveySurfaceWithAnonymous =
        @Composable {
            Surface {
                multipleSurveyPreviewWithAnonymous()
            }
        }
}
